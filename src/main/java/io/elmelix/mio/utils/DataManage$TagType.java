package io.elmelix.mio.utils;

/**
 * Supported data tag types.
 */
public enum DataManage$TagType {
    /**
     * Adding or reordering constants changes their ordinal() values.
     */
    STRING,
    INT,
    BOOLEAN,
}
