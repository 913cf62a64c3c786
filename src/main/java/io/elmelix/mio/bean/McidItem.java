/*
 * Immutable entry for one Minecraft ID record, built from JSON by fromJson and turned into a
 * three-string row by toArray. fromJson tolerates several source layouts: it takes the ID from the
 * first non-empty of three keys, and it lets the data-set type decide the category.
 */
package io.elmelix.mio.bean;

import org.json.JSONObject;

/**
 * Minecraft ID 数据项 模型
 * 存储 Minecraft 游戏内的 ID 数据信息
 */
public class McidItem {
    private final String name;          // 英文名称
    private final String id;            // 资源位置ID
    private final int numericId;        // 数字ID
    private final String category;      // 分类
    private final String nameCn;        // 中文名称
    
    public McidItem(String name, String id, int numericId, String category, String nameCn) {
        this.name = name;
        this.id = id;
        this.numericId = numericId;
        this.category = category;
        this.nameCn = nameCn;
    }
    
    /**
     * 从 JSONObject 解析 McidItem
     * @param obj JSON 对象
     * @param defaultCategory 数据类型（决定分类；未知类型时使用 category 字段）
     */
    public static McidItem fromJson(JSONObject obj, String defaultCategory) {
        String name = obj.optString("name", "");
        String id = obj.optString("id", "");
        int numericId = obj.optInt("numeric_id", 0);
        String category = obj.optString("category", "");
        String nameCn = obj.optString("name_cn", "");
        
        // 如果没有id字段，尝试使用 resource_location 或 internal_name
        if (id.isEmpty()) {
            id = obj.optString("resource_location", "");
        }
        if (id.isEmpty()) {
            id = obj.optString("internal_name", "");
        }
        
        // 根据数据类型设置分类
        switch (defaultCategory) {
            case "items":
                category = "物品";
                break;
            case "blocks":
                category = "方块";
                break;
            case "entities":
                category = "实体";
                break;
            case "particles":
                category = "粒子";
                break;
            case "enchantments":
                category = "附魔";
                break;
            case "biomes":
                category = "生物群系";
                break;
            case "effects":
                category = "药水";
                break;
            case "fog":
                category = "迷雾";
                break;
            default:
                if (category.isEmpty()) {
                    category = "其他";
                }
        }
        
        return new McidItem(name, id, numericId, category, nameCn);
    }
    
    // Getters
    public String getName() { return name; }
    public String getId() { return id; }
    public int getNumericId() { return numericId; }
    public String getCategory() { return category; }
    public String getNameCn() { return nameCn; }
    
    /**
     * 转换为数组格式
     * @return [显示名称, ID, 分类]
     */
    public String[] toArray() {
        // An empty Chinese name falls back to the English name. nameCn must be non-null; fromJson
        // always supplies at least an empty string.
        String displayName = nameCn.isEmpty() ? name : nameCn;
        return new String[] {displayName, id, category};
    }
}
