/*
 * Simulates how much of one hit's damage survives armor, enchantment protection and Resistance,
 * applied in that fixed order. Each stage takes the damage left by the previous one, and calculate
 * records every stage's output and percentage in an immutable Result. Before the stages run,
 * calculate sums enchantment protection points from the map, keeping only enchantments that
 * isApplicable allows for the damage type's flags. armorDamage holds the armor, toughness and
 * breach formula and runs only for armor-affected types. The ArmorMaterial presets give per-slot
 * armor and toughness whose sums have the same form as the totals calculate takes. No mutable
 * state is shared between calls.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.armor;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 护甲减伤模拟器。
 *
 * <p>计算护甲伤害减伤效果：</p>
 *
 * <h3>减伤顺序：</h3>
 * <ol>
 *   <li><b>护甲（防御）</b>：基于全身总护甲+盔甲韧性的减伤</li>
 *   <li><b>附魔（EPF）</b>：保护附魔/火焰保护/爆炸保护/弹射物保护/摔落缓冲</li>
 *   <li><b>抗性提升效果</b>：Resistance 药水效果</li>
 * </ol>
 *
 * <h3>护甲伤害计算：</h3>
 * <pre>
 *   damage_reduced = damage × clamp(0, 1, 1 − min(20, max(armor × 0.2, armor − damage / (2 + T/4))) / 25 + breach × 0.15)
 * </pre>
 * <ul>
 *   <li>damage：当前仍需减免的剩余伤害</li>
 *   <li>T：全身盔甲韧性值（上限 20）</li>
 *   <li>armor：全身护甲值</li>
 *   <li>breach：穿甲效果等级</li>
 * </ul>
 *
 * <h3>各伤害类型对减伤因子的影响：</h3>
 * <ul>
 *   <li><b>护甲/韧性</b>：普通伤害、爆炸、弹射物 → 护甲生效；其他类型 → 跳过护甲</li>
 *   <li><b>保护（EPF）</b>：除饥饿/虚空/kill 与监守者远程攻击外 → 通用保护；着火/熔岩等 → 火焰保护；
 *       爆炸 → 爆炸保护；弹射物 → 弹射物保护；摔落 → 摔落缓冲</li>
 *   <li><b>穿甲</b>：仅在护甲生效的类型（普通/爆炸/弹射物）中生效</li>
 * </ul>
 */
public final class DamageReductionSimulator {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private DamageReductionSimulator() {
    }

    /**
     * 执行完整的伤害减免计算。
     *
     * @param rawDamage       原始伤害值
     * @param damageType      伤害类型
     * @param totalArmor      全身护甲值（四件盔甲总和）
     * @param totalToughness   全身盔甲韧性值（四件盔甲韧性总和）
     * @param breachLevel     穿甲效果等级
     * @param enchantments    已选择的附魔及对应等级，等级 0 表示不启用
     * @param resistanceLevel 抗性提升等级
     * @return 减免结果
     */
    public static Result calculate(
            double rawDamage,
            DamageType damageType,
            int totalArmor,
            double totalToughness,
            int breachLevel,
            Map<EnchantmentType, Integer> enchantments,
            int resistanceLevel
    ) {
        // ──────────────────────────────────────────────
        // 第 0 步：计算总 EPF（根据伤害类型选择有效附魔）
        // ──────────────────────────────────────────────
        int totalEpf = 0;
        // A null map counts as no enchantments, leaving totalEpf at 0; map keys rule out counting
        // the same enchantment twice.
        if (enchantments != null) {
            for (Map.Entry<EnchantmentType, Integer> entry : enchantments.entrySet()) {
                EnchantmentType ench = entry.getKey();
                int level = entry.getValue();
                // Levels of 0 or below add nothing. Example for ON_FIRE: PROTECTION 4 gives 1×4=4
                // and FIRE_PROTECTION 4 gives 2×4=8, so totalEpf is 12. The sum is left uncapped
                // here and reported as is; the cap of 20 is applied in step 2.
                if (isApplicable(ench, damageType) && level > 0) {
                    totalEpf += ench.epfPerLevel() * level;
                }
            }
        }

        double dmg = rawDamage;

        // ──────────────────────────────────────────────
        // 第 1 步：护甲（防御）减伤
        // ──────────────────────────────────────────────
        boolean armorAffected = damageType.isArmorAffected();
        // Both fields are overwritten in each branch below, so these zeros are never read.
        double afterArmorDamage = 0.0;
        double armorPct = 0.0;

        if (armorAffected) {
            afterArmorDamage = armorDamage(dmg, totalArmor, totalToughness, breachLevel);
            dmg = afterArmorDamage;
            // The percentage is measured against rawDamage, which is also this stage's input, and
            // is capped at 80. Example: 10 damage, armor 20, toughness 0, breach 0 leaves 4, so
            // armorPct is 60.
            armorPct = Math.min(80.0,(rawDamage > 0 ? (1.0 - afterArmorDamage / rawDamage) * 100.0 : 0));
        } else {
            // Types that ignore armor pass the raw damage through unchanged, with armorPct left at
            // 0.
            afterArmorDamage = rawDamage;
            dmg = rawDamage;
        }

        // ──────────────────────────────────────────────
        // 第 2 步：EPF 保护减伤
        //   - 有效EPF = min(total_epf, 20)
        //   - 减伤百分比 = max(0, 1 - effectiveEPF / 25)
        // ──────────────────────────────────────────────
        int effectiveEpf = Math.min(totalEpf, 20);
        double afterEnchantDamage = 0.0;
        double enchantPct = 0.0;

        // Zero or negative remaining damage, or no applicable EPF, skips the stage. The else
        // branch still records the current damage, so each afterX field always equals the damage
        // leaving that stage.
        if (effectiveEpf > 0 && dmg > 0) {
            double epfFactor = 1.0 - effectiveEpf / 25.0;
            epfFactor = Math.max(0.0, epfFactor);
            afterEnchantDamage = dmg * epfFactor;
            // Measured against this stage's input, not rawDamage, so stage percentages do not add
            // up to the total. Example: EPF 12 gives factor 0.52, turning 4 into 2.08, which is
            // 48%.
            enchantPct = (dmg > 0) ? (1.0 - afterEnchantDamage / dmg) * 100.0 : 0.0;
            dmg = afterEnchantDamage;
        } else {
            // 未生效时记录当前伤害
            afterEnchantDamage = dmg;
            enchantPct = 0.0;
        }

        // ──────────────────────────────────────────────
        // 第 3 步：抗性提升减伤
        //   - 每级减免 20%
        //   - 5 级或更高时完全免疫
        // ──────────────────────────────────────────────
        double afterResistanceDamage = 0.0;
        double resistancePct = 0.0;

        if (resistanceLevel > 0 && dmg > 0) {
            double resFactor;
            // Level 5 or higher sets damage to 0. Below that, each level removes 20% of the stage
            // input. Example: level 2 gives factor 0.6, turning 2.08 into 1.248, which is 40%.
            if (resistanceLevel >= 5) {
                resFactor = 0.0; // 完全免疫
            } else {
                resFactor = 1.0 - resistanceLevel * 0.20;
                resFactor = Math.max(0.0, resFactor);
            }
            afterResistanceDamage = dmg * resFactor;
            resistancePct = (dmg > 0) ? (1.0 - afterResistanceDamage / dmg) * 100.0 : 0.0;
            dmg = afterResistanceDamage;
        } else {
            // 未生效时记录当前伤害
            afterResistanceDamage = dmg;
            resistancePct = 0.0;
        }

        // ──────────────────────────────────────────────
        // 最终结果（总减伤百分比基于四舍五入后的最终伤害）
        // ──────────────────────────────────────────────
        double finalDamage = round(dmg, 4);
        // Zero or negative raw damage reports a total reduction of 0 and avoids dividing by zero.
        double totalReductionPct = (rawDamage > 0)
                ? round((1.0 - finalDamage / rawDamage) * 100.0, 2) : 0.0;

        // Damages are rounded to 4 places, except rawDamage, which is rounded to 2. Percentages
        // are rounded to 2 places. The inputs are echoed unchanged, and totalEpf is passed before
        // the cap of 20 is applied.
        return new Result(
                round(rawDamage, 2),
                damageType,
                totalArmor,
                totalToughness,
                breachLevel,
                totalEpf,
                resistanceLevel,
                round(afterArmorDamage, 4),
                round(armorPct, 2),
                round(afterEnchantDamage, 4),
                round(enchantPct, 2),
                round(afterResistanceDamage, 4),
                round(resistancePct, 2),
                finalDamage,
                totalReductionPct
        );
    }

    // ─── 核心公式 ────────────────────────────────────

    /**
     * 护甲减伤公式。
     *
     * <pre>
     *   damage_reduced = damage × clamp(0, 1, 1 − min(20, max(armor × 0.2, armor − damage / (2 + T/4))) / 25 + breach × 0.15)
     * </pre>
     *
     * @param incomingDamage 当前仍需减免的剩余伤害
     * @param totalArmor     全身总护甲值
     * @param toughness      全身盔甲韧性值
     * @param breachLevel    穿甲效果等级
     * @return 护甲减免后的伤害
     */
    public static double armorDamage(double incomingDamage, int totalArmor, double toughness, int breachLevel) {
        // Zero or negative armor returns the damage untouched, so breach has no effect without
        // armor.
        if (totalArmor <= 0) {
            return incomingDamage;
        }

        // 韧性效果上限为 20
        double effectiveToughness = Math.min(toughness, 20.0);

        // max(护甲 × 0.2, 护甲 − 输入伤害 / (2 + 盔甲韧性值 / 4))
        double denominator = 2.0 + effectiveToughness / 4.0;
        // Larger hits lower the effective armor, and toughness enlarges the divisor so less armor
        // is lost. Example: 20 damage, armor 20, toughness 12 gives divisor 5 and 20 − 4 = 16.
        double afterToughness = totalArmor - incomingDamage / denominator;
        double floorArmor = totalArmor * 0.2;
        // Effective armor never falls below 20% of total armor. Example: 100 damage, armor 20,
        // toughness 0 gives 20 − 50 = −30, which is raised to 4.
        double afterToughnessClamped = Math.max(floorArmor, afterToughness);

        // min(20, afterToughnessClamped)
        double clampedArmor = Math.min(20.0, afterToughnessClamped);

        // 减免比例 = 护甲值 / 25，穿甲每级使减免比例降低 15%
        double breachBonus = breachLevel * 0.15;
        // Each breach level subtracts 0.15 from the reduction ratio. Example: effective armor 15
        // with breach 1 gives 0.6 − 0.15 = 0.45, so the factor is 0.55.
        double reductionRatio = clampedArmor / 25.0 - breachBonus;
        // Clamped to [0, 1], so high breach can restore full damage but never raise it. Example:
        // effective armor 10 with breach 4 gives 0.4 − 0.6 = −0.2, so 1.2 is clamped to 1.
        double reductionFactor = Math.min(1.0, 1.0 - reductionRatio);
        reductionFactor = Math.max(0.0, reductionFactor);

        return incomingDamage * reductionFactor;
    }

    // ─── 伤害类型可用性判断 ──────────────────────────

    /**
     * 判断指定附魔是否对给定伤害类型有效。
     */
    private static boolean isApplicable(EnchantmentType ench, DamageType damageType) {
        // The switch covers every constant and has no default, so adding an EnchantmentType fails
        // to compile until it gets a case here. Feather falling applies to FALL only.
        return switch (ench) {
            case PROTECTION -> damageType.isProtectionAffected();
            case FIRE_PROTECTION -> damageType.isFireAffected();
            case BLAST_PROTECTION -> damageType.isBlastAffected();
            case PROJECTILE_PROTECTION -> damageType.isProjectileAffected();
            case FEATHER_FALLING -> damageType == DamageType.FALL;
        };
    }

    /**
     * 获取对指定伤害类型有效的附魔列表。
     */
    public static Set<EnchantmentType> getApplicableEnchantments(DamageType damageType) {
        // Returns a new mutable EnumSet on each call, iterated in declaration order. Example:
        // EXPLOSION gives PROTECTION and BLAST_PROTECTION, and HUNGER_VOID_KILL gives an empty
        // set.
        Set<EnchantmentType> set = EnumSet.noneOf(EnchantmentType.class);
        for (EnchantmentType ench : EnchantmentType.values()) {
            if (isApplicable(ench, damageType)) {
                set.add(ench);
            }
        }
        return set;
    }

    // ─── 数据类型定义 ────────────────────────────────

    public enum DamageType {
        /**
         * Flag order after the name is armor, protection, fire, blast, projectile. Only
         * ALL_EXCEPT_LISTED, EXPLOSION and PROJECTILE pass through armor. HUNGER_VOID_KILL and
         * WARDEN_RANGED match no enchantment, so only Resistance reduces them.
         */
        ALL_EXCEPT_LISTED("普通伤害", true, true, false, false, false),
        HUNGER_VOID_KILL("饥饿/虚空/kill", false, false, false, false, false),
        WARDEN_RANGED("监守者远程攻击", false, false, false, false, false),
        SUFFOCATE_DROWN_MAGIC("窒息/溺水/魔法/动能/冰冻", false, true, false, false, false),
        ON_FIRE("着火", false, true, true, false, false),
        LAVA_MAGMA_FIREBALL("熔岩/岩浆块/小火球", false, true, true, false, false),
        EXPLOSION("爆炸", true, true, false, true, false),
        PROJECTILE("弹射物", true, true, false, false, true),
        FALL("摔落", false, true, false, false, false);

        private final String chineseName;
        private final boolean armorAffected;
        private final boolean protectionAffected;
        private final boolean fireAffected;
        private final boolean blastAffected;
        private final boolean projectileAffected;

        DamageType(String chineseName, boolean armorAffected, boolean protectionAffected,
                    boolean fireAffected, boolean blastAffected, boolean projectileAffected) {
            this.chineseName = chineseName;
            this.armorAffected = armorAffected;
            this.protectionAffected = protectionAffected;
            this.fireAffected = fireAffected;
            this.blastAffected = blastAffected;
            this.projectileAffected = projectileAffected;
        }

        public String getChineseName() { return chineseName; }
        public boolean isArmorAffected() { return armorAffected; }
        public boolean isProtectionAffected() { return protectionAffected; }
        public boolean isFireAffected() { return fireAffected; }
        public boolean isBlastAffected() { return blastAffected; }
        public boolean isProjectileAffected() { return projectileAffected; }
    }

    /**
     * 盔甲材料组合预设。
     *
     * <p>记录各部位的护甲值与盔甲韧性：</p>
     * <ul>
     *   <li><b>皮革</b>：头盔 1 + 胸甲 3 + 护腿 2 + 靴子 1 = 7 护甲 / 0 韧性</li>
     *   <li><b>铜</b>：头盔 2 + 胸甲 4 + 护腿 3 + 靴子 1 = 10 护甲 / 0 韧性</li>
     *   <li><b>金</b>：头盔 2 + 胸甲 5 + 护腿 3 + 靴子 1 = 11 护甲 / 0 韧性</li>
     *   <li><b>锁链</b>：头盔 2 + 胸甲 5 + 护腿 4 + 靴子 1 = 12 护甲 / 0 韧性</li>
     *   <li><b>铁</b>：头盔 2 + 胸甲 6 + 护腿 5 + 靴子 2 = 15 护甲 / 0 韧性</li>
     *   <li><b>钻石</b>：头盔 3 + 胸甲 8 + 护腿 6 + 靴子 3 = 20 护甲 / 8 韧性（每件 2）</li>
     *   <li><b>下界合金</b>：头盔 3 + 胸甲 8 + 护腿 6 + 靴子 3 = 20 护甲 / 12 韧性（每件 3）</li>
     *   <li><b>海龟壳</b>：头盔 2 = 2 护甲 / 0 韧性</li>
     * </ul>
     */
    public static final class ArmorMaterial {
        /**
         * Each value is stored per slot, so slotArmor and slotToughness can read one piece while
         * the sums cover the full set.
         */
        private final String name;
        private final int helmetArmor;
        private final int chestplateArmor;
        private final int leggingsArmor;
        private final int bootsArmor;
        private final int helmetToughness;
        private final int chestplateToughness;
        private final int leggingsToughness;
        private final int bootsToughness;
        
        public ArmorMaterial(String name,
                             int helmetArmor, int chestplateArmor, int leggingsArmor, int bootsArmor,
                             int helmetToughness, int chestplateToughness, int leggingsToughness, int bootsToughness) {
            this.name = name;
            this.helmetArmor = helmetArmor;
            this.chestplateArmor = chestplateArmor;
            this.leggingsArmor = leggingsArmor;
            this.bootsArmor = bootsArmor;
            this.helmetToughness = helmetToughness;
            this.chestplateToughness = chestplateToughness;
            this.leggingsToughness = leggingsToughness;
            this.bootsToughness = bootsToughness;
        }

        /** 获取指定部位的护甲值。 */
        public int slotArmor(ArmorSlot slot) {
            return switch (slot) {
                case HELMET -> helmetArmor;
                case CHESTPLATE -> chestplateArmor;
                case LEGGINGS -> leggingsArmor;
                case BOOTS -> bootsArmor;
            };
        }

        /** 获取指定部位的韧性值。 */
        public int slotToughness(ArmorSlot slot) {
            return switch (slot) {
                case HELMET -> helmetToughness;
                case CHESTPLATE -> chestplateToughness;
                case LEGGINGS -> leggingsToughness;
                case BOOTS -> bootsToughness;
            };
        }

        /** 护甲值总和 = 头盔 + 胸甲 + 护腿 + 靴子。 */
        public int armorSum() {
            // Example: IRON gives 2 + 6 + 5 + 2 = 15, and DIAMOND gives 20 armor with toughnessSum
            // 8.
            return helmetArmor + chestplateArmor + leggingsArmor + bootsArmor;
        }

        /** 韧性总和。 */
        public int toughnessSum() {
            return helmetToughness + chestplateToughness + leggingsToughness + bootsToughness;
        }

        public String name() { return name; }

        /**
         * All zeros, so calculate with these totals skips the armor formula entirely; byName also
         * falls back to this entry.
         */
        public static final ArmorMaterial NONE         = new ArmorMaterial("无", 0, 0, 0, 0, 0, 0, 0, 0);
        public static final ArmorMaterial LEATHER      = new ArmorMaterial("皮革", 1, 3, 2, 1, 0, 0, 0, 0);
        public static final ArmorMaterial COPPER       = new ArmorMaterial("铜", 2, 4, 3, 1, 0, 0, 0, 0);
        public static final ArmorMaterial GOLD         = new ArmorMaterial("金", 2, 5, 3, 1, 0, 0, 0, 0);
        public static final ArmorMaterial CHAINMAIL    = new ArmorMaterial("锁链", 2, 5, 4, 1, 0, 0, 0, 0);
        public static final ArmorMaterial IRON         = new ArmorMaterial("铁", 2, 6, 5, 2, 0, 0, 0, 0);
        public static final ArmorMaterial DIAMOND      = new ArmorMaterial("钻石", 3, 8, 6, 3, 2, 2, 2, 2);
        public static final ArmorMaterial NETHERITE    = new ArmorMaterial("下界合金", 3, 8, 6, 3, 3, 3, 3, 3);
        public static final ArmorMaterial TURTLE       = new ArmorMaterial("海龟壳", 2, 0, 0, 0, 0, 0, 0, 0);

        /**
         * Keyed by the same strings as each preset's name field, and wrapped unmodifiable once the
         * static block runs.
         */
        private static final Map<String, ArmorMaterial> BY_NAME;
        static {
            Map<String, ArmorMaterial> map = new HashMap<>();
            map.put("无", NONE);
            map.put("皮革", LEATHER);
            map.put("铜", COPPER);
            map.put("金", GOLD);
            map.put("锁链", CHAINMAIL);
            map.put("铁", IRON);
            map.put("钻石", DIAMOND);
            map.put("下界合金", NETHERITE);
            map.put("海龟壳", TURTLE);
            BY_NAME = Collections.unmodifiableMap(map);
        }

        public static ArmorMaterial byName(String name) {
            ArmorMaterial m = BY_NAME.get(name);
            // An unknown name, including null, which HashMap lookup allows, yields NONE rather
            // than null.
            return m != null ? m : NONE;
        }
    }

    /** 盔甲部位枚举。 */
    public enum ArmorSlot {
        HELMET("头盔"),
        CHESTPLATE("胸甲"),
        LEGGINGS("护腿"),
        BOOTS("靴子");

        private final String chineseName;

        ArmorSlot(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() { return chineseName; }
    }

    /** EPF 附魔类型。 */
    public enum EnchantmentType {
        /**
         * The second argument is EPF added per level. Example: PROTECTION 4 gives 4, and
         * FEATHER_FALLING 4 gives 12, which alone stays below the cap of 20.
         */
        PROTECTION("保护", 1),
        FIRE_PROTECTION("火焰保护", 2),
        BLAST_PROTECTION("爆炸保护", 2),
        PROJECTILE_PROTECTION("弹射物保护", 2),
        FEATHER_FALLING("摔落缓冲", 3);

        private final String chineseName;
        private final int epfPerLevel;

        EnchantmentType(String chineseName, int epfPerLevel) {
            this.chineseName = chineseName;
            this.epfPerLevel = epfPerLevel;
        }

        public int epfPerLevel() { return epfPerLevel; }
        public String getChineseName() { return chineseName; }
    }

    /**
     * 减免计算结果。
     */
    public static final class Result {
        /**
         * All fields are final and set once by the constructor, which calculate fills with
         * already-rounded values.
         */
        private final double rawDamage;
        private final DamageType damageType;
        private final int armor;
        private final double toughness;
        private final int breach;
        private final int enchantEpf;
        private final int resistanceLevel;
        private final double damageAfterArmor;
        private final double armorReductionPct;
        private final double damageAfterEnchant;
        private final double enchantReductionPct;
        private final double damageAfterResistance;
        private final double resistanceReductionPct;
        private final double finalDamage;
        private final double totalReductionPct;

        public Result(double rawDamage, DamageType damageType, int armor, double toughness, int breach, int enchantEpf, int resistanceLevel, double damageAfterArmor, double armorReductionPct, double damageAfterEnchant, double enchantReductionPct, double damageAfterResistance, double resistanceReductionPct, double finalDamage, double totalReductionPct) {
            this.rawDamage = rawDamage;
            this.damageType = damageType;
            this.armor = armor;
            this.toughness = toughness;
            this.breach = breach;
            this.enchantEpf = enchantEpf;
            this.resistanceLevel = resistanceLevel;
            this.damageAfterArmor = damageAfterArmor;
            this.armorReductionPct = armorReductionPct;
            this.damageAfterEnchant = damageAfterEnchant;
            this.enchantReductionPct = enchantReductionPct;
            this.damageAfterResistance = damageAfterResistance;
            this.resistanceReductionPct = resistanceReductionPct;
            this.finalDamage = finalDamage;
            this.totalReductionPct = totalReductionPct;
        }

        public int armor() { return armor; }

        public double armorReductionPct() { return armorReductionPct; }

        public int breach() { return breach; }

        public double damageAfterArmor() { return damageAfterArmor; }

        public double damageAfterEnchant() { return damageAfterEnchant; }

        public double damageAfterResistance() { return damageAfterResistance; }

        public DamageType damageType() { return damageType; }

        public int enchantEpf() { return enchantEpf; }

        public double enchantReductionPct() { return enchantReductionPct; }

        public double finalDamage() { return finalDamage; }

        public double rawDamage() { return rawDamage; }

        public int resistanceLevel() { return resistanceLevel; }

        public double resistanceReductionPct() { return resistanceReductionPct; }

        public double totalReductionPct() { return totalReductionPct; }

        public double toughness() { return toughness; }
    }

    // ─── 工具方法 ────────────────────────────────────

    private static double round(double value, int places) {
        // Rounds half up via Math.round on the scaled value. Example: 1.23456 with 4 places
        // becomes 12345.6, then 12346, then 1.2346.
        double factor = Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }
}
