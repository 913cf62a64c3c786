/*
 * Shows a full-screen overlay window with a list of items that can be filtered, loaded from eight
 * registry files when the panel is constructed. Category tabs and a search box both feed
 * applyFilter, which rebuilds the adapter's rows from allItems. The dismissing flag links hide and
 * detach: hide sets it and slides the card out, and detach removes the view, clears the flag and
 * restores alpha and translation.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import api.ApiClientProvider;
import app.async.AsyncCall;
import app.log.AppLogger;
import app.log.HttpClient;
import app.mcid.McidLoader;
import app.mcid.McidRegistries;
import app.service.ServiceRef;
import app.ui3.TextRowAdapter;

import io.elmelix.mio.bean.McidItem;
import io.elmelix.mio.databinding.FloatingWindowMcidPanelBinding;

import java.util.ArrayList;

public final class FloatingMcidPanel {

    public static final String[] CATEGORY_NAMES = {
            "物品", "方块", "药水", "附魔", "粒子", "迷雾"
    };

    public final ContextWrapper context;
    public final WindowManager windowManager;
    public final FloatingWindowMcidPanelBinding binding;

    public final WindowManager.LayoutParams layoutParams;
    public boolean dismissing;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** All loaded items */
    public ArrayList<McidItem> allItems = new ArrayList<>();

    /** Currently selected category filter (null = all) */
    public String selectedCategory = CATEGORY_NAMES[0];

    public final TextRowAdapter adapter;

    /**
     * Builds the overlay layout params and wires every listener before starting the load, so
     * results that arrive later find the adapter and tabs ready.
     */
    public FloatingMcidPanel(ContextWrapper context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        binding = FloatingWindowMcidPanelBinding.inflate(LayoutInflater.from(context));

        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Both dimensions are MATCH_PARENT, so the root acts as a backdrop over the whole screen.
        // The layout flags let it extend past the normal window bounds, and TRANSLUCENT allows the
        // see-through backdrop.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // SHORT_EDGES lets the window draw into the display cutout area instead of leaving a band
        // there.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 0;

        // Tap backdrop to dismiss
        binding.commandPanelRoot.setOnClickListener(v -> hide());

        // Consume clicks inside card so backdrop tap does not dismiss
        binding.commandPanelCard.setOnClickListener(v -> {
        });

        // Close button
        binding.commandBtnClose.setOnClickListener(v -> hide());

        // RecyclerView adapter
        adapter = new TextRowAdapter();
        // Starts the adapter on an empty list, so it has rows to count before any file has loaded.
        adapter.mData = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // Setup category tabs
        for (String cat : CATEGORY_NAMES) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cat));
        }
        // Select first tab by default
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        // The listener is added only after the first tab is selected, so that default selection
        // does not call applyFilter. selectedCategory already starts as CATEGORY_NAMES[0], which
        // matches that tab.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab label is the category string that applyFilter compares against
                // item.getCategory().
                selectedCategory = tab.getText().toString();
                applyFilter(FloatingMcidPanel.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Filter inputs
        binding.tvCmd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the filter again after every edit, so the list follows the search box as
                // the user types.
                applyFilter(FloatingMcidPanel.this);
            }
        });

        // IME insets handling
        ViewCompat.setOnApplyWindowInsetsListener(binding.commandPanelCard,
                (v, insets) -> {
                    Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                    // Bottom padding equal to the keyboard height keeps the card's content above
                    // the IME. The insets are returned unchanged so other listeners still receive
                    // them.
                    v.setPadding(0, 0, 0, ime.bottom);
                    return insets;
                });

        loadAllFiles();
    }

    /**
     * Starts loading the 8 item registry files. Every request's callbacks
     * count down {@code pending} and collect into one shared list.
     */
    private void loadAllFiles() {
        ServiceRef onLoaded = new ServiceRef(this);
        AppLogger.debug("FloatingMcidPanel", "mcid loading started");

        // Shows the loading view and hides the list while the requests are in flight.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);

        final ArrayList<McidItem> tempList = new ArrayList<>();
        // A one-element array gives the success and error callbacks one counter they can both
        // change. It starts at 8, one count per request started below.
        final int[] pending = {8};

        for (int i = 0; i < 8; i++) {
            // Each registry entry supplies, in order, the kind name, the pack type and the
            // category. For a kind name k, the request path is "Mio/item/k.json".
            String[] entry = McidRegistries.registries[i];
            String kindName = entry[0];
            String packType = entry[1];
            String category = entry[2];

            String body = HttpClient.getInstance().newRequest("Mio/item/" + kindName + ".json").readBody();
            AsyncCall call = ApiClientProvider.get().prepare(body);
            // Every call gets the same tempList, pending counter and onLoaded reference, whether
            // it ends in success or error.
            call.onSuccess(new McidLoader(packType, category, kindName, tempList, pending, onLoaded));
            call.onError(new io.github.rosemoe.sora.widget.layout.McidLoadErrorCallback(kindName, pending, onLoaded, tempList));
            call.start();
        }
    }

    /**
     * Apply category + search filter to allItems and show the result.
     */
    public static void applyFilter(FloatingMcidPanel panel) {
        // The trimmed search text. An empty string skips all text matching below.
        String query = okio.a_2.trimmedText(panel.binding.tvCmd);
        String category = panel.selectedCategory;

        ArrayList<String[]> filtered = new ArrayList<>();

        for (McidItem item : panel.allItems) {
            // Category filter
            if (category != null && !item.getCategory().equals(category)) continue;

            // Search filter — with optional prefixes:
            // "name:" → search name only
            // "id:"   → search id only
            // "class:" → exact match category
            // plus delimiter support splitting by '|'
            if (query.isEmpty()) {
                // With no query, every item in the selected category is shown.
                filtered.add(item.toArray());
                continue;
            }

            String rawQ = query.toLowerCase();
            // The Chinese name is used when it is not empty, otherwise the plain name.
            String nameVal = item.getNameCn().isEmpty() ? item.getName() : item.getNameCn();
            String idVal = item.getId();
            String catVal = item.getCategory();

            String qLower = rawQ;
            boolean matched = false;

            // The prefix test uses the lowercased query, so "NAME:" works too. The term is then
            // cut from the original query and lowercased, since both have the same length.
            if (qLower.startsWith("name:")) {
                String term = query.substring(5).trim().toLowerCase();
                // A bare prefix such as "name:" with nothing after it matches every item.
                if (term.isEmpty()) {
                    matched = true;
                } else {
                    // Terms separated by '|' are alternatives, and one hit is enough. For example,
                    // "name:Stone | dirt" gives the terms "stone" and "dirt", and an item whose
                    // name contains either one matches.
                    for (String t : term.split("\\|")) {
                        if (nameVal.toLowerCase().contains(t.trim())) {
                            matched = true;
                            break;
                        }
                    }
                }
            } else if (qLower.startsWith("id:")) {
                String term = query.substring(3).trim().toLowerCase();
                if (term.isEmpty()) {
                    matched = true;
                } else {
                    // Same alternative rule as name:, but each term is a substring tested against
                    // the id.
                    for (String t : term.split("\\|")) {
                        if (idVal.toLowerCase().contains(t.trim())) {
                            matched = true;
                            break;
                        }
                    }
                }
            } else if (qLower.startsWith("class:")) {
                String term = query.substring(6).trim().toLowerCase();
                if (term.isEmpty()) {
                    matched = true;
                } else {
                    for (String t : term.split("\\|")) {
                        // Unlike name: and id:, class: needs an exact category match, ignoring
                        // case, not a substring.
                        if (catVal.toLowerCase().equals(t.trim())) {
                            matched = true;
                            break;
                        }
                    }
                }
            } else {
                // default: search name, id and category
                if (nameVal.toLowerCase().contains(qLower)
                        || idVal.toLowerCase().contains(qLower)
                        || catVal.toLowerCase().contains(qLower)) {
                    // With no prefix the whole query is one substring test against name, id and
                    // category, and '|' has no special meaning.
                    matched = true;
                }
            }

            if (matched) filtered.add(item.toArray());
        }

        // Replaces the adapter's list as a whole and redraws every row.
        panel.adapter.mData = filtered;
        panel.adapter.notifyDataSetChanged();
    }

    public final boolean isAttached() {
        // A non-null parent means the root view is currently added to a window.
        return binding.getRoot().getParent() != null;
    }

    public final void detach() {
        if (isAttached()) {
            try {
                // Any failure from removeView is caught and logged, so the state reset below still
                // runs.
                windowManager.removeView(binding.getRoot());
                AppLogger.debug("FloatingMcidPanel", "mcid panel detached");
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("detach failed: "), "FloatingMcidPanel", e);
            }
            // Clearing dismissing and restoring alpha and translation undoes what hide changed, so
            // the panel is fully visible the next time it is shown.
            dismissing = false;
            binding.getRoot().setAlpha(1f);
            binding.commandPanelCard.setAlpha(1f);
            binding.commandPanelCard.setTranslationX(0f);
        }
    }

    public final void hide() {
        // Stops a second tap from starting the slide and fade again while one is already running.
        if (dismissing) return;
        dismissing = true;
        View card = binding.commandPanelCard;
        View backdrop = binding.getRoot();
        int w = card.getWidth();
        // A card that has not been laid out yet reports width 0, so the screen width is used as
        // the slide distance instead.
        if (w <= 0) w = context.getResources().getDisplayMetrics().widthPixels;
        // Moves the card left by its own width, to x = -w, which takes it off the left edge. The
        // backdrop fades out over 300 ms with no follow-up action.
        AnimationHelper.slideOutWithAction(card, -w, new PanelRunnable2(this, 0));
        AnimationHelper.fadeOutWithAction(backdrop, 300L, null);
    }
}
