/*
 * Runnable that ends a message-list load without adding any data. It acts only while its requestId
 * still equals the activity's requestSeq and the view binding exists, so results from a superseded
 * request or a torn-down screen are dropped. All three type branches run the same steps. They
 * clear the loading flag and stop the swipe-refresh spinner. If the adapter holds no messages,
 * they also switch to the error state.
 */
package app.ui2;

import io.elmelix.mio.MyMessagesActivity;

public final class MyMessagesRefreshRunnable implements Runnable {
    public final int type;
    public final MyMessagesActivity activity;
    public final long requestId;

    public MyMessagesRefreshRunnable(MyMessagesActivity myMessagesActivity, long requestId, int type) {
        this.type = type;
        this.activity = myMessagesActivity;
        this.requestId = requestId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyMessagesActivity myMessagesActivity = this.activity;
        switch (this.type) {
            case 0:
                // A mismatch means requestSeq has moved on to another request, so this outcome no
                // longer applies.
                if (this.requestId == myMessagesActivity.requestSeq && myMessagesActivity.binding != null) {
                    // Clearing loading lets MyMessagesScrollListener request further pages again.
                    myMessagesActivity.loading = false;
                    myMessagesActivity.binding.swipeRefresh.setRefreshing(false);
                    // Messages already shown are kept. Only an empty list is replaced by the error
                    // state.
                    if (myMessagesActivity.adapter.messages.size() == 0) {
                        myMessagesActivity.showErrorState();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.requestId == myMessagesActivity.requestSeq && myMessagesActivity.binding != null) {
                    myMessagesActivity.loading = false;
                    myMessagesActivity.binding.swipeRefresh.setRefreshing(false);
                    if (myMessagesActivity.adapter.messages.size() == 0) {
                        myMessagesActivity.showErrorState();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (this.requestId == myMessagesActivity.requestSeq && myMessagesActivity.binding != null) {
                    myMessagesActivity.loading = false;
                    myMessagesActivity.binding.swipeRefresh.setRefreshing(false);
                    if (myMessagesActivity.adapter.messages.size() == 0) {
                        myMessagesActivity.showErrorState();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
