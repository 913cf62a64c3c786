package app.action;

/**
 * The "config" header of a plugin document. The JSON key each field holds is named beside it.
 */
public class ConfigOptions {

    /** name */
    public String url;
    /** package */
    public String name;
    /** description */
    public String subtitle;
    /** author */
    public String title;
    /** updateUrl */
    public String path;
    /** versionName */
    public String note;
    /** versionCode */
    public Integer startY;
    /** minEngine */
    public Integer startX;
    /** enable */
    public boolean flag;
    /** keyHoldDuration */
    public Long timeout;
}
