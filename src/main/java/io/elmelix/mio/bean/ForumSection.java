/*
 * Model of one forum section parsed from JSON, with 0 or an empty string for missing keys. The
 * owner is reduced to the display_name of a nested owner object. getTypeLabel turns the numeric
 * type into a display label.
 */
package io.elmelix.mio.bean;

import org.json.JSONObject;

public class ForumSection {
    private int id;
    private String name;
    private String intro;
    private int type;
    private String owner;
    private String createdAt;
    private String updatedAt;
    
    public static ForumSection fromJson(JSONObject json) {
        ForumSection section = new ForumSection();
        section.id = json.optInt("id", 0);
        section.name = json.optString("name", "");
        section.intro = json.optString("intro", "");
        section.type = json.optInt("type", 0);
        section.createdAt = json.optString("created_at", "");
        section.updatedAt = json.optString("updated_at", "");
        
        // When owner is missing or not an object, the owner field becomes an empty string rather
        // than null.
        JSONObject ownerObj = json.optJSONObject("owner");
        if (ownerObj != null) {
            section.owner = ownerObj.optString("display_name", "");
        } else {
            section.owner = "";
        }
        
        return section;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public int getId() {
        return id;
    }
    
    public String getIntro() {
        return intro;
    }
    
    public String getName() {
        return name;
    }
    
    public String getOwner() {
        return owner;
    }
    
    public int getType() {
        return type;
    }
    
    public String getTypeLabel() {
        // Types 1 and 2 have their own labels. Any other value, including the default 0, gets the
        // default label.
        switch (type) {
            case 1: return "资源";
            case 2: return "交流";
            default: return "默认";
        }
    }
    
    public String getUpdatedAt() {
        return updatedAt;
    }
}
