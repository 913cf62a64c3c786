package codec;

/**
 * The codec of Boolean values in a type table (PluginInstaller kind 15).
 */
public final class BooleanCodec {
}
