/*
 * Shows one forum section with two tabs, posts and resources, each backed by a fragment in
 * contentContainer. The section id, name and intro come from the launching intent. On first
 * creation both fragments are added and resources is hidden. After recreation the fragments are
 * found again by tag, and activeFragment is set from which one is hidden. ForumTabListener
 * receives this activity, whose fragment fields are public.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.elmelix.mio.databinding.ActivityForumSectionBinding;
import io.elmelix.mio.navigation.ForumPostsFragment;
import io.elmelix.mio.navigation.ForumResourcesFragment;

import app.ui2.ForumTabListener;
import app.ui2.ActivityEventHandler;

public class ForumSectionActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityForumSectionBinding binding;
    public Fragment postsFragment;
    public Fragment resourcesFragment;
    /**
     * Points at the fragment taken as visible; it is not saved, so it is rebuilt from the
     * fragments' hidden state on recreation.
     */
    public Fragment activeFragment;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForumSectionBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(7, binding));
        
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(19, this));
        
        // 获取传入的板块信息
        int sectionId = getIntent().getIntExtra("section_id", 0);
        String sectionName = getIntent().getStringExtra("section_name");
        String sectionIntro = getIntent().getStringExtra("section_intro");
        
        // Falls back to "板块" when the name is null or empty; the subtitle below is set only for a
        // non-empty intro.
        binding.toolbar.setTitle(sectionName != null && !sectionName.isEmpty() ? sectionName : "板块");
        
        if (sectionIntro != null && !sectionIntro.isEmpty()) {
            binding.toolbar.setSubtitle(sectionIntro);
        }
        
        // 添加 TabLayout tabs
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText("帖子"));
        tabLayout.addTab(tabLayout.newTab().setText("资源"));
        
        // 初始化 Fragments
        if (savedInstanceState == null) {
            postsFragment = new ForumPostsFragment();
            Bundle args = new Bundle();
            args.putInt("section_id", sectionId);
            postsFragment.setArguments(args);
            
            resourcesFragment = new ForumResourcesFragment();
            
            // Resources is added and hidden before posts is added, so posts is the visible
            // fragment at start. The tags "posts" and "resources" are what the restore branch
            // looks up.
            getSupportFragmentManager().beginTransaction()
                .add(R.id.contentContainer, resourcesFragment,"resources")
                .hide(resourcesFragment)
                .add(R.id.contentContainer, postsFragment,"posts")
                .commit();
            activeFragment = postsFragment;
        } else {
            // Either lookup can return null if nothing was restored under that tag; activeFragment
            // then stays postsFragment, possibly null.
            postsFragment = getSupportFragmentManager().findFragmentByTag("posts");
            resourcesFragment = getSupportFragmentManager().findFragmentByTag("resources");
            activeFragment = postsFragment;
            // Resources becomes active only when posts exists and is hidden and resources exists;
            // otherwise the posts tab stays selected.
            if (postsFragment != null && postsFragment.isHidden() && resourcesFragment != null) {
                activeFragment = resourcesFragment;
                // Match the tab highlight to the restored content before the listener is attached.
                tabLayout.getTabAt(1).select();
            }
        }
        
        // Tab 切换监听
        binding.tabLayout.addOnTabSelectedListener(new ForumTabListener(this));
    }
}
