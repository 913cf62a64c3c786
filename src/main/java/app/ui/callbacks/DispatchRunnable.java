/*
 * Delivers results to UI components. Each instance pairs an integer kind with a target and an
 * argument, and run() casts both according to that kind to do one action: refresh a list adapter
 * and switch between loading, empty and content views, show a toast or dialog, forward a value to
 * a library callback, or update the last terminal entry. Most kinds touch views directly. Kind 23
 * instead reads and parses a backup file and posts each outcome through runOnUiThread, using a new
 * instance of kind 24 for failures. If the kind does not match the target or argument types, run()
 * fails with ClassCastException.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.github.rosemoe.sora.lang.completion.CompletionPublisher;
import io.elmelix.mio.BackupActivity;
import io.elmelix.mio.CheckUpdateActivity;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.DeveloperActivity;
import io.elmelix.mio.ForgotPasswordActivity;
import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.RunLogActivity;
import io.elmelix.mio.TerminalActivity;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBeaconColorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolLeatherDyeCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.beacon.BeaconColorMixer;
import io.elmelix.mio.floating.toolBoxFragment.tool.leather.ArmorDyeMixer;
import io.elmelix.mio.navigation.ForumFragment;
import io.elmelix.mio.navigation.ForumPostsFragment;
import io.elmelix.mio.navigation.UserFragment;
import io.elmelix.mio.terminal.command.CommandState;
import io.elmelix.mio.utils.DataManage.Tag;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.holder.BundleUtils;
import app.log.AppLogger;
import app.ui3.CommandResult;
import app.ui3.CrashLogAdapter;
import app.ui3.DeveloperAdapter;
import app.ui3.ForumPostDiffCallback;
import app.ui3.ForumSectionAdapter;
import app.ui3.PostListAdapter;
import app.ui3.TerminalResultAdapter;
import registry.Registry;

// Runs one of several UI callbacks, selected by kind, on the given target and argument.
public final class DispatchRunnable implements Runnable {
	/**
	 * Both are untyped, and each kind casts them differently; several kinds receive a
	 * PluginManager whose own target field holds the real screen.
	 */
	public final Object target, argument;
	/**
	 * Values 0 to 28 have their own cases, and any other value, negative included, falls to the
	 * terminal-state default.
	 */
	public final int kind;

	public DispatchRunnable(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		// Only kind 23 uses this counter, for entries written to the store.
		int importedCount = 0;
		Object argument = this.argument;
		Object target = this.target;
		// Every case returns, or throws in kind 10, so no case falls through into the next.
		switch (kind) {
			case 0: {
				final ForumFragment fragment = (ForumFragment) target;
				final ForumSectionAdapter adapter = fragment.adapter;
				{
					// The adapter's own list is cleared and refilled in place, so the argument
					// must be a non-null ArrayList or addAll throws.
					ArrayList sections = adapter.sections;
					sections.clear();
					ArrayList newSections = (ArrayList) argument;
					sections.addAll(newSections);
					adapter.notifyDataSetChanged();
					// An empty result goes to the fragment's empty state; otherwise the loading
					// and empty layouts are hidden and the list is shown.
					if (newSections.isEmpty()) fragment.showEmptyState();
					else {
						fragment.binding.layoutLoading.setVisibility(View.GONE);
						fragment.binding.layoutEmpty.setVisibility(View.GONE);
						fragment.binding.recyclerView.setVisibility(View.VISIBLE);
					}
					return;
				}
			} case 1: {
				final ForumPostsFragment fragment = (ForumPostsFragment) target;
				final PostListAdapter adapter = fragment.adapter;
				final List posts = (List) argument;
				final List oldPosts, newPosts;
				{
					oldPosts = adapter.posts;
					// A null argument is treated as an empty list, which leads to the empty-layout
					// branch below.
					newPosts = posts != null ? posts : new ArrayList<>();
				}
				// With no old posts there is nothing to diff against, so a full refresh is used.
				if (oldPosts.isEmpty()) {
					adapter.posts = newPosts;
					adapter.notifyDataSetChanged();
				} else {
					// Move detection is off, so a reordered post is reported as a removal plus an
					// insertion.
					DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ForumPostDiffCallback(oldPosts, newPosts), false);
					// The list is swapped before dispatching, so the adapter already reports the
					// new item count when the change notifications arrive.
					adapter.posts = newPosts;
					diffResult.dispatchUpdatesTo(adapter);
				}
				// Set on every delivery, empty or not.
				fragment.needsReload = true;
				// Empty shows only the empty layout and hides loading, error and list; otherwise
				// showContent takes over.
				if (newPosts.isEmpty()) {
					fragment.binding.layoutLoading.setVisibility(View.GONE);
					fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
					fragment.binding.layoutError.setVisibility(View.GONE);
					fragment.binding.recyclerView.setVisibility(View.GONE);
				} else fragment.showContent();
				return;
			} case 2: {
				// The fragment is unwrapped from the PluginManager's target field, as in kinds 3
				// and 28 and the default.
				UserFragment fragment = (UserFragment) ((PluginManager) target).target;
				fragment.showToast((String) argument);
				return;
			} case 3: {
				((UserFragment) ((PluginManager) target).target).bindProfile((JSONObject) argument);
				return;
			} case 4: // Tags the views with the transition's set and clear tags: private in the
				// constraintlayout library, which runs it itself; no app code posts this kind.
			return; case 5: ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
			return; case 6: ((ExtensionEmbeddingBackend.SplitListenerWrapper) target).getCallback().accept((ArrayList) argument);
			return; case 7: {
				((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target).getCallback().accept((WindowLayoutInfo) argument);
				return;
			} case 8: ((Runnable) argument).run(); ((MaterialButton) target).requestLayout();
			// Passes the violation to the listener configured on the policy.
			return; case 9: ((FragmentStrictMode.Policy) target).getListener$fragment_release().onViolation((Violation) argument);
			return; case 10: android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, (Violation) argument);
			// Violation must be unchecked for run() to throw it, so after logging it propagates
			// out of run() to whoever invoked it.
			throw (Violation) argument;
			case 11: ((CompletionPublisher) target).setComparator((Comparator) argument);
			// These static helpers take the fragment as an explicit first argument.
			return; case 12: ToolBeaconColorCalculationFragment.onCalculationResult((ToolBeaconColorCalculationFragment) target, (BeaconColorMixer.Result) argument);
			return; case 13: ToolBeaconColorCalculationFragment.onCalculationError((ToolBeaconColorCalculationFragment) target, (Exception) argument);
			return; case 14: ToolLeatherDyeCalculationFragment.onCalculationResult((ToolLeatherDyeCalculationFragment) target, (ArmorDyeMixer.Result) argument);
			return; case 15: ToolLeatherDyeCalculationFragment.onCalculationError((ToolLeatherDyeCalculationFragment) target, (Exception) argument);
			return; case 16: {
				final int defaultFlag = BackupActivity.defaultFlag;
				final BackupActivity fragment = (BackupActivity) target;
				{
					fragment.getClass();
					// The exception message is appended by string concatenation, so a null message
					// appears as the text "null".
					Toast.makeText(fragment, "导出失败: " + ((Exception) argument).getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
			} case 17: {
				final int defaultFlag = CheckUpdateActivity.defaultFlag;
				((CheckUpdateActivity) target).showError((String) argument);
				return;
			} case 18: {
				final CrashLogActivity fragment = (CrashLogActivity) target;
				final CrashLogAdapter adapter = fragment.adapter;
				final ArrayList entries = (ArrayList) argument;
				{
					// The adapter takes the list reference itself and is fully refreshed.
					adapter.entries = entries;
					adapter.notifyDataSetChanged();
					// The pull-to-refresh spinner stops whether or not any entries came back.
					fragment.binding.refreshLayout.setRefreshing(false);
					boolean empty = entries.isEmpty();
					// An empty log shows the empty text and hides the export button, so there is
					// nothing to export.
					fragment.binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
					fragment.binding.fabExport.setVisibility(empty ? View.GONE : View.VISIBLE);
					return;
				}
			} case 19: {
				final int none = CreatePostActivity.NONE;
				final CreatePostActivity fragment = (CreatePostActivity) target;
				{
					// Submission is re-enabled before the network error is reported.
					fragment.setSubmitting(false);
					Toast.makeText(fragment, "网络异常：" + (String) argument, Toast.LENGTH_SHORT).show();
					return;
				}
			} case 20: {
				final DeveloperActivity fragment = (DeveloperActivity) target;
				final DeveloperAdapter adapter = fragment.adapter;
				{
					adapter.developers = (ArrayList) argument;
					adapter.notifyDataSetChanged();
					return;
				}
			} case 21: {
				final int none = DeveloperActivity.NONE;
				Toast.makeText((DeveloperActivity) target, (String) argument, Toast.LENGTH_SHORT).show();
				return;
			} case 22: {
				final ForgotPasswordActivity fragment = (ForgotPasswordActivity) target;
				{
					AppLogger.debug(fragment.logTag, "User successfully retrieved password");
					// The dialog shows the argument text, and its close button is handled by
					// DialogClickListener kind 4.
					new MaterialAlertDialogBuilder(fragment).setTitle("找回成功").setMessage((String) argument).setNegativeButton("关闭", new DialogClickListener(4, fragment)).show();
					return;
				}
			} case 23: {
				final Uri uri = (Uri) argument;
				final int defaultCode = ImportBackupActivity.defaultCode;
				final ImportBackupActivity fragment = (ImportBackupActivity) target;
				{
					// Reads the backup file and writes its entries into the settings store.
					try {
						JSONObject root;
						JSONObject data;
						String line;
						Tag tag;
						String value, key;
						Registry editor;
						int version;
						{
							StringBuilder sb = new StringBuilder();
							// If openInputStream yields null, InputStreamReader throws
							// NullPointerException, which the outer catch reports through kind 24.
							// try-with-resources closes the reader on every path.
							try (BufferedReader reader = new BufferedReader(new InputStreamReader(fragment.getContentResolver().openInputStream(uri)))) {
								while ((line = reader.readLine()) != null) {
									// Lines are rejoined with "\n"; the extra trailing newline
									// does not affect JSON parsing.
									sb.append(line).append("\n");
								}
							}
							root = new JSONObject(sb.toString());
						}
						// A missing or non-numeric version reads as 0. Any value other than 1
						// stops before the store is touched.
						if ((version = root.optInt("version", 0)) != 1) {
							fragment.runOnUiThread(new SettingsApplyTask(fragment, version, 4));
							return;
						}
						data = root.getJSONObject("data");
						// Without a store nothing is written, and DispatchTask kind 16 reports the
						// problem.
						if ((editor = BundleUtils.tokenStore) == null) {
							fragment.runOnUiThread(new DispatchTask(16, fragment));
							return;
						}
						{
							Iterator<String> iterator = data.keys();
							int skipped = 0;
							while (iterator.hasNext()) {
								key = iterator.next();
								try {
									// An IllegalArgumentException from any step skips only this
									// key. NumberFormatException is one, so "abc" under an INT tag
									// counts as skipped rather than aborting.
									tag = Tag.fromKey(key);
									// A JSONException here is not caught per key, so it ends the
									// whole import through the outer catch.
									value = data.getString(key);
									switch (tag.getType()) {
										case STRING: {
											editor.put(key, value);
											break;
										} case INT: {
											editor.put(key, Integer.parseInt(value));
											break;
										} case BOOLEAN: {
											// parseBoolean never throws; any text other than
											// "true", in any case, stores false.
											editor.put(key, Boolean.parseBoolean(value));
										}
									}
									// Counted only after put returns. For example, two INT keys
									// holding "5" and "x" give imported 1 and skipped 1.
									importedCount++;
								} catch (IllegalArgumentException e) {
									skipped++;
								}
							}
							// The store is flushed once after all keys, and then the counts are
							// posted for display.
							editor.flush();
							fragment.runOnUiThread(new io.github.rosemoe.sora.widget.component.ImportResultRunnable(fragment, importedCount, skipped, 1));
						}
					} catch (Exception e) {
						// Any failure is shown by a fresh instance of kind 24 on the UI thread.
						fragment.runOnUiThread(new DispatchRunnable(24, fragment, e));
					}
					return;
				}
			} case 24: {
				final int defaultCode = ImportBackupActivity.defaultCode;
				final ImportBackupActivity fragment = (ImportBackupActivity) target;
				{
					fragment.getClass();
					// The duration 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(fragment, "导入失败: " + ((Exception) argument).getMessage(), 0).show();
					return;
				}
			} case 25: {
				final int defaultCode = LoginActivity.defaultCode;
				final LoginActivity fragment = (LoginActivity) target;
				{
					// Loading is cleared before the error is shown, so the form is usable again.
					fragment.setLoading(false);
					fragment.showError((String) argument);
					return;
				}
			} case 26: {
				final int defaultCode = MyMessagesActivity.defaultCode;
				final MyMessagesActivity fragment = (MyMessagesActivity) target;
				{
					fragment.getClass();
					Toast.makeText(fragment, (String) argument, Toast.LENGTH_SHORT).show();
					return;
				}
			} case 27: {
				final int defaultValue = RunLogActivity.DEFAULT_VALUE;
				final RunLogActivity fragment = (RunLogActivity) target;
				final File file = (File) argument;
				{
					fragment.getClass();
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					// The authority is the package name plus ".fileprovider" and must match a
					// FileProvider declared for the app. getUriForFile throws
					// IllegalArgumentException for a file outside that provider's configured
					// paths.
					intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(fragment, fragment.getPackageName() + ".fileprovider", file));
					// Lets the receiving app read the shared file.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// A chooser lets the user pick the receiving app.
					fragment.startActivity(Intent.createChooser(intent, "导出日志"));
					return;
				}
			} case 28: {
				PluginManager registry = (PluginManager) target;
				registry.getClass();
				CommandResult result = (CommandResult) argument;
				final TerminalActivity fragment = (TerminalActivity) registry.target;
				final TerminalResultAdapter adapter = ((TerminalActivity) registry.target).resultAdapter;
				{
					// The final result overwrites the fields of the last entry in place rather
					// than appending a new row. With an empty list nothing is updated.
					final ArrayList<CommandResult> currentList = adapter.results;
					if (!currentList.isEmpty()) {
						CommandResult lastResult = ((currentList.get(currentList.size() - 1)));
						lastResult.output = ((String) result.output);
						lastResult.markdown = (String) result.markdown;
						lastResult.error = ((String) result.error);
						lastResult.duration = result.duration;
						adapter.notifyItemChanged(currentList.size() - 1);
					}
					// Keeps the newest entry in view after the update.
					fragment.binding.rvResults.scrollToPosition(fragment.resultAdapter.results.size() - 1);
					return;
				}
			} default: {
				// Handles every kind not listed above, with a CommandState argument.
				CommandState state = (CommandState) argument;
				final TerminalActivity fragment = (TerminalActivity) ((PluginManager) target).target;
				final TerminalResultAdapter adapter = ((TerminalActivity) ((PluginManager) target).target).resultAdapter;
				{
					final ArrayList<CommandResult> currentList = adapter.results;
					if (!currentList.isEmpty()) {
						// Only the state of the last entry changes, and only that row is redrawn.
						currentList.get(currentList.size() - 1).state = state;
						adapter.notifyItemChanged(currentList.size() - 1);
					}
					fragment.binding.rvResults.scrollToPosition(fragment.resultAdapter.results.size() - 1);
					// Only SUCCESS or ERROR resets the global status label; other states leave it
					// unchanged.
					if (state == CommandState.SUCCESS || state == CommandState.ERROR) {
						fragment.binding.tvGlobalState.setText("空闲");
					}
				}
			}
		}
	}
}
