/*
 * A fixed table of string triples, one row per registry, starting with items, blocks, enchantments
 * and effects.
 */
package app.mcid;

public abstract class McidRegistries {
    /**
     * Each row holds three strings. The blocks row reuses items as its second value, so that
     * column is not unique across rows.
     */
    public static final String[][] registries = {
            new String[]{"minecraft_items", "items", "items"},
            new String[]{"minecraft_blocks", "items", "blocks"},
            new String[]{"minecraft_enchantments", "enchantments", "enchantments"},
            new String[]{"minecraft_effects", "effects", "effects"},
            new String[]{"minecraft_particles", "particles", "particles"},
            new String[]{"minecraft_biomes", "biomes", "biomes"},
            new String[]{"minecraft_entities", "entities", "entities"},
            new String[]{"minecraft_fog", "fog", "fog"}
    };
}
