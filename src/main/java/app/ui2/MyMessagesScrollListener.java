/*
 * Scroll listener that drives paging for the messages list. On every scroll it checks whether the
 * last visible row lies within the final three items. If so, and no load is running, the binding
 * exists and currentPage is below totalPages, it asks the activity to load the next page. The
 * loading flag it checks is cleared by the update and refresh runnables, which keeps scrolling
 * from starting overlapping loads.
 */
package app.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.MyMessagesActivity;

public final class MyMessagesScrollListener extends RecyclerView.OnScrollListener {
    public final MyMessagesActivity activity;

    public MyMessagesScrollListener(MyMessagesActivity myMessagesActivity) {
        this.activity = myMessagesActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast gives null when no layout manager is set, and the null check below then skips
        // paging.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        MyMessagesActivity myMessagesActivity = this.activity;
        int itemCount = myMessagesActivity.adapter.messages.size();
        // Load the next page once the last three items come into view
        if (linearLayoutManager != null && itemCount > 0 && linearLayoutManager.findLastVisibleItemPosition() >= itemCount - 3) {
            // Example: with 20 items, reaching position 17 or later calls loadPage(currentPage +
            // 1) only if loading is false and currentPage is below totalPages.
            if (!myMessagesActivity.loading && myMessagesActivity.binding != null && myMessagesActivity.currentPage < myMessagesActivity.totalPages) {
                myMessagesActivity.loadPage(myMessagesActivity.currentPage + 1);
            }
        }
    }
}
