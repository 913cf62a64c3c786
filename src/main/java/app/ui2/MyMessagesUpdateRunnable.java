/*
 * Runnable that applies one fetched page of messages to the activity's adapter. It is ignored
 * unless requestId matches requestSeq and the binding still exists. Mode 1 replaces the list and
 * toggles between the empty layout and the list. Other modes append and notify only the inserted
 * range. It then records the page count, clears loading and stops the refresh spinner, which lets
 * the scroll listener page again.
 */
package app.ui2;

import android.view.View;

import app.ui3.MessageAdapter;
import io.elmelix.mio.MyMessagesActivity;

import java.util.ArrayList;
import java.util.List;

public final class MyMessagesUpdateRunnable implements Runnable {
    public final int mode;
    public final MyMessagesActivity activity;
    public final List itemList;
    /**
     * Stored into totalPages, so it is the page count reported by the request, not the index of
     * this page.
     */
    public final int page;
    public final long requestId;

    public MyMessagesUpdateRunnable(MyMessagesActivity activity, long requestId, int mode, List itemList, int page) {
        this.activity = activity;
        this.requestId = requestId;
        this.mode = mode;
        this.itemList = itemList;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyMessagesActivity activity = this.activity;
        List itemList = this.itemList;
        // A stale requestId or a released binding drops this page entirely, so an older response
        // cannot overwrite a newer list.
        if (this.requestId == activity.requestSeq && activity.binding != null) {
            if (mode == 1) {
                // First page: replace the whole list
                MessageAdapter adapter = activity.adapter;
                ArrayList messages = adapter.messages;
                messages.clear();
                if (itemList != null) {
                    messages.addAll(itemList);
                }
                // A full rebind is needed because every row may have changed after the clear and
                // refill.
                adapter.notifyDataSetChanged();
                // An empty first page shows the empty layout instead of the list.
                if (itemList == null || itemList.isEmpty()) {
                    activity.binding.layoutLoading.setVisibility(View.GONE);
                    activity.binding.layoutEmpty.setVisibility(View.VISIBLE);
                    activity.binding.layoutError.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.binding.layoutLoading.setVisibility(View.GONE);
                    activity.binding.layoutEmpty.setVisibility(View.GONE);
                    activity.binding.layoutError.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Further pages: append to the end
                MessageAdapter adapter = activity.adapter;
                // A null or empty later page leaves the list untouched, but loading is still
                // cleared below.
                if (itemList != null && !itemList.isEmpty()) {
                    ArrayList messages = adapter.messages;
                    // Example: 20 existing messages plus 10 new ones calls
                    // notifyItemRangeInserted(20, 10), so only the new rows are bound.
                    int size = messages.size();
                    messages.addAll(itemList);
                    adapter.notifyItemRangeInserted(size, itemList.size());
                }
            }
            // Clamped to at least 1. For example, a page value of 0 stores 1, so the scroll
            // listener's currentPage < totalPages check stops paging once currentPage is 1.
            activity.totalPages = Math.max(page, 1);
            activity.loading = false;
            activity.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
