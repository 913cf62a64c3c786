/*
 * Shows a forum section's post list in a RecyclerView with pull-to-refresh, a retry button and a
 * create button. The section comes from the "section_id" argument. loadPosts builds a list request
 * sorted newest first and hands its results to RequestCallback objects tagged with a per-request
 * id. UI work goes through postIfAttached, which only posts while the view is attached.
 * showLoading and showContent switch which of the four state layouts is visible.
 */
package io.elmelix.mio.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui3.PostListAdapter;

import api.ApiClientProvider;

import app.ui.callbacks.ForumPostsClickListener;
import app.ui.callbacks.ForumPostsLoadTask;
import app.ui.callbacks.ForumPostsRefreshListener;
import app.ui.callbacks.PluginManager;
import app.ui.callbacks.RequestCallback;

import com.bumptech.glide.c_2;

import app.holder.BundleUtils;

import http.HttpRequestBuilder;

import io.elmelix.mio.databinding.FragmentForumPostsBinding;

import java.util.ArrayList;

import app.log.HttpClient;

public class ForumPostsFragment extends Fragment {

    public FragmentForumPostsBinding binding;
    public PostListAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments or no "section_id" key.
     */
    public int sectionId = 0;
    public boolean loading = false;
    public boolean needsReload = false;
    /**
     * Incremented before each request, so the first request gets id 1. Callbacks and posted tasks
     * carry the id they were created with.
     */
    public long requestId = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForumPostsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            sectionId = getArguments().getInt("section_id", 0);
        }

        adapter = new PostListAdapter();
        adapter.posts = new ArrayList<>();
        // The adapter gets its own refresh listener instance, separate from the one given to the
        // swipe layout.
        adapter.listener = new ForumPostsRefreshListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.btnRetry.setOnClickListener(new ForumPostsClickListener(this, 0));

        binding.swipeRefresh.setOnRefreshListener(new ForumPostsRefreshListener(this));

        binding.fabCreate.setOnClickListener(new ForumPostsClickListener(this, 1));

        showLoading();
        loadPosts();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsReload) {
            loadPosts();
        }
    }

    public final void loadPosts() {
        // Skips the request while a load is in progress, after the fragment is detached, or once
        // onDestroyView has cleared the binding.
        if (loading || !isAdded() || binding == null) {
            return;
        }
        loading = true;
        final long reqId = ++requestId;

        // The full-screen loading layout is shown only when the list is empty, so a refresh keeps
        // existing posts visible.
        if (adapter.posts.size() == 0) {
            showLoading();
        }

        HttpRequestBuilder builder = HttpClient.instance().newRequest("user-api/bbs-api/posts.php");
        builder.param("action", "list");
        builder.param("section_id", String.valueOf(sectionId));
        builder.param("sort_by", "time");
        builder.param("sort_order", "DESC");
        builder.param("app_token", BundleUtils.getToken());
        String params = builder.build();

        PluginManager request = ApiClientProvider.client().createRequest(params);
        request.setAuthorization(c_2.authorizationHeader());
        // Both callbacks get the same reqId and differ only in their last argument.
        request.setResultListener(new RequestCallback(this, reqId, 0));
        request.setCallback(new RequestCallback(this, reqId, 1));
        request.execute();
    }

    public final void postIfAttached(Runnable task, long expectedRequestId) {
        View root = binding != null ? binding.getRoot() : null;
        // With no binding, or no handler on the root because the view is not attached to a window,
        // the task is dropped rather than queued.
        if (root == null || root.getHandler() == null) return;
        root.post(new ForumPostsLoadTask(this, expectedRequestId, task));
    }

    public final void showLoading() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.layoutError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
    }

    public final void showContent() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
    }
}
