/*
 * A Runnable for each update-check outcome except "update available". CheckUpdateCallback picks
 * the outcome with mode. Modes 0 to 2 report an error through showError, and mode 3 shows the
 * up-to-date layout. Any other value hides the update card and shows the info card instead.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.CheckUpdateActivity;

public final class CheckUpdateUiTask implements Runnable {
    public final int mode;
    public final CheckUpdateActivity activity;

    public CheckUpdateUiTask(CheckUpdateActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Modes map to: 0 a JSON parse failure, 1 a non-200 HTTP status, 2 a failed request, 3 no
        // update needed. Any other value, including the 4 sent for body code 404, takes the
        // default branch.
        switch (mode){
            case 0 -> {
                activity.showError("数据解析失败");
            }
            case 1 -> {
                activity.showError("服务器异常");
            }
            case 2 -> {
                activity.showError("请求失败");
            }
            case 3 -> {
                activity.binding.cardUpdateInfo.setVisibility(View.VISIBLE);
                activity.binding.layoutLoading.setVisibility(View.GONE);
                activity.binding.layoutUpdateAvailable.setVisibility(View.GONE);
                activity.binding.layoutUpToDate.setVisibility(View.VISIBLE);
                activity.binding.btnUpdate.setVisibility(View.GONE);
                activity.binding.tvShizukuVersion.setText("更新信息");
            }
            default -> {
                // resetCards runs first, so the visibility settings below are the ones left in
                // place after it.
                activity.resetCards();
                activity.binding.cardUpdateInfo.setVisibility(View.GONE);
                activity.binding.layoutLoading.setVisibility(View.GONE);
                activity.binding.layoutUpdateAvailable.setVisibility(View.GONE);
                activity.binding.layoutUpToDate.setVisibility(View.GONE);
                activity.binding.btnUpdate.setVisibility(View.GONE);
                activity.binding.cardInfo.setVisibility(View.VISIBLE);
                activity.binding.tvInfoMsg.setText("暂无版本信息");
            }
        }
    }
}
