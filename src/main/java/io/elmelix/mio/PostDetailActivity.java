/*
 * Shows one forum post: it reads the post id from the launching intent, sends a detail request and
 * a comment-list request for that id, and binds the view model's LiveData fields to the layout.
 * Both requests are built from the shared apiClient, given their parameters and listeners, then
 * executed, all inside onCreate, so they are sent again whenever the activity is recreated.
 * Rendering happens only through the observers registered at the end, which receive values once
 * the view model holds them.
 */
package io.elmelix.mio;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.RequestLogAndInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.PluginManager;

import app.log.HttpClient;

import io.elmelix.mio.databinding.ActivityPostDetailBinding;

import app.ui2.ActivityEventHandler;
import app.ui2.PostDetailObserver;
import app.ui2.PostDetailObserver2;

import api.ApiClientProvider;

import app.holder.BundleUtils;

import app.viewmodel.PostDetailViewModel;

/** 帖子详情页面 */
public class PostDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int postId;
    public PostDetailViewModel viewModel;
    public final PluginManager apiClient = ApiClientProvider.create();

    @Override
    public final void onCreate(Bundle savedInstanceState) { // 重写安卓生命周期_创建阶段方法。
        super.onCreate(savedInstanceState); // 调用父类原生框架的初始化逻辑。

        // A missing POST_ID extra leaves postId at 0, and both requests then ask for id "0".
        postId = getIntent().getIntExtra("POST_ID", DEFAULT_VALUE);
        ActivityPostDetailBinding binding = ActivityPostDetailBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this); // 全面屏沉浸式适配。
        setContentView(binding.getRoot()); // 渲染视图绑定布局。

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(16, binding));

        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(PostDetailViewModel.class);

        // ---- 工具栏返回 ----
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(23, this)); // 绑定组件点击交互事件。

        // ---- 帖子详情 API ----
        String url = HttpClient.getInstance().url("user-api/bbs-api/posts.php").build();
        PluginManager request = apiClient.createRequest(url);
        request.putParam("action", "detail");
        request.putParam("app_token", BundleUtils.getToken());
        // The id travels as text: postId 42 becomes the parameter id=42.
        request.putParam("id", String.valueOf(postId));
        request.setResultListener(new ActivityEventHandler(17, this));
        request.setCallback(new RequestLogAndInsetsListener(21));
        request.execute();

        // ---- 评论 API ----
        PluginManager commentsRequest = apiClient.createRequest(HttpClient.getInstance().url("user-api/bbs-api/comments.php")
                .build());
        commentsRequest.putParam("action", "list");
        // Comments are listed by target type and target id; the type is sent as the string "1",
        // with the post id as target_id.
        commentsRequest.putParam("target_type", String.valueOf(1));
        commentsRequest.putParam("app_token", BundleUtils.getToken());
        commentsRequest.putParam("target_id", String.valueOf(postId));
        commentsRequest.setResultListener(new RequestLogAndInsetsListener(22));
        commentsRequest.setCallback(new RequestLogAndInsetsListener(21));
        commentsRequest.execute();

        // ---- 观察 ViewModel 数据 ----
        viewModel.author.observe(this, binding.authorNickname::setText);
        // Observers are tied to this activity's lifecycle, so LiveData delivers values only while
        // it is at least started and removes them on destroy; author and extraInfo go straight
        // into TextView text, while the other fields go through observer objects that also hold
        // the binding.
        viewModel.userLevel.observe(this, new PostDetailObserver2(this, binding, 0));
        viewModel.location.observe(this, new PostDetailObserver2(this, binding, 1));
        viewModel.extraInfo.observe(this, binding.authorUserLevelTitle::setText);
        viewModel.summary.observe(this, new PostDetailObserver(2, binding));
        viewModel.content.observe(this, new PostDetailObserver2(this, binding, 2));
        viewModel.commentCount.observe(this, new PostDetailObserver(3, binding));
        viewModel.viewCount.observe(this, new PostDetailObserver(0, binding));
        viewModel.shareCount.observe(this, new PostDetailObserver(1, binding));
    }
}
