package objects;

/**
 * The codec of values of any other type in a type table (PluginInstaller kind 15).
 */
public final class ObjectCodec {
}
