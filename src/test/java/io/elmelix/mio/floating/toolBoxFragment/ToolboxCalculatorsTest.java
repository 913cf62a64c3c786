/*
 * Robolectric tests that open each toolbox calculator fragment in a bare activity, fill its
 * inputs, press its buttons and check the resulting fields, toasts and lists. The open helper
 * builds one fragment and stores its view in the shared root field. The type, click, text and
 * awaitResult helpers all read that field, so each test must call open before using them. After a
 * click, the main looper is idled so posted work runs. For calculators that compute on another
 * thread, awaitResult polls until the calculate button is enabled again.
 */
package io.elmelix.mio.floating.toolBoxFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;

import app.scope.ToastHandler;
import io.elmelix.mio.R;
import io.elmelix.mio.floating.toolBoxFragment.tool.FragmentSliderListener;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolArmorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBeaconColorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBinaryCoordinateSearchFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBlockCoordinateConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolCoordinateConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolDistanceCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolItemStatisticsFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolJumpHeightCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolLeatherDyeCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolTimeConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolUpgradeExperienceCalculationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Each calculator is built the way ToolboxPanel builds it (newInstance, onAttach with the themed
 * context, the toast function, create into the panel's container), then driven through its
 * fields and buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolboxCalculatorsTest {
    /**
     * View of the fragment most recently built by open. Every view helper looks its id up here, so
     * a test drives one fragment at a time.
     */
    private View root;

    /**
     * Builds a set-up plain Activity and wraps it in the app theme. It then attaches the fragment,
     * gives it a ToastHandler and creates its view into a FrameLayout that is the activity's
     * content. The fragment is returned so a test can hand it to a listener or read its context.
     */
    private <T extends BaseFragment> T open(Class<T> type) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fragment's widgets inflate against the app theme rather than the plain activity's
        // default theme.
        Context context = new ContextThemeWrapper(activity, R.style.Theme_Mio);
        FrameLayout container = new FrameLayout(context);
        activity.setContentView(container);
        // Needs a no-argument constructor. Reflection failures propagate and fail the test, hence
        // the throws clause.
        T fragment = type.getDeclaredConstructor().newInstance();
        // Context and toast handler are both set before create builds the view.
        fragment.onAttach(context);
        fragment.setShowToast(new ToastHandler(13, context));
        fragment.create(LayoutInflater.from(context), container);
        // Puts the created view inside the activity's window so clicks and layout behave as on
        // screen.
        container.addView(fragment.getView());
        root = fragment.getView();
        return fragment;
    }

    /**
     * Setting text programmatically still fires text watchers, which is what updates the live
     * calculators (item statistics, jump height) without any click.
     */
    private void type(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * After the click, the main looper is idled so anything the handler posted runs before the
     * assertions.
     */
    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works for any TextView subclass, including the EditText inputs that calculators write
     * results into.
     */
    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Null when no toast has been shown in the current test, which the distance test relies on.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the calculation thread to post its result back to the view. */
    private void awaitResult() throws InterruptedException {
        // Polls up to 400 × 25 ms, about ten seconds, idling the looper each round so the posted
        // result is applied. A disabled calculate button is read as the calculation still running.
        for (int i = 0; i < 400 && !root.findViewById(R.id.btn_calculate).isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the button never came back, for example when the worker thread threw.
        assertTrue(root.findViewById(R.id.btn_calculate).isEnabled());
    }

    /**
     * 100 / 8 = 12.5 floors to 12. -9 / 8 floors to -2, where truncation would give -1. Y is
     * copied unchanged.
     */
    @Test
    public void coordinateConversionDividesByEightWithFloorDiv() throws Exception {
        open(ToolCoordinateConversionFragment.class);
        type(R.id.et_world_x, "100");
        type(R.id.et_world_y, "64");
        type(R.id.et_world_z, "-9");
        click(R.id.btn_to_nether);
        assertEquals("12", text(R.id.et_nether_x));
        assertEquals("64", text(R.id.et_nether_y));
        assertEquals("-2", text(R.id.et_nether_z));

        // Back to the overworld multiplies by 8 (-3 → -24, 5 → 40), and the empty Y reads as 0.
        type(R.id.et_nether_x, "-3");
        type(R.id.et_nether_y, "");
        type(R.id.et_nether_z, "5");
        click(R.id.btn_to_world);
        assertEquals("-24", text(R.id.et_world_x));
        assertEquals("0", text(R.id.et_world_y));
        assertEquals("40", text(R.id.et_world_z));

        // The toast names the bad text, and the conversion still runs with it read as 0, which is
        // why nether X becomes 0.
        type(R.id.et_world_x, "abc");
        click(R.id.btn_to_nether);
        assertEquals("输入无效: abc", toast());
        assertEquals("0", text(R.id.et_nether_x));
    }

    @Test
    public void blockChunkConversionFloorsNegativesAndNamesTheRegion() throws Exception {
        // Chunk is block floor-divided by 16: -1 → -1, 70 → 4, 33 → 2. Local coordinates are block
        // minus chunk × 16: -1 + 16 = 15, 70 − 64 = 6, 33 − 32 = 1. Region is chunk floor-divided
        // by 32, giving r.-1.0. Bounds run from chunk × 16 (-16, 32) to plus 15 (-1, 47), with the
        // centre at plus 8. Y keeps the typed 70.
        open(ToolBlockCoordinateConversionFragment.class);
        type(R.id.et_block_x, "-1");
        type(R.id.et_block_y, "70");
        type(R.id.et_block_z, "33");
        click(R.id.btn_to_chunk);
        assertEquals("-1", text(R.id.et_chunk_x));
        assertEquals("4", text(R.id.et_chunk_y));
        assertEquals("2", text(R.id.et_chunk_z));
        assertEquals("局部坐标: (15, 6, 1)\n区域文件: r.-1.0.mca\n区块边界:\n"
                + "  西北: (-16, 70, 32)\n  东南: (-1, 70, 47)\n  中心: (-8, 70, 40)", text(R.id.tv_result));

        // Back to blocks multiplies by 16: 2 → 32, -1 → -16, -33 → -528. Each range spans 15 more.
        // Region is floorDiv(2, 32) = 0 and floorDiv(-33, 32) = -2.
        type(R.id.et_chunk_x, "2");
        type(R.id.et_chunk_y, "-1");
        type(R.id.et_chunk_z, "-33");
        click(R.id.btn_to_block);
        assertEquals("32", text(R.id.et_block_x));
        assertEquals("-16", text(R.id.et_block_y));
        assertEquals("-528", text(R.id.et_block_z));
        assertEquals("方块范围:\n  X: 32 ~ 47\n  Y: -16 ~ -1\n  Z: -528 ~ -513\n\n区域文件: r.0.-2.mca",
                text(R.id.tv_result));

        // Chunk fields take integers only, so a decimal is rejected with a toast.
        type(R.id.et_chunk_x, "1.5");
        click(R.id.btn_to_block);
        assertEquals("输入无效: 1.5", toast());
    }

    @Test
    public void timeConversionGoesThroughSecondsAndFormatsBySize() throws Exception {
        // 6 s gives 20 game ticks per second (120) and 10 redstone ticks per second (60). The
        // repeater field matches redstone ticks. Hopper counts 0.4 s units, so 6 / 0.4 = 15. A
        // game day is 1200 s, so 6 / 1200 = 0.005.
        open(ToolTimeConversionFragment.class);
        type(R.id.et_seconds, "6");
        click(R.id.btn_seconds);
        assertEquals("0.0050", text(R.id.et_game_days));
        assertEquals("120", text(R.id.et_game_ticks));
        assertEquals("60", text(R.id.et_redstone_ticks));
        assertEquals("60", text(R.id.et_repeater));
        assertEquals("15", text(R.id.et_hopper));

        // 50 ticks is 2.5 s. Days are 2.5 / 1200 ≈ 0.00208, and hopper is 2.5 / 0.4 = 6.25. The
        // expected strings show precision shrinking as values grow: four decimals for tiny values,
        // two around units, one at 1000.4, none for whole results.
        type(R.id.et_game_ticks, "50");
        click(R.id.btn_game_ticks);
        assertEquals("2.50", text(R.id.et_seconds));
        assertEquals("0.0021", text(R.id.et_game_days));
        assertEquals("6.25", text(R.id.et_hopper));

        // 1.5 × 1200 = 1800 s, and 1800 × 20 = 36000 ticks.
        type(R.id.et_game_days, "1.5");
        click(R.id.btn_game_days);
        assertEquals("1800", text(R.id.et_seconds));
        assertEquals("36000", text(R.id.et_game_ticks));

        type(R.id.et_hopper, "2501");
        // 2501 × 0.4 = 1000.4 s.
        click(R.id.btn_hopper);
        assertEquals("1000.4", text(R.id.et_seconds));

        // Unparsable input reads as 0 and sets every field to 0, with no message.
        type(R.id.et_redstone_ticks, "abc");
        click(R.id.btn_redstone_ticks);
        assertEquals("0", text(R.id.et_seconds));
        assertEquals("0", text(R.id.et_repeater));
    }

    @Test
    public void itemStatisticsSplitsIntoStacksAndContainers() throws Exception {
        // 130 = 2 × 64 + 2, and 130 / 64 ≈ 2.03 shows as 2.0 stacks. Two full stacks plus a
        // partial need 3 slots. That is 3 / 27 = 11.1 % of a chest and 3 / 5 = 60 % of a hopper.
        ToolItemStatisticsFragment fragment = open(ToolItemStatisticsFragment.class);
        type(R.id.et_item_count, "130");
        assertEquals("130", text(R.id.tv_item_count_display));
        assertEquals("2 组 + 2 个（2.0 组）", text(R.id.tv_stacks));
        assertEquals("1 箱（11.1%）  2 组 + 2 个", text(R.id.tv_chest));
        assertEquals("1 盒 + 1 组 + 2 个", text(R.id.tv_shulker_box));
        assertEquals("1 斗（60.0%）  2 组 + 2 个", text(R.id.tv_hopper));

        // The user moves the stack-size slider to 16: 130 = 8 × 16 + 2, in 9 slots.
        Slider slider = root.findViewById(R.id.slider_stack_size);
        // The test builds the fragment's slider listener itself and calls onValueChange with
        // fromUser true, as a drag would. 130 / 16 = 8.125 shows as 8.1.
        new FragmentSliderListener(fragment, 0).onValueChange(slider, 16f, true);
        assertEquals("16", text(R.id.tv_stack_size));
        assertEquals("8 组 + 2 个（8.1 组）", text(R.id.tv_stacks));
        // Nine slots fill a 9-slot dispenser exactly (100 %). In 5-slot hoppers they need 2, and 9
        // / 10 = 90 %.
        assertEquals("1 台（100.0%）  8 组 + 2 个", text(R.id.tv_dispenser));
        assertEquals("2 斗（90.0%）  8 组 + 2 个", text(R.id.tv_hopper));

        // An empty or negative count is shown as 0, and the container rows fall back to "--".
        type(R.id.et_item_count, "");
        assertEquals("0", text(R.id.tv_item_count_display));
        assertEquals("--", text(R.id.tv_chest));
        type(R.id.et_item_count, "-5");
        assertEquals("0", text(R.id.tv_item_count_display));
        assertEquals("--", text(R.id.tv_chest));
    }

    @Test
    public void jumpHeightSimulatesTicksForTheTypedLevel() throws Exception {
        // Results are computed on open, before any input. Each term is the previous one minus
        // 0.08, times 0.98. Level 0 gives 0.42, 0.3332, 0.2481, 0.1648, 0.0831, 0.0030, which sum
        // to 1.2522.
        open(ToolJumpHeightCalculationFragment.class);
        // Level 0 on start: 0.42 rising for 6 ticks to 1.2522.
        assertEquals("1.2522 格", text(R.id.tv_exact));
        assertEquals("6 tick", text(R.id.tv_ticks));

        // Level 2: v0 = 0.62; 0.62 + 0.5292 + 0.4402 + 0.3530 + 0.2676 + 0.1838 + 0.1017 + 0.0213
        // = 2.5168 over 8 ticks; approximation (1 + 0.5 × 2) × 1.2522 = 2.5044.
        type(R.id.et_level, "2");
        // Typing the level updates the label, every result and the level slider without any click.
        assertEquals("2", text(R.id.tv_level));
        assertEquals("2.5168 格", text(R.id.tv_exact));
        assertEquals("2.5044 格", text(R.id.tv_approx));
        assertEquals("0.6200 格/tick", text(R.id.tv_velocity));
        assertEquals("8 tick", text(R.id.tv_ticks));
        // Fall reduction shown equals the typed level.
        assertEquals("2 格", text(R.id.tv_fall_reduce));
        assertEquals(2f, ((Slider) root.findViewById(R.id.slider_level)).getValue(), 0f);

        // Outside 0..255 the typed value is ignored.
        type(R.id.et_level, "300");
        assertEquals("2", text(R.id.tv_level));
    }

    @Test
    public void beaconColourFindsTheGlassSequence() throws Exception {
        // Empty input and a five-character value are both rejected before any calculation starts.
        open(ToolBeaconColorCalculationFragment.class);
        click(R.id.btn_calculate);
        assertEquals("请输入目标颜色", toast());
        type(R.id.et_hex_color, "12345");
        click(R.id.btn_calculate);
        assertEquals("颜色值无效，请输入6位HEX", toast());

        // Red glass itself: one pane, no difference.
        type(R.id.et_hex_color, "#b02e26");
        click(R.id.btn_calculate);
        awaitResult();
        assertEquals("ΔE = 0.0000  #b02e26", text(R.id.tv_result));
        RecyclerView list = root.findViewById(R.id.rv_glass_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        assertEquals("红色玻璃", ((TextView) list.getChildAt(0).findViewById(R.id.tv_glass_name)).getText().toString());
        // The row shows the glass colour in upper case, while the result line echoes the target as
        // typed.
        assertEquals("#B02E26", ((TextView) list.getChildAt(0).findViewById(R.id.tv_glass_hex)).getText().toString());

        // White (249,255,254) then black (29,29,33), averaged: (139,142,143).
        click(R.id.btn_wiki);
        type(R.id.et_hex_color, "8b8e8f");
        click(R.id.btn_calculate);
        awaitResult();
        assertEquals("ΔE = 0.0000  #8b8e8f", text(R.id.tv_result));
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_result).getVisibility());
    }

    @Test
    public void leatherDyeFindsTheDyeSequence() throws Exception {
        open(ToolLeatherDyeCalculationFragment.class);
        // Six characters are not enough: non-hex letters are rejected with the same message as a
        // wrong length.
        type(R.id.et_hex_color, "xyz123");
        click(R.id.btn_calculate);
        assertEquals("颜色值无效，请输入6位HEX", toast());

        // Java edition, full search: red dye alone keeps its colour (scale 176/176).
        type(R.id.et_hex_color, "b02e26");
        click(R.id.btn_calculate);
        awaitResult();
        assertEquals("ΔE = 0.0000  #b02e26", text(R.id.tv_result));
        // The result is a single dye in the list, matching the exact ΔE 0 match.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rv_dye_list)).getAdapter().getItemCount());

        // Bedrock, fast: white and black averaged pairwise give (139,142,143).
        click(R.id.btn_bedrock);
        click(R.id.btn_wiki);
        type(R.id.et_hex_color, "#8b8e8f");
        click(R.id.btn_calculate);
        awaitResult();
        assertEquals("ΔE = 0.0000  #8b8e8f", text(R.id.tv_result));
    }

    /**
     * Passing false to setText keeps AutoCompleteTextView from filtering and popping up its
     * dropdown while the material is set.
     */
    private void wear(String material) {
        for (int id : new int[] {R.id.spinner_helmet, R.id.spinner_chestplate, R.id.spinner_leggings, R.id.spinner_boots}) {
            ((AutoCompleteTextView) root.findViewById(id)).setText(material, false);
        }
    }

    /**
     * Sets the value directly; no slider listener is involved in the call.
     */
    private void slider(int id, float value) {
        ((Slider) root.findViewById(id)).setValue(value);
    }

    @Test
    public void damageReductionAddsEachSlotsArmour() throws Exception {
        open(ToolArmorCalculationFragment.class);
        // Validation runs in order: empty, then not a number, then negative, each with its own
        // toast.
        click(R.id.btn_calculate);
        assertEquals("请输入伤害值", toast());
        type(R.id.et_damage, "x");
        click(R.id.btn_calculate);
        assertEquals("请输入有效的数字", toast());
        type(R.id.et_damage, "-1");
        click(R.id.btn_calculate);
        assertEquals("伤害值不能为负数", toast());

        // Full diamond: armour 3+8+6+3 = 20, toughness 8. 10 damage: 20 − 10/(2+8/4) = 17.5,
        // 17.5/25 = 0.7 off, 3.00 left.
        wear("钻石");
        type(R.id.et_damage, "10");
        click(R.id.btn_calculate);
        assertEquals("3.00", text(R.id.tv_final_damage));
        assertTrue(text(R.id.tv_result).startsWith("护甲值: 20  韧性: 8  破甲: 0\n护甲减免: 70.00% → 3.00"));
        // With resistance 0, the resistance stage leaves the armour result of 3.00 unchanged.
        assertTrue(text(R.id.tv_result).contains("抗性减免: 0.00% → 3.00"));

        // Breach 1 takes 0.15 off the ratio: 10 × (1 − 0.55) = 4.50.
        slider(R.id.slider_breach, 1);
        click(R.id.btn_calculate);
        assertEquals("4.50", text(R.id.tv_final_damage));

        // Heavy hit: 20 − 100/4 < 0, so the floor 0.2 × 20 = 4 applies: 100 × (1 − 4/25) = 84.
        slider(R.id.slider_breach, 0);
        type(R.id.et_damage, "100");
        click(R.id.btn_calculate);
        // The floor term also replaces the negative value: 4 / 25 = 0.16 off.
        assertEquals("84.00", text(R.id.tv_final_damage));

        // Iron helmet only (2 armour), 4 damage: max(0.4, 2 − 4/2) = 0.4 → 3.936; resistance 2
        // leaves 60 %: 2.3616.
        wear("无");
        ((AutoCompleteTextView) root.findViewById(R.id.spinner_helmet)).setText("铁", false);
        type(R.id.et_damage, "4");
        slider(R.id.slider_resistance, 2);
        click(R.id.btn_calculate);
        // 4 × (1 − 0.4 / 25) = 3.936, then × 0.6 = 2.3616, shown with two decimals.
        assertEquals("2.36", text(R.id.tv_final_damage));

        // Resistance 5 is immunity; a fall ignores armour.
        slider(R.id.slider_resistance, 5);
        click(R.id.btn_calculate);
        assertEquals("0.00", text(R.id.tv_final_damage));
        // The helmet is still worn, yet the fall result equals the raw 4 damage.
        slider(R.id.slider_resistance, 0);
        ((AutoCompleteTextView) root.findViewById(R.id.spinner_damage_type)).setText("摔落", false);
        click(R.id.btn_calculate);
        assertEquals("4.00", text(R.id.tv_final_damage));
    }

    @Test
    public void binarySearchNarrowsXThenZToOneBlock() throws Exception {
        // The context is kept for reading the clipboard later.
        Context context = open(ToolBinaryCoordinateSearchFragment.class).getContext();
        type(R.id.et_search_range, "");
        click(R.id.btn_start);
        // An empty range and a range below 4 are refused before the search starts.
        assertEquals("请输入搜索范围", toast());
        type(R.id.et_search_range, "3");
        click(R.id.btn_start);
        assertEquals("搜索范围至少为4格", toast());

        type(R.id.et_search_range, "8");
        type(R.id.et_y_level, "-60");
        type(R.id.et_player_name, "Steve");
        click(R.id.btn_start);
        // With range 8, the selectors span dx = 7 and dz = -7 for the Z− quadrants. The second
        // quadrant starts 8 blocks west. dy stays 500.
        assertTrue(text(R.id.tv_quadrant_command).startsWith(
                "/w @s §6第一象限(X+ Z-):@a[x=~,y=-60,z=~,dx=7,dy=500,dz=-7,name=Steve]"
                        + " §e第二象限(X- Z-):@a[x=~-8,y=-60,z=~,dx=7,dy=500,dz=-7,name=Steve]"));

        // Starting the search hides the settings card and shows the quadrant choice.
        assertEquals(View.GONE, root.findViewById(R.id.card_settings).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_quadrant).getVisibility());

        // Quadrant 4 (X+ Z+), target at X 5, Z 0.
        click(R.id.btn_q4);
        // The 8-wide X range splits into halves 0..3 (inner, x=~0) and 4..7 (outer, x=~4), each dx
        // = 3, over the full Z span dz = 7.
        assertEquals("X: 0 ~ 7 (8格)", text(R.id.tv_current_range));
        assertEquals("/w @s §6内区:@a[x=~0,y=-60,z=~,dx=3,dy=500,dz=7,name=Steve]"
                + " §b外区:@a[x=~4,y=-60,z=~,dx=3,dy=500,dz=7,name=Steve]", text(R.id.tv_precision_command));
        // No target in the inner half leaves 4..7. An 8-wide axis needs 3 halvings, so both axes
        // take 6 steps, and 1 / 6 truncates to 16 %.
        click(R.id.btn_no_target);
        assertEquals("16%", text(R.id.tv_progress_text));
        // Target in the inner half 4..5 leaves two columns, so the command lists each single
        // column with dx = 0.
        click(R.id.btn_has_target);
        assertEquals("/w @s §64:@a[x=~4,y=-60,z=~,dx=0,dy=500,dz=7,name=Steve]"
                + " §65:@a[x=~5,y=-60,z=~,dx=0,dy=500,dz=7,name=Steve]", text(R.id.tv_precision_command));
        // No target at 4 fixes X at 5, and the search moves on to Z over 0..7.
        click(R.id.btn_no_target);
        assertEquals("Z: 0 ~ 7 (8格)", text(R.id.tv_current_range));
        // Three inner answers narrow Z from 0..7 to 0..3, then 0..1, then 0.
        click(R.id.btn_has_target);
        click(R.id.btn_has_target);
        click(R.id.btn_has_target);
        assertEquals("X=~5  Y=-60  Z=~0", text(R.id.tv_final_coordinate));
        assertEquals(View.VISIBLE, root.findViewById(R.id.card_result).getVisibility());
        assertEquals("100%", text(R.id.tv_progress_text));
        click(R.id.btn_copy_teleport);
        assertEquals("已复制到剪贴板", toast());
        // The teleport command is read back from the system clipboard, not just from the toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("/tp @s ~5 -60 ~0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A negative quadrant covers the same boxes as its quadrant selector: X -8..-1, Z -7..0.
        click(R.id.btn_reset_session);
        // Reset empties the progress bar and restores the default range. The later selector shows
        // y=-63 and no name, so Y and player name are reset too.
        assertEquals(0, ((LinearProgressIndicator) root.findViewById(R.id.linear_progress)).getProgress());
        assertEquals("1000", text(R.id.et_search_range));
        type(R.id.et_search_range, "8");
        click(R.id.btn_start);
        // In the X− quadrant, the inner half starts at -1 and extends with negative dx.
        click(R.id.btn_q2);
        assertEquals("X: -8 ~ -1 (8格)", text(R.id.tv_current_range));
        assertTrue(text(R.id.tv_precision_command).startsWith("/w @s §6内区:@a[x=~-1,y=-63,z=~,dx=-3,dy=500,dz=-7]"));
        click(R.id.btn_has_target);
        click(R.id.btn_has_target);
        click(R.id.btn_has_target);
        // After three inner answers, X is settled and the search moves to the Z− span -7..0.
        assertEquals("Z: -7 ~ 0 (8格)", text(R.id.tv_current_range));
    }

    @Test
    public void distanceGivesEuclideanManhattanAndChebyshev() throws Exception {
        open(ToolDistanceCalculationFragment.class);
        // (1, -2, 3) to (4, 2, -9): differences 3, 4, 12 → √169 = 13, 3 + 4 + 12 = 19, max 12.
        type(R.id.et_start_x, "1");
        type(R.id.et_start_y, "-2");
        type(R.id.et_start_z, "3");
        type(R.id.et_end_x, "4");
        type(R.id.et_end_y, "2");
        type(R.id.et_end_z, "-9");
        click(R.id.btn_calculate);
        assertEquals("13.00", text(R.id.tv_euclidean));
        assertEquals("19", text(R.id.tv_manhattan));
        assertEquals("12", text(R.id.tv_chebyshev));

        // Bad and empty input read as 0, with no message: (0, -2, 3) to (4, 0, -9), √164 = 12.81.
        type(R.id.et_start_x, "abc");
        type(R.id.et_end_y, "");
        click(R.id.btn_calculate);
        // 4² + 2² + 12² = 164 gives √164 ≈ 12.806 → 12.81, and 4 + 2 + 12 = 18.
        assertEquals("12.81", text(R.id.tv_euclidean));
        assertEquals("18", text(R.id.tv_manhattan));
        assertEquals("12", text(R.id.tv_chebyshev));
        // No toast at all was shown during this test.
        assertNull(toast());
    }

    /**
     * Fills both level fields and presses calculate. tv_single_level is the cost of the one level
     * after the current one.
     */
    private void levels(String current, String target) {
        type(R.id.et_current_level, current);
        type(R.id.et_target_level, target);
        click(R.id.btn_calculate);
    }

    @Test
    public void upgradeExperienceDiffersTheTotalsOfEachBand() throws Exception {
        open(ToolUpgradeExperienceCalculationFragment.class);
        // Band ≤16: total(10) = 100 + 60 = 160; next level from 0 costs 7.
        levels("0", "10");
        assertEquals("160", text(R.id.tv_exp_needed));
        assertEquals("7", text(R.id.tv_single_level));
        // Across 16/17: 394 − 352 = 42, and level 16 costs 5 × 16 − 38 = 42.
        levels("16", "17");
        assertEquals("42", text(R.id.tv_exp_needed));
        assertEquals("42", text(R.id.tv_single_level));
        // total(20) = 1000 − 810 + 360 = 550, total(40) = 7200 − 6500 + 2220 = 2920; level 20 costs 62.
        levels("20", "40");
        // 2920 − 550 = 2370. Level 20 costs 5 × 20 − 38 = 62.
        assertEquals("2370", text(R.id.tv_exp_needed));
        assertEquals("62", text(R.id.tv_single_level));
        // Across 31/32: 1628 − 1507 = 121, and level 31 costs 9 × 31 − 158 = 121.
        levels("31", "32");
        assertEquals("121", text(R.id.tv_exp_needed));
        assertEquals("121", text(R.id.tv_single_level));

        // Equal levels show the message in the result field, "--" for the single-level cost, and a
        // toast.
        levels("5", "5");
        assertEquals("目标需大于初始", text(R.id.tv_exp_needed));
        assertEquals("--", text(R.id.tv_single_level));
        assertEquals("目标等级需大于初始等级", toast());
        // An invalid target reads as 0, so it is not above level 3 either.
        levels("3", "x");
        assertEquals("目标需大于初始", text(R.id.tv_exp_needed));
    }
}
