package codec;

import readers.ReaderTable;

/**
 * The codec of Optional values in a type table (PluginInstaller kind 15); the value inside is read
 * through the table's readers.
 */
public final class OptionalCodec {
    public final ReaderTable table;

    public OptionalCodec(ReaderTable table) {
        this.table = table;
    }
}
