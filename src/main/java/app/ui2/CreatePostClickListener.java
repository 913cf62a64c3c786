/*
 * Handles clicks on the post-creation screen, with one listener class serving several buttons
 * through the mode given at construction. Mode 0 closes the activity. Mode 1 opens a loading
 * dialog and requests the forum section list. Any other mode checks the title, body and chosen
 * section, then sends a create-post request. Both requests put the stored token in the URL query
 * and pass their outcome to callback objects that hold the same activity, so results arrive
 * through those callbacks rather than through this method.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.holder.BundleUtils;
import app.log.HttpClient;
import app.ui.callbacks.PluginManager;
import com.bumptech.glide.c_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import http.HttpRequestBuilder;
import io.elmelix.mio.CreatePostActivity;

import java.util.HashMap;

import api.ApiClientProvider;
import okio.a_2;

public final class CreatePostClickListener
    implements android.view.View.OnClickListener {
  public final CreatePostActivity activity;

  /**
   * Picks the branch taken in onClick; 0 and 1 have fixed meanings and every other value means
   * submit.
   */
  public final int mode;

  public CreatePostClickListener(CreatePostActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CreatePostActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        {
          int flag = CreatePostActivity.NONE;
          activity.finish();
          break;
        }
      case 1:
        {
          int flag = CreatePostActivity.NONE;
          // The user cannot dismiss the dialog, and the same instance goes to both callbacks so
          // that whichever one runs can fill or close it.
          AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
              .setTitle("选择板块")
              .setMessage("加载中...")
              .setCancelable(false)
              .show();
          HttpClient httpClient = HttpClient.getInstance();
          String path = "user-api/bbs-api/forum-sections.php";
          HttpRequestBuilder builder = httpClient.request(path);
          String tokenKey = "app_token";
          builder.addParam(tokenKey, BundleUtils.getToken());
          String url = builder.build();
          PluginManager client = ApiClientProvider.getClient();
          PluginManager request = client.createRequest(url);

          // Two separate callback instances over the same activity and dialog are registered, one
          // as result listener and one as error callback.
          SectionsLoadCallback resultCallback = new SectionsLoadCallback(activity, dialog);
          request.setResultListener(resultCallback);

          SectionsLoadCallback errorCallback = new SectionsLoadCallback(activity, dialog);
          request.setCallback(errorCallback);

          request.execute();
          break;
        }
      default:
        {
          String title = a_2.trimmedText(activity.binding.etTitle);
          String content = a_2.trimmedText(activity.binding.etContent);
          // The title check alone sets valid, and the later checks can only clear it, so a submit
          // needs all three to pass; for example, a filled title with an empty body ends as false.
          boolean valid;
          if (title.isEmpty()) {
            valid = false;
            String titleError = "标题不能为空";
            activity.binding.tilTitle.setError(titleError);
          } else {
            valid = true;
            TextInputLayout titleLayout = activity.binding.tilTitle;
            titleLayout.setError(null);
          }
          // Every check runs even after one fails, so each field shows its own error at once
          // instead of one per attempt.
          if (content.isEmpty()) {
            valid = false;
            String contentError = "正文不能为空";
            activity.binding.tilContent.setError(contentError);
          } else {
            TextInputLayout contentLayout = activity.binding.tilContent;
            contentLayout.setError(null);
          }
          int sectionId = activity.sectionId;
          // A section id of zero or less counts as no section chosen.
          if (sectionId <= 0) {
            valid = false;
            String sectionError = "请选择板块";
            Toast.makeText(activity, sectionError, Toast.LENGTH_SHORT).show();
          }
          if (valid) {
            // Submitting state is entered only after validation passes, so a rejected form never
            // enters it.
            boolean submitting = true;
            activity.setSubmitting(submitting);
            HashMap params = new HashMap();
            String titleKey = "title";
            params.put(titleKey, title);
            String contentKey = "content";
            params.put(contentKey, content);
            String sectionKey = "section_id";
            int selectedSection = activity.sectionId;
            // The section id goes into the JSON body as an int, while action and token go into the
            // URL query.
            params.put(sectionKey, selectedSection);
            String path = "user-api/bbs-api/posts.php";
            HttpRequestBuilder builder = HttpClient.getInstance().request(path);
            String actionKey = "action";
            String actionValue = "create";
            builder.addParam(actionKey, actionValue);
            String tokenKey = "app_token";
            builder.addParam(tokenKey, BundleUtils.getToken());
            String url = builder.build();
            PluginManager client = ApiClientProvider.getClient();
            // Unlike the section load, which uses createRequest, this request is built with
            // wrapRequest and gets an Authorization header before the JSON body is set.
            PluginManager request = client.wrapRequest(url);
            String headerName = "Authorization";
            String authHeader = c_2.authorizationHeader();
            request.addHeader(headerName, authHeader);
            request.setJsonBody(params);
            // Results go to a CreatePostCallback in mode 2 and failures to a second one in mode 0.
            CreatePostCallback resultCallback = new CreatePostCallback(activity, 2);
            request.setResultListener(resultCallback);
            request.setCallback(new CreatePostCallback(activity, 0));
            request.execute();
          }
        }
    }
  }
}
