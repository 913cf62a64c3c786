/*
 * Drives the home screen: a service status card, the current mapping mode and the count of active
 * configs. onViewCreated gets a fragment-scoped InputModelViewModel and wires each button.
 * onResume, which runs after it, relies on that view model to resync the mode, recount configs and
 * refresh the service status. The mode is an index into modeNames stored in the view model, with
 * -1 meaning unavailable. A static weak reference exposes the resumed instance to other code.
 */
package io.elmelix.mio.navigation;

import app.ui.callbacks.ClickDispatcher2;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.HomeButtonClickListener;
import app.ui.callbacks.InputModelViewModel;
import app.ui.callbacks.MultiActionClickListener;
import app.ui.callbacks.PluginManager;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ime.config.ConfigJsonHelper;

import app.holder.BundleUtils;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FragmentHomeBinding;
import io.elmelix.mio.floating.FloatingWindowService;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.action.ConfigOptions;
import app.action.Profile;

import okio.a_2;

public class HomeFragment extends Fragment {

    /**
     * Set on every resume and cleared on pause only if it still points at this fragment, so
     * pausing an old instance cannot clear a newer one's reference.
     */
    public static WeakReference<HomeFragment> activeInstance;

    public FragmentHomeBinding binding;
    public InputModelViewModel viewModel;

    /**
     * Index 0 is the input method mode and index 1 the Shizuku mode; these are the choices in the
     * mode dialog.
     */
    public static final String[] modeNames;

    static {
        modeNames = new String[] {
                "输入法模式",
                "Shizuku" + "模式",
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activeInstance != null && activeInstance.get() == this) {
            activeInstance = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        activeInstance = new WeakReference<>(this);
        updateServiceStatusUi();
        syncMode();
        InputModelViewModel model = viewModel;
        try {
            PluginManager manager = new PluginManager(model.<Application>getApplication(), 29);
            Iterator iterator = manager.listConfigs().iterator();
            // Counts configs whose plugin entry has settings with flag set; for three configs
            // where two are flagged, count ends at 2. A missing entry or missing settings counts
            // as inactive.
            int count = 0;
            while (iterator.hasNext()) {
                String id = ((Profile) iterator.next()).settings.name;
                Profile entry = manager.getPlugin(id);
                ConfigOptions info;
                boolean active;
                if (entry != null && (info = entry.settings) != null) {
                    active = info.flag;
                } else {
                    active = false;
                }
                if (active) {
                    count++;
                }
            }
            model.activeConfigCount = count;
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("Failed to load config count: "), "HomeViewModel", e);
            model.activeConfigCount = 0;
        }
        binding.tvConfigCount.setText(
                "已激活的配置: " + viewModel.activeConfigCount);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before syncMode and before onResume, which both read viewModel.
        viewModel = new ViewModelProvider(this).get(InputModelViewModel.class);
        syncMode();

        // The controller is handed to the config-manage button's dispatcher; the other buttons get
        // HomeButtonClickListener with a distinct second argument per button.
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragment);

        binding.cardServiceStatus.setOnClickListener(new HomeButtonClickListener(this, 0));

        binding.btnRunMode.setOnClickListener(new HomeButtonClickListener(this, 1));

        binding.btnShizukuPermission.setOnClickListener(new HomeButtonClickListener(this, 2));

        binding.btnKeyboard.setOnClickListener(new HomeButtonClickListener(this, 3));

        binding.btnPermission.setOnClickListener(new HomeButtonClickListener(this, 4));

        binding.btnWhyPermission.setOnClickListener(new HomeButtonClickListener(this, 5));

        binding.btnConfigManage.setOnClickListener(
                new ClickDispatcher2(0, this, navController));

        binding.btnConfigShop.setOnClickListener(new HomeButtonClickListener(this, 6));

        binding.fabService.setOnClickListener(new HomeButtonClickListener(this, 7));

        updateServiceStatusUi();
    }

    public final void updateModeText()
    {
        int mode = viewModel.inputValue;
        if (mode == -1) {
            binding.tvServiceMode.setText("模式: 不可用");
        } else {
            // Any other out-of-range value falls back to index 0, so a stored 5 shows the input
            // method mode.
            if (mode < 0 || mode >= modeNames.length) mode = 0;
            binding.tvServiceMode.setText("模式: " + modeNames[mode]);
        }
    }

    public final void showModeDialog()
    {
        // Without that instance no dialog is shown.
        if (BundleUtils.instance == null)
        {
            return;
        }

        // A one-element array gives the single-choice listener and the positive-button listener
        // the same mutable slot, starting at the current mode.
        int[] checkedItem = new int[] { viewModel.inputValue };
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("映射模式")
                .setSingleChoiceItems(modeNames, viewModel.inputValue,
                        new DialogClickListener(1, checkedItem))
                .setPositiveButton("确定", new MultiActionClickListener(2, this, checkedItem))
                .setNegativeButton("取消", null)
                .show();
    }

    public final void syncMode()
    {
        // Loads the stored value first so resolution works on what was saved, then writes back
        // only when resolveInputMode changes it.
        viewModel.loadInput();
        int resolved = ConfigJsonHelper.resolveInputMode(viewModel.inputValue, requireContext());
        if (resolved != viewModel.inputValue) {
            viewModel.inputValue = resolved;
            viewModel.saveInput();
        }
        updateModeText();
    }

    public final void updateServiceStatusUi() {
        // Each resource pair below picks the running or stopped look from this static flag.
        boolean running = FloatingWindowService.serviceRunning;
        binding.fabService.setImageResource(running
                ? R.drawable.material_symbols_near_me_outline_rounded
                : R.drawable.material_symbols_near_me_disabled_outline_rounded);
        binding.serviceStatusCard.setCardBackgroundColor(running
                ? ContextCompat.getColor(requireContext(), R.color.colorPrimaryContainer)
                : ContextCompat.getColor(requireContext(), R.color.colorErrorContainer));
        binding.serviceStatusImage.setImageTintList(running
                ? ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                : ContextCompat.getColorStateList(requireContext(), R.color.colorError));
        binding.serviceStatusImage.setImageResource(running
                ? R.drawable.material_symbols_check_rounded
                : R.drawable.material_symbols_close_rounded);
    }

}
