/*
 * Holds the logging settings and the text helpers that LogInterceptor applies before printing.
 * formatJson pretty-prints JSON text, and maskSensitiveText rewrites phone, ID, token, password
 * and card values. log then stamps the finished text and prints it, filtered by level. The
 * interceptor formats first and masks second, so masking runs on the indented text. level is the
 * only mutable setting, and dateFormat is shared across threads behind a lock in log.
 */
package httplog

import cn.pridatra.utils.library.HttpUtils.interceptor.LogCat.LogLevel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 核心逻辑类：负责管理所有的配置（级别、TAG）、处理逻辑（格式化、脱敏）以及执行最终的输出。
 */
class HttpLogger {

    /**
     * Printed in square brackets at the start of every line that log emits.
     */
    val tag = "HttpUtils-LogCat"
    /**
     * log drops any message whose level ordinal is below this one.
     */
    var level = LogLevel.DEBUG

    // --- 配置属性 ---

    /** 是否格式化 JSON（美化输出）. 默认为 true. */
    val prettyPrint = true

    /** 是否包含线程名. 默认为 true. */
    val includeThread = true

    /** 是否对文本中的敏感信息脱敏. 默认为 true. */
    val maskSensitive = true

    /**
     * 忽略日志的 URL 列表 (需完全匹配).
     */
    val ignoredUrls = emptyList<String>()

    /**
     * 忽略日志的响应头关键字列表.
     */
    val ignoredHeaders = emptyList<String>()

    /**
     * 忽略日志的响应体关键字列表.
     */
    val ignoredBodies = emptyList<String>()

    // --- 敏感数据正则库 ---
    private val sensitivePatterns = linkedMapOf(
        // 1. 手机号: 1+(3-9)开头 + 后9位数字
        "phone" to Pattern.compile("1[3-9]\\d{9}"),
        // 2. 身份证号: 6位地区 + 8位生日 + 3位顺序 + 1位校验(数字或X)
        "idCard" to Pattern.compile("\\d{17}[0-9Xx]"),
        // 3. Token/授权头: 匹配 token/authorization/bearer 等关键字后的值（含可选的 Bearer 前缀）
        "token" to Pattern.compile("(?i)(token|authorization|bearer)\\s*[:=]\\s*(?:bearer\\s+)?([^\\s,]+)"),
        // 4. 密码: 匹配 password/pwd 关键字后的值
        "password" to Pattern.compile("(?i)(password|pwd)\\s*[:=]\\s*([^\\s,]+)"),
        // 5. 银行卡号: 16-19位数字 (简单匹配)
        "cardNo" to Pattern.compile("\\d{16,19}")
    )

    // 日志时间格式
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    companion object {
        /**
         * 格式化文件大小/数据长度 (Bytes -> KB -> MB -> GB)
         */
        @JvmStatic
        fun formatSize(size: Long): String {
            // Negative sizes, such as the -1 OkHttp reports for an unknown content length, print
            // as Unknown.
            if (size < 0) return "Unknown"
            if (size < 1024) return "$size B"
            // Each tier divides by the matching power of 1024 and keeps two decimals, e.g. 1536
            // gives 1.50 KB and 1048576 gives 1.00 MB.
            if (size < 1024 * 1024) return String.format("%.2f KB", size / 1024.0)
            if (size < 1024 * 1024 * 1024) return String.format("%.2f MB", size / (1024.0 * 1024.0))
            return String.format("%.2f GB", size / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * 智能格式化 JSON
     */
    fun formatJson(json: String): String {
        if (!prettyPrint) return json
        // Only the trimmed copy is checked and parsed. Text that is neither an object nor an
        // array, or that fails to parse, comes back untouched with its original whitespace.
        val trimmed = json.trim()
        return try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(4)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(4)
                else -> json
            }
        } catch (e: JSONException) {
            json
        }
    }

    /**
     * 核心逻辑：使用正则替换敏感信息 (脱敏)
     */
    fun maskSensitiveText(input: String): String {
        if (!maskSensitive) return input

        var maskedText = input
        // Patterns run in insertion order, and each pass scans the output of the previous one, so
        // digits already turned into asterisks cannot match a later pattern.
        sensitivePatterns.forEach { (key, pattern) ->
            val matcher = pattern.matcher(maskedText)
            maskedText = buildString {
                // 1. 使用 buffer 接收处理后的结果
                val buffer = StringBuffer()
                // appendReplacement copies the text before each match and then its replacement.
                // quoteReplacement keeps a $ or backslash in the kept text from being read as a
                // group reference.
                while (matcher.find()) {
                    val match = matcher.group()
                    // 13812345678 becomes 138****5678. For token and password, only the text up to
                    // the first colon or equals sign is kept, so "Authorization: Bearer abc"
                    // becomes "Authorization:****".
                    val replacement = when (key) {
                        "phone" -> match.take(3) + "****" + match.takeLast(4) // 138****1234
                        "idCard" -> match.take(6) + "********" + match.takeLast(4) // 110101********1234
                        "cardNo" -> match.take(4) + " **** **** " + match.takeLast(4) // 6222 **** **** 1234
                        "token", "password" -> {
                            // 对于 Key-Value 形式的，保留 Key 部分，只脱敏 Value
                            val sepIndex = match.indexOfFirst { it == ':' || it == '=' }
                            if (sepIndex >= 0) {
                                match.take(sepIndex + 1) + "****"
                            } else {
                                "****"
                            }
                        }

                        else -> "****"
                    }
                    // 替换当前匹配到的内容
                    matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement))
                }
                // 别忘了把剩下的部分加进去
                matcher.appendTail(buffer)
                append(buffer)
            }
        }
        return maskedText
    }

    /**
     * 核心输出方法：基于日志等级过滤并分发输出
     */
    fun log(level: LogLevel, msg: String) {
        // A message passes when its ordinal is at least the configured one, and the second check
        // silences everything while the configured level is NONE.
        if (level.ordinal < this@HttpLogger.level.ordinal) return
        if (this@HttpLogger.level == LogLevel.NONE) return

        // Builds "[timestamp] [thread] message". The formatter is locked because SimpleDateFormat
        // is not thread-safe and log can be called from several threads.
        val sb = StringBuilder()
        // 时间戳
        sb.append("[${synchronized(dateFormat) { dateFormat.format(Date()) }}] ")
        if (includeThread) {
            sb.append("[${Thread.currentThread().name}] ")
        }
        sb.append(msg)
        val finalMsg = sb.toString()
        // 按等级序号分流：前三个等级输出到标准输出，之后三个等级输出到错误输出
        when (level.ordinal) {
            // Ordinals 0 to 2 go to standard output and 3 to 5 to standard error, each prefixed
            // with the tag.
            0, 1, 2 -> println("[$tag] $finalMsg")
            3, 4, 5 -> System.err.println("[$tag] $finalMsg")
        }

    }
}
