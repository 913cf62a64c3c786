package codec;

/**
 * The codec of Integer values in a type table (PluginInstaller kind 15).
 */
public final class IntegerCodec {
}
