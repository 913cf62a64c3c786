/*
 * Tests the forum screens against AccountServer, which is started before each test with a
 * logged-in "mio" session and stopped after it. The post helper creates posts directly over HTTP
 * with that session's token, so the screens find data on the server. Screens load asynchronously,
 * so tests wait with AccountServer.settle and then use row to force a layout, so that RecyclerView
 * rows exist to read and click. The tests cover listing a section's posts, refreshing and opening
 * them, switching and restoring tabs, showing a post, and creating posts and sections. Results are
 * checked by querying the server's list endpoints.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.log.HttpClient;
import io.elmelix.mio.navigation.ForumFragment;
import io.elmelix.mio.navigation.ForumPostsFragment;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forum: sections, a section's posts, a post, and writing posts and sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForumTest {
    /**
     * Bearer token from the login in start, used only by the post helper.
     */
    private String token;

    @Before
    public void start() throws Exception {
        AccountServer.start();
        // Each test begins with a freshly started server and a new session.
        token = AccountServer.logIn("mio", "secret1");
    }

    @After
    public void stop() {
        AccountServer.stop();
    }

    /**
     * Creates a post in section 1 with the test session's bearer token, without going through any
     * screen.
     */
    private void post(String title, String content) throws Exception {
        AccountServer.post("user-api/bbs-api/posts.php?action=create",
                new JSONObject().put("title", title).put("content", content).put("section_id", 1), "Bearer " + token);
    }

    /** Lays the list out so its rows exist, and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 1080x4000 so the adapter binds its rows.
        // findViewHolderForAdapterPosition returns null for a position that has no bound row, and
        // the itemView access below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sectionsAreListedAndOneOpensWithItsName() throws Exception {
        // A bare AppCompatActivity hosts the fragment so ForumFragment can be tested without the
        // home screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ForumFragment forum = new ForumFragment();
        // commitNow attaches the fragment right away, so its adapter and binding exist when the
        // wait below reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();
        // The server has one section, so the wait is for one item and for the list to be visible.
        AccountServer.settle(() -> forum.adapter.getItemCount() == 1 && forum.binding.recyclerView.getVisibility() == View.VISIBLE);
        View first = row(forum.binding.recyclerView, 0);
        assertEquals("综合讨论", ((TextView) first.findViewById(R.id.tvSectionName)).getText().toString());
        // Clicking the row must start ForumSectionActivity and pass the section's id 1 and its
        // name as extras.
        first.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumSectionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("section_id", 0));
        assertEquals("综合讨论", open.getStringExtra("section_name"));
    }

    @Test
    public void aSectionsPostsAreListedRefreshedAndOpened() throws Exception {
        post("第一帖", "你好");
        // The list drops an answer that comes before its view is on screen, so the first one is
        // held until the screen is shown.
        CountDownLatch shown = new CountDownLatch(1);
        // Wraps the shared client so that every request first waits on the latch, for at most 10
        // seconds. Once the latch has been counted down, await returns at once for all later
        // requests.
        HttpClient.getInstance().client = HttpClient.getInstance().client.newBuilder().addInterceptor(chain -> {
            try {
                shown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        Intent intent = new Intent().putExtra("section_id", 1).putExtra("section_name", "综合讨论");
        // setup runs the activity up to resumed while the posts fragment's first request is still
        // held in the interceptor.
        ForumSectionActivity section = Robolectric.buildActivity(ForumSectionActivity.class, intent).setup().get();
        ForumPostsFragment posts = (ForumPostsFragment) section.postsFragment;
        // Releases the held request now that the screen is shown.
        shown.countDown();
        AccountServer.settle(() -> posts.adapter.getItemCount() == 1);
        assertEquals("第一帖", ((TextView) row(posts.binding.recyclerView, 0).findViewById(R.id.tvTitle)).getText().toString());

        post("第二帖", "再见");
        // Sets refreshing before calling the listener, so the wait below can see the indicator
        // turn off when the reload ends.
        posts.binding.swipeRefresh.setRefreshing(true);
        // Calls the refresh listener directly, as a pull-to-refresh gesture would, after a second
        // post has been created on the server.
        new app.ui.callbacks.ForumPostsRefreshListener(posts).onRefresh();
        AccountServer.settle(() -> posts.adapter.getItemCount() == 2 && !posts.binding.swipeRefresh.isRefreshing());
        // The list puts the newest post first, so "第二帖" is at index 0 and the first post, id 1, is
        // at index 1.
        assertEquals("第二帖", ((io.elmelix.mio.bean.ForumPost) posts.adapter.posts.get(0)).getTitle());
        // Row 1 is the older post, which is why the started PostDetailActivity must carry POST_ID
        // 1.
        row(posts.binding.recyclerView, 1).performClick();
        Intent open = shadowOf(section).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("POST_ID", 0));

        TabLayout tabs = section.binding.tabLayout;
        // Selecting the second tab must hide the posts fragment and make resourcesFragment the
        // active one.
        tabs.selectTab(tabs.getTabAt(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(posts.isHidden());
        assertEquals(section.resourcesFragment, section.activeFragment);
    }

    @Test
    public void theResourcesTabStaysSelectedWhenTheSectionIsRecreated() {
        // Only section_id is passed; these tab checks do not need section_name.
        ActivityController<ForumSectionActivity> controller = Robolectric.buildActivity(ForumSectionActivity.class,
                new Intent().putExtra("section_id", 1)).setup();
        TabLayout tabs = controller.get().binding.tabLayout;
        tabs.selectTab(tabs.getTabAt(1));
        // recreate destroys the activity and builds a new one from saved state, and the selected
        // tab, index 1, must survive it.
        controller.recreate();
        ForumSectionActivity section = controller.get();
        tabs = section.binding.tabLayout;
        assertEquals(1, tabs.getSelectedTabPosition());
        // Switching back to the first tab on the recreated activity must show its posts fragment
        // again.
        tabs.selectTab(tabs.getTabAt(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(section.postsFragment.isHidden());
    }

    @Test
    public void aPostIsShownWithItsAuthorAndCounts() throws Exception {
        // The content is written with ** markers, and the detail screen must show it rendered as
        // plain "你好".
        post("第一帖", "**你好**");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("POST_ID", 1)).setup().get();
        TextView content = detail.findViewById(R.id.postContent);
        // The author nickname appearing is the sign that the post has loaded; the other fields are
        // read after it.
        AccountServer.settle(() -> "mio".equals(((TextView) detail.findViewById(R.id.authorNickname)).getText().toString()));
        assertEquals("你好", content.getText().toString());
        assertEquals("刚刚", ((TextView) detail.findViewById(R.id.createdAt)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.like)).getText().toString());
        assertEquals("新手", ((TextView) detail.findViewById(R.id.authorUserLevelTitle)).getText().toString());

        // a post that is gone says so
        Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("POST_ID", 99)).setup();
        // POST_ID 99 does not exist on the server, so the screen must show the post-missing toast.
        AccountServer.settle(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickASectionAndWriteAPost() throws Exception {
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        // The picker dialog appears only after the sections load, so the wait is for an
        // AlertDialog that has a list view.
        activity.binding.btnPickSection.performClick();
        AccountServer.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        // Item 0 is the single section, which sets both the shown name and sectionId 1.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals("综合讨论", activity.binding.tvSection.getText().toString());
        assertEquals(1, activity.sectionId);
        // Submitting with empty fields must set errors on both the title and content layouts.
        activity.binding.btnSubmit.performClick();
        assertEquals("标题不能为空", activity.binding.tilTitle.getError().toString());
        assertEquals("正文不能为空", activity.binding.tilContent.getError().toString());

        activity.binding.etTitle.setText("新帖");
        activity.binding.etContent.setText("正文");
        activity.binding.btnSubmit.performClick();
        // The activity finishes only after the server has accepted the post.
        AccountServer.settle(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Lists section 1's posts over HTTP; the new post must come back at index 0.
        JSONArray list = AccountServer.post("user-api/bbs-api/posts.php?action=list&section_id=1", new JSONObject(), null)
                .getJSONObject("data").getJSONArray("list");
        assertEquals("新帖", list.getJSONObject(0).getString("title"));
    }

    @Test
    public void createASection() throws Exception {
        CreateForumSectionActivity activity = Robolectric.buildActivity(CreateForumSectionActivity.class).setup().get();
        // An empty name must be rejected on the form with an error on its layout.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("板块名称不能为空", ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.tilName)).getError().toString());

        ((TextView) activity.findViewById(R.id.etName)).setText("资源分享");
        // Choosing the resource option must store the section with type 1.
        activity.findViewById(R.id.rbResource).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        AccountServer.settle(activity::isFinishing);
        assertEquals("板块创建成功，等待管理员审核", ShadowToast.getTextOfLatestToast());
        // The section created by this test is at index 1, after the server's existing section at
        // index 0.
        JSONObject created = AccountServer.post("user-api/bbs-api/forum-sections.php?action=list", new JSONObject(), null)
                .getJSONObject("data").getJSONArray("list").getJSONObject(1);
        assertEquals("资源分享", created.getString("name"));
        assertEquals(1, created.getInt("type"));
    }
}
