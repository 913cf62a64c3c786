package codec;

/**
 * The codec of String values in a type table (PluginInstaller kind 15).
 */
public final class StringCodec {
}
