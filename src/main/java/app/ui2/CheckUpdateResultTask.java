/*
 * A Runnable that shows the "update available" state, using the strings CheckUpdateCallback parsed
 * from the reply. Its visibility settings match mode 3 of CheckUpdateUiTask with the
 * update-available layout and the up-to-date layout swapped, and the update button shown.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.CheckUpdateActivity;

public final class CheckUpdateResultTask implements Runnable {
    public final CheckUpdateActivity activity;
    public final String title;
    public final String description;
    public final String changelog;
    public final String currentVersion;
    public final String latestVersion;

    public CheckUpdateResultTask(CheckUpdateActivity activity, String title, String description, String changelog, String currentVersion, String latestVersion) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.changelog = changelog;
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
    }

    @Override
    public void run() {
        // Hides the loading and up-to-date layouts and shows the update-available layout and the
        // button, so only one state layout is visible.
        activity.binding.cardUpdateInfo.setVisibility(View.VISIBLE);
        activity.binding.layoutLoading.setVisibility(View.GONE);
        activity.binding.layoutUpdateAvailable.setVisibility(View.VISIBLE);
        activity.binding.layoutUpToDate.setVisibility(View.GONE);
        activity.binding.btnUpdate.setVisibility(View.VISIBLE);
        activity.binding.tvShizukuVersion.setText(title);
        // The two versions are joined with " > ". For example, "1.0" and "1.2" give text ending in
        // "1.0 > 1.2".
        activity.binding.tvNewVersion.setText("发现有新版本: " + currentVersion + " > " + latestVersion);
        // The description and changelog are passed to updateService.setMarkdown rather than set as
        // plain text.
        activity.updateService.setMarkdown(activity.binding.tvUpdateDescription, description);
        activity.updateService.setMarkdown(activity.binding.tvChangelog, changelog);
    }
}
