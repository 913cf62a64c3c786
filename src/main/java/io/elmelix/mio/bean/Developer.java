package io.elmelix.mio.bean;

/** One entry of the developer list: name, tag (role), intro and logo URL (null for none). */
public class Developer {
    private final String name;
    private final String role;
    private final String description;
    private final String avatarUrl;

    public Developer(String name, String role, String description, String avatarUrl) {
        this.name = name;
        this.role = role;
        this.description = description;
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
