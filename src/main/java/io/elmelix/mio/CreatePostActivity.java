/*
 * Lets a logged-in user write a forum post in a chosen section. onCreate sets up the layout and
 * leaves at once with a toast if the login check fails. Otherwise it fills sectionId and
 * sectionName from the launching intent; when only an id arrives, it asks the server for that
 * section's details and the result listener takes over. binding, sectionId and sectionName are
 * public fields, and the click listeners and callback built here receive this activity.
 * showSection and setSubmitting are the view updates the activity offers.
 */
package io.elmelix.mio;

import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import http.HttpRequestBuilder;

import com.bumptech.glide.c_2;

import app.log.HttpClient;

import io.elmelix.mio.databinding.ActivityCreatePostBinding;

import api.ApiClientProvider;

import app.ui2.ActivityEventHandler;
import app.ui2.CreatePostCallback;
import app.ui2.CreatePostClickListener;

import app.holder.BundleUtils;

public class CreatePostActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Assigned in onCreate before any listener is set; showSection and setSubmitting read it, so
     * neither can run before onCreate.
     */
    public ActivityCreatePostBinding binding;
    /**
     * Stays 0 unless the intent carries an id greater than 0.
     */
    public int sectionId;
    public String sectionName;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePostBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(1, binding));
        
        binding.toolbar.setNavigationOnClickListener(new CreatePostClickListener(this, 0));
        
        // Runs after the toolbar listener is set but before any request or other listener. On
        // failure the toast says "please log in first", and finish() plus return skip the section
        // fetch and the section and submit button listeners.
        if (!c_2.ϹθȗϸȐ()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // 获取板块信息
        int passedId = getIntent().getIntExtra("section_id", 0);
        String passedName = getIntent().getStringExtra("section_name");
        
        // An id of 0 or less, including the default 0 when the extra is missing, skips both
        // branches: sectionId stays 0, sectionName stays null and the section label keeps its
        // layout text.
        if (passedId > 0) {
            sectionId = passedId;
            // 如果已传递板块名称直接使用，否则从服务器获取
            if (passedName != null && !passedName.isEmpty()) {
                sectionName = passedName;
                showSection();
            } else {
                // Example: passedId 12 with no name builds a request to forum-sections.php with
                // action=detail, id=12 and the stored app token; sectionName stays null at this
                // point.
                HttpRequestBuilder builder = HttpClient.getInstance()
                    .newRequest("user-api/bbs-api/forum-sections.php");
                builder.addParam("action", "detail");
                builder.addParam("id", String.valueOf(passedId));
                builder.addParam("app_token", BundleUtils.getToken());
                String url = builder.build();
                
                PluginManager client = ApiClientProvider.getInstance()
                    .createRequest(url);
                client.setResultListener(new CreatePostCallback(this, 1));
                client.setCallback(new androidx.constraintlayout.core.state.RequestLogAndInsetsListener(19));
                client.execute();
            }
        }
        
        // 选择板块按钮
        binding.btnPickSection.setOnClickListener(new CreatePostClickListener(this, 1));
        
        binding.btnSubmit.setOnClickListener(new CreatePostClickListener(this, 2));
    }
    
    /**
     * Shows sectionName and switches the label to colorOnSurface; a null name leaves the label
     * empty.
     */
    public final void showSection() {
        binding.tvSection.setText(sectionName);
        binding.tvSection.setTextColor(getColor(R.color.colorOnSurface));
    }
    
    /**
     * Swaps the submit button for the progress indicator. true disables and hides the button, sets
     * it to "发布中..." and shows progress; false re-enables and shows the button with "发布帖子" and
     * hides progress.
     */
    public final void setSubmitting(boolean isSubmitting) {
        binding.btnSubmit.setEnabled(!isSubmitting);
        binding.btnSubmit.setText(isSubmitting ? "发布中..." : "发布帖子");
        binding.btnSubmit.setVisibility(isSubmitting ? View.GONE : View.VISIBLE);
        binding.progressSubmit.setVisibility(isSubmitting ? View.VISIBLE : View.GONE);
    }
}
