package io.elmelix.mio.config.lhrb;

/**
 * An .lhrb config file that cannot be read: the message says where and why.
 */
public class LhrbParseException extends Exception {

    public LhrbParseException(String message) {
        super(message);
    }
}
