package app.config;

/**
 * Only the name, current version and installed version name are set at creation. Parsing fills
 * the rest, and a non-null error marks a failed check.
 */
public final class ConfigResult {
    public final String pluginName;
    public final int currentVersion;
    public int versionCode;
    public String versionName;
    public final String installedVersionName;
    public String author;
    public String configText;
    public String error;
    public boolean updateAvailable;
    public byte[] rawBytes;

    public ConfigResult(String name, int ver, String installedVersionName) {
        this.pluginName = name;
        this.currentVersion = ver;
        this.installedVersionName = installedVersionName;
    }
}
