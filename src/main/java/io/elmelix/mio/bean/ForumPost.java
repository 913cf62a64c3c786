/*
 * Model of one forum post built from a server JSON object. fromJson reads every field with opt
 * accessors, so a missing key becomes 0, 0.0 or an empty string instead of throwing. Tags are
 * flattened from objects to their name strings. fromJsonArray applies fromJson to each element.
 * The remaining methods are getters plus two display helpers for the audit state and the tag list.
 */
package io.elmelix.mio.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumPost {
    private int id;
    private int userId;
    private String authorName;
    private String authorNickname;
    private int sectionId;
    private String sectionName;
    private String title;
    private String content;
    private List<String> tags;
    private int views;
    private int likes;
    private int favorites;
    private int coins;
    private double heat;
    private int isTop;
    private int isRecommend;
    private int auditStatus;
    private String createdAt;
    private String updatedAt;
    
    public static ForumPost fromJson(JSONObject json) {
        ForumPost post = new ForumPost();
        post.id = json.optInt("id", 0);
        post.userId = json.optInt("user_id", 0);
        post.authorName = json.optString("author_name", "");
        post.authorNickname = json.optString("author_nickname", "");
        post.sectionId = json.optInt("section_id", 0);
        post.sectionName = json.optString("section_name", "");
        post.title = json.optString("title", "");
        post.content = json.optString("content", "");
        post.views = json.optInt("views", 0);
        post.likes = json.optInt("likes", 0);
        post.favorites = json.optInt("favorites", 0);
        post.coins = json.optInt("coins", 0);
        post.heat = json.optDouble("heat", 0);
        post.isTop = json.optInt("is_top", 0);
        post.isRecommend = json.optInt("is_recommend", 0);
        post.auditStatus = json.optInt("audit_status", 0);
        post.createdAt = json.optString("created_at", "");
        post.updatedAt = json.optString("updated_at", "");
        
        // Tags arrive as objects and only each object's name is kept. Entries that are not objects
        // are skipped, and the list is never null, just empty when the key is absent.
        JSONArray tagsArray = json.optJSONArray("tags");
        post.tags = new ArrayList<>();
        if (tagsArray != null) {
            for (int i = 0; i < tagsArray.length(); i++) {
                JSONObject tagObj = tagsArray.optJSONObject(i);
                if (tagObj != null) {
                    post.tags.add(tagObj.optString("name", ""));
                }
            }
        }
        
        return post;
    }
    
    /**
     * The array must not be null. An element that is not a JSON object makes getJSONObject throw,
     * and that element is silently dropped. So the result can be shorter than the input: [post, 5,
     * post] yields two posts.
     */
    public static List<ForumPost> fromJsonArray(JSONArray array) {
        List<ForumPost> posts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                posts.add(fromJson(array.getJSONObject(i)));
            } catch (Exception e) {
            }
        }
        return posts;
    }
    
    public int getAuditStatus() {
        return auditStatus;
    }
    
    /**
     * Maps the code to a label. 0 is pending, 1 and 2 both give approved labels, and 3 is
     * rejected. Anything else, such as -1 or 4, is unknown.
     */
    public String getAuditStatusName() {
        switch (auditStatus) {
            case 0: return "待审核";
            case 1: return "通过";
            case 2: return "已通过";
            case 3: return "驳回";
            default: return "未知";
        }
    }
    
    public String getAuthorName() {
        return authorName;
    }
    
    public String getAuthorNickname() {
        return authorNickname;
    }
    
    public int getCoins() {
        return coins;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public int getFavorites() {
        return favorites;
    }
    
    public double getHeat() {
        return heat;
    }
    
    public int getId() {
        return id;
    }
    
    public int getLikes() {
        return likes;
    }
    
    public int getSectionId() {
        return sectionId;
    }
    
    public String getSectionName() {
        return sectionName;
    }
    
    public List<String> getTags() {
        return tags;
    }
    
    /**
     * Joins tags with the ideographic comma and no trailing separator, so [a, b, c] becomes a、b、c.
     * Null or empty tags give an empty string.
     */
    public String getTagsText() {
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(tags.get(i));
        }
        return sb.toString();
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getUpdatedAt() {
        return updatedAt;
    }
    
    public int getUserId() {
        return userId;
    }
    
    public int getViews() {
        return views;
    }
    
    /**
     * Returns the raw int flag from is_recommend, 0 when absent, rather than a boolean; isTop
     * below works the same way.
     */
    public int isRecommend() {
        return isRecommend;
    }
    
    public int isTop() {
        return isTop;
    }
}
