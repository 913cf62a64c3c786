/*
 * Turns a raw damage value, four armor picks, a damage type and two slider levels into a
 * reduced-damage breakdown. onViewCreated fills the dropdowns and wires the damage field and the
 * button. calculate checks the input, sums armor and toughness across the four slots, maps the
 * chosen label to a damage type and passes everything to DamageReductionSimulator.calculate. It
 * then writes the returned Result into the result card.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.material.slider.Slider;

import io.elmelix.mio.databinding.FragmentToolArmorCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.armor.DamageReductionSimulator;
import io.elmelix.mio.floating.toolBoxFragment.tool.armor.DamageReductionSimulator.ArmorSlot;

public class ToolArmorCalculationFragment extends BaseFragment {

    /**
     * Set in onCreateView; BaseFragment.create runs that before onViewCreated, so the binding
     * exists by the time the listeners are wired.
     */
    private FragmentToolArmorCalculationBinding binding;

    /**
     * Labels shown in all four armor dropdowns; calculate passes the selected label text unchanged
     * to ArmorMaterial.byName.
     */
    private final String[] ARMOR_MATERIALS = {
            "无",
            "皮革",
            "铜",
            "金",
            "锁链",
            "铁",
            "钻石",
            "下界合金",
            "海龟壳"
    };

    /**
     * Parallel to DAMAGE_TYPE_ENUMS: label i selects enum i, so both arrays must keep the same
     * length and order, e.g. index 6 "爆炸" selects EXPLOSION.
     */
    private final String[] DAMAGE_TYPES = {
            "普通伤害",
            "饥饿/虚空/kill",
            "监守者远程攻击",
            "窒息/溺水/魔法/动能/冰冻",
            "着火",
            "熔岩/岩浆块/小火球",
            "爆炸",
            "弹射物",
            "摔落"
    };

    private final DamageReductionSimulator.DamageType[] DAMAGE_TYPE_ENUMS = {
            DamageReductionSimulator.DamageType.ALL_EXCEPT_LISTED,
            DamageReductionSimulator.DamageType.HUNGER_VOID_KILL,
            DamageReductionSimulator.DamageType.WARDEN_RANGED,
            DamageReductionSimulator.DamageType.SUFFOCATE_DROWN_MAGIC,
            DamageReductionSimulator.DamageType.ON_FIRE,
            DamageReductionSimulator.DamageType.LAVA_MAGMA_FIREBALL,
            DamageReductionSimulator.DamageType.EXPLOSION,
            DamageReductionSimulator.DamageType.PROJECTILE,
            DamageReductionSimulator.DamageType.FALL
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolArmorCalculationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        // 初始化装备下拉菜单
        ArrayAdapter<String> armorAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, ARMOR_MATERIALS);
        // The four slots offer the same list, so one adapter serves them all.
        binding.spinnerHelmet.setAdapter(armorAdapter);
        binding.spinnerChestplate.setAdapter(armorAdapter);
        binding.spinnerLeggings.setAdapter(armorAdapter);
        binding.spinnerBoots.setAdapter(armorAdapter);

        // 初始化伤害类型下拉菜单
        ArrayAdapter<String> damageTypeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, DAMAGE_TYPES);
        binding.spinnerDamageType.setAdapter(damageTypeAdapter);
        // Preselecting label 0 lets calculate match a damage type even if the user never opens
        // this dropdown.
        binding.spinnerDamageType.setText(DAMAGE_TYPES[0], false);

        // 原始伤害输入监听
        binding.etDamage.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Mirrors the field into tvRawDamage with two decimals, e.g. "7.5" shows "7.50"; blank
            // or unparsable text shows "0". calculate parses the field again on its own and does
            // not read this preview.
            @Override public void afterTextChanged(Editable s) {
                String inputStr = s.toString().trim();
                if (inputStr.isEmpty()) {
                    binding.tvRawDamage.setText("0");
                } else {
                    try {
                        double num = Double.parseDouble(inputStr);
                        binding.tvRawDamage.setText(String.format("%.2f", num));
                    } catch (NumberFormatException e) {
                        binding.tvRawDamage.setText("0");
                    }
                }
            }
        });

        // Slider 监听
        binding.sliderResistance.addOnChangeListener((slider, value, fromUser) -> {});
        binding.sliderBreach.addOnChangeListener((slider, value, fromUser) -> {});

        // 计算按钮
        binding.btnCalculate.setOnClickListener(v -> calculate());
    }

    private void calculate() {
        // 读取伤害输入框的文本
        String dmgStr = okio.a_2.trimmedText(binding.etDamage);
        // Three checks stop with a toast before anything is computed: blank text, text
        // Double.parseDouble rejects, and a negative value; zero passes.
        if (dmgStr.isEmpty()) {
            showToast("请输入伤害值");
            return;
        }

        double rawDamage;
        try {
            rawDamage = Double.parseDouble(dmgStr);
        } catch (NumberFormatException e) {
            showToast("请输入有效的数字");
            return;
        }

        if (rawDamage < 0) {
            showToast("伤害值不能为负数");
            return;
        }

        String helmetText = binding.spinnerHelmet.getText().toString();
        String chestText = binding.spinnerChestplate.getText().toString();
        String leggingsText = binding.spinnerLeggings.getText().toString();
        String bootsText = binding.spinnerBoots.getText().toString();

        DamageReductionSimulator.ArmorMaterial helmet = DamageReductionSimulator.ArmorMaterial.byName(helmetText);
        DamageReductionSimulator.ArmorMaterial chest = DamageReductionSimulator.ArmorMaterial.byName(chestText);
        DamageReductionSimulator.ArmorMaterial leggings = DamageReductionSimulator.ArmorMaterial.byName(leggingsText);
        DamageReductionSimulator.ArmorMaterial boots = DamageReductionSimulator.ArmorMaterial.byName(bootsText);

        // Each material is asked for its value in a given slot, so the same material can add
        // different armor on the helmet and on the chestplate; the totals are plain sums over the
        // four slots.
        int totalArmor = helmet.slotArmor(ArmorSlot.HELMET) + chest.slotArmor(ArmorSlot.CHESTPLATE) + leggings.slotArmor(ArmorSlot.LEGGINGS) + boots.slotArmor(ArmorSlot.BOOTS);
        double totalToughness = helmet.slotToughness(ArmorSlot.HELMET) + chest.slotToughness(ArmorSlot.CHESTPLATE) + leggings.slotToughness(ArmorSlot.LEGGINGS) + boots.slotToughness(ArmorSlot.BOOTS);

        // The cast drops any fractional part, e.g. a slider value of 2.9 becomes 2.
        int breaches = (int) binding.sliderBreach.getValue();
        int resistanceLevel = (int) binding.sliderResistance.getValue();

        String damageTypeText = binding.spinnerDamageType.getText().toString();
        // Kept as the result when the dropdown text matches no label in DAMAGE_TYPES.
        DamageReductionSimulator.DamageType damageType = DamageReductionSimulator.DamageType.ALL_EXCEPT_LISTED;
        for (int i = 0; i < DAMAGE_TYPES.length; i++) {
            if (DAMAGE_TYPES[i].equals(damageTypeText)) {
                damageType = DAMAGE_TYPE_ENUMS[i];
                break;
            }
        }

        // Armor and toughness go in as the summed totals, not per piece; the sixth argument is
        // passed as null.
        DamageReductionSimulator.Result result = DamageReductionSimulator.calculate(
                rawDamage,
                damageType,
                totalArmor,
                totalToughness,
                breaches,
                null,
                resistanceLevel
        );

        // 显示结果
        binding.tvFinalDamage.setText(String.format("%.2f", result.finalDamage()));

        StringBuilder detail = new StringBuilder();
        // Toughness is printed with no decimals, armor and breach as whole numbers.
        detail.append(String.format("护甲值: %d  韧性: %.0f  破甲: %d\n", result.armor(), result.toughness(), result.breach()));
        detail.append(String.format("护甲减免: %.2f%% → %.2f\n\n", result.armorReductionPct(), result.damageAfterArmor()));
        detail.append(String.format("抗性等级: %d\n", result.resistanceLevel()));
        detail.append(String.format("抗性减免: %.2f%% → %.2f\n\n", result.resistanceReductionPct(), result.damageAfterResistance()));
        detail.append(String.format("最终伤害: %.2f\n", result.finalDamage()));
        detail.append(String.format("总减免: %.2f%%", result.totalReductionPct()));

        binding.tvResult.setText(detail.toString());
        // Reached only after a successful calculation; every input error returns earlier and
        // leaves the card as it was.
        binding.cardResult.setVisibility(View.VISIBLE);
    }

    // Entry points used by ClickDispatcher and ArmorSliderListener; the sliders are read on calculate
    public static void onCalculateClicked(ToolArmorCalculationFragment fragment, View view) { fragment.calculate(); }

    /**
     * Does nothing; calculate reads the slider itself.
     */
    public static void onResistanceSliderChanged(Slider slider, float value, boolean fromUser) {}

    public static void onBreachSliderChanged(Slider slider, float value, boolean fromUser) {}
}
