package codec;

/**
 * The codec of UUID values in a type table (PluginInstaller kind 15).
 */
public final class UuidCodec {
}
