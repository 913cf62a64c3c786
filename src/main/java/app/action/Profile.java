package app.action;

import java.util.List;

/**
 * One installed config ("plugin"): its header and its triggers, as ConfigJsonHelper reads and
 * writes them. enabled marks a read-only config installed from a signed .lhrb package.
 */
public class Profile {

    public ConfigOptions settings;
    public List<Trigger> items;
    public boolean enabled;
}
