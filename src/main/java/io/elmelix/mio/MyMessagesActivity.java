/*
 * Shows the signed-in user's messages as a paged list. onCreate shows a toast and finishes at once
 * when c_2.ϹθȗϸȐ() is false; otherwise it sets up the MessageAdapter, a reversed
 * LinearLayoutManager, swipe refresh, the retry button and a scroll listener, then loads page 1.
 * loadPage uses the loading flag, currentPage and the requestSeq counter, and passes the current
 * sequence number and page to the request's listeners. getMessageAt and showErrorState are public
 * helpers for code outside the class.
 */
package io.elmelix.mio;

import app.ui.callbacks.RequestCallback;
import app.ui.callbacks.PluginManager;

import api.ApiClientProvider;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import http.HttpRequestBuilder;

import com.bumptech.glide.c_2;

import app.log.HttpClient;

import io.elmelix.mio.bean.Message;
import io.elmelix.mio.databinding.ActivityMyMessagesBinding;

import java.util.ArrayList;

import app.ui2.MyMessagesScrollListener;
import app.ui2.ActivityEventHandler;
import app.ui2.MyMessagesClickListener;
import app.ui2.MyMessagesRefreshCallback;

import app.ui3.MessageAdapter;

import app.action.PendingAction;

import app.holder.BundleUtils;

public class MyMessagesActivity extends AppCompatActivity {

    public static final int defaultCode;

    public long requestSeq;
    public ActivityMyMessagesBinding binding;
    public MessageAdapter adapter;
    public boolean loading;
    public int currentPage = 1;
    public int totalPages = 1;

    static {
        defaultCode = 0;
    }

    /**
     * Adds app_token, then action only when it is non-null, then reads the varargs as key/value
     * pairs: ("page","2","pageSize","50") adds page=2 and pageSize=50. The loop needs i + 1 <
     * length, so an odd last element is dropped; with three params only the first pair is added.
     */
    public static String requestMessages(String action, String... params) {
        HttpRequestBuilder builder = HttpClient.getInstance().request("user-api/api/message.php");
        builder.addParam("app_token", BundleUtils.getToken());
        if (action != null) builder.addParam("action", action);

        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1]);
        }
        return builder.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyMessagesBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(11, binding));
        binding.toolbar.setNavigationOnClickListener(new MyMessagesClickListener(this, 0));

        if (!c_2.ϹθȗϸȐ()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adapter = new MessageAdapter();
        // The adapter's callback is a PluginManager built with code 19 and this activity.
        adapter.callback = new PluginManager(19, this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // After the manager is attached it is switched to reverse layout, which puts adapter
        // position 0 at the bottom, and to stackFromEnd.
        binding.recyclerView.setAdapter(adapter);

        ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                .setReverseLayout(true);
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                .setStackFromEnd(true);

        binding.swipeRefresh.setOnRefreshListener(new MyMessagesRefreshCallback(this));
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        binding.btnRetry.setOnClickListener(new MyMessagesClickListener(this, 1));

        binding.recyclerView.addOnScrollListener(new MyMessagesScrollListener(this));

        // The first load always asks for page 1.
        loadPage(1);
    }

    public final void loadPage(int page) {
        // Only one request runs at a time: a call made while loading is dropped, not queued, and
        // nothing is sent before binding exists.
        if (loading || binding == null) return;
        loading = true;
        // requestSeq is incremented before the request is sent, so each request carries a new
        // number, and currentPage changes at once, before any response arrives.
        final long seq = ++requestSeq;
        currentPage = page;

        // The full-screen loading state appears only when page 1 is loaded into an empty adapter;
        // a refresh with messages on screen, or any later page, keeps the list visible.
        if (page == 1 && adapter.messages.size() == 0) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        final PluginManager presenter = ApiClientProvider.createPluginManager();
        // pageSize is fixed at 50. The string returned by requestMessages is used as the request
        // URL, with the authorization header from c_2.authorizationHeader().
        String url = requestMessages("list",
                "page", String.valueOf(page), "pageSize", String.valueOf(50));
        PluginManager call = presenter.createRequest(url);
        call.setAuthorization(c_2.authorizationHeader());
        // PendingAction gets both the sequence number and the page (code 2), while RequestCallback
        // gets only the sequence number (code 2).
        call.setResultListener(new PendingAction(this, seq, page, 2));
        call.setCallback(new RequestCallback(this, seq, 2));
        call.execute();
    }

    /**
     * Positions outside the list, including negative ones, give null instead of throwing: with 3
     * messages, position 3 gives null.
     */
    public final Message getMessageAt(int position) {
        ArrayList list = adapter.messages;
        return (position >= 0 && position < list.size())
                ? (Message) list.get(position)
                : null;
    }

    /**
     * Leaves the error layout as the only visible state; btnRetry's clicks go to
     * MyMessagesClickListener with code 1.
     */
    public final void showErrorState() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
