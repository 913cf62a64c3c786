package cn.pridatra.utils.library.HttpUtils.interceptor.LogCat;

/**
 * Levels of httplog.HttpLogger, lowest first: the first three go to standard output, the next
 * three to standard error, and NONE turns the output off.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE
}
