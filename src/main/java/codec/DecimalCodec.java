package codec;

/**
 * The codec of Decimal values in a type table (PluginInstaller kind 15).
 */
public final class DecimalCodec {
}
