/*
 * Model of one private message parsed from JSON with opt accessors, so absent keys become 0 or an
 * empty string. Read, revoked and receiver-deleted states are kept as int flags. isRead is the
 * only field with a setter, so a loaded message's read flag can be changed in place without
 * reparsing.
 */
package io.elmelix.mio.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Message {
    private int id;
    private int senderId;
    private int receiverId;
    private String senderName;
    private String title;
    private String content;
    private String type;
    private int isRead;
    private String readAt;
    private int isRevoked;
    private int deletedByReceiver;
    private String createdAt;
    private String updatedAt;
    
    public static Message fromJson(JSONObject json) {
        Message message = new Message();
        message.id = json.optInt("id", 0);
        message.senderId = json.optInt("sender_id", 0);
        message.receiverId = json.optInt("receiver_id", 0);
        message.senderName = json.optString("sender_name", "");
        message.title = json.optString("title", "");
        message.content = json.optString("content", "");
        message.type = json.optString("type", "");
        message.isRead = json.optInt("is_read", 0);
        // Defaults to an empty string, not null, when the message has no read time.
        message.readAt = json.optString("read_at", "");
        message.isRevoked = json.optInt("is_revoked", 0);
        message.deletedByReceiver = json.optInt("deleted_by_receiver", 0);
        message.createdAt = json.optString("created_at", "");
        message.updatedAt = json.optString("updated_at", "");
        return message;
    }
    
    /**
     * A null array is accepted and yields an empty list. Elements that are not JSON objects throw
     * inside the loop and are skipped, so the list may be shorter than the array.
     */
    public static List<Message> fromJsonArray(JSONArray array) {
        List<Message> messages = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    messages.add(fromJson(array.getJSONObject(i)));
                } catch (Exception e) {
                }
            }
        }
        return messages;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public int getDeletedByReceiver() {
        return deletedByReceiver;
    }
    
    public int getId() {
        return id;
    }
    
    public int getIsRead() {
        return isRead;
    }
    
    public int getIsRevoked() {
        return isRevoked;
    }
    
    public String getReadAt() {
        return readAt;
    }
    
    public int getReceiverId() {
        return receiverId;
    }
    
    public int getSenderId() {
        return senderId;
    }
    
    public String getSenderName() {
        return senderName;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getType() {
        return type;
    }
    
    public String getUpdatedAt() {
        return updatedAt;
    }
    
    /**
     * Changes only the flag; readAt keeps its parsed value.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
