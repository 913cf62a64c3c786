/*
 * A Runnable that copies one snapshot of post detail values into the LiveData fields of the
 * activity's PostDetailViewModel. All values are captured as final fields at construction, so the
 * snapshot cannot change between building the updater and running it. The run method then calls
 * setValue on each LiveData in turn. Because LiveData.setValue must be called on the main thread,
 * run has to execute there.
 */
package app.ui2;

import app.viewmodel.PostDetailViewModel;
import io.elmelix.mio.PostDetailActivity;

/**
 * Updates PostDetailActivity ViewModel data.
 */
public final class PostDetailUpdater implements Runnable {

    /**
     * The activity whose viewModel receives the values; the viewModel is read when run executes,
     * not at construction.
     */
    public final PostDetailActivity activity;
    public final String title;
    public final String author;
    public final String avatarUrl;
    public final String createdAt;
    public final String content;
    public final String summary;
    /**
     * The counters are plain ints, so each LiveData receives an autoboxed Integer.
     */
    public final int likeCount;
    public final int commentCount;
    public final int shareCount;
    public final int viewCount;
    public final int favoriteCount;
    /**
     * liked goes to isLiked, and followed goes to isFollowed.
     */
    public final boolean liked;
    public final boolean followed;
    public final String location;
    public final String extraInfo;
    /**
     * PostDetailObserver2's type 0 branch treats any level above 0 as a case for the primary
     * nickname color.
     */
    public final int userLevel;

    public PostDetailUpdater(PostDetailActivity activity, String title, String author, String avatarUrl,
                            String createdAt, String content, String summary, int likeCount, int commentCount,
                            int shareCount, int viewCount, int favoriteCount, boolean liked, boolean followed,
                            String location, String extraInfo, int userLevel) {
        this.activity = activity;
        this.title = title;
        this.author = author;
        this.avatarUrl = avatarUrl;
        this.createdAt = createdAt;
        this.content = content;
        this.summary = summary;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.viewCount = viewCount;
        this.favoriteCount = favoriteCount;
        this.liked = liked;
        this.followed = followed;
        this.location = location;
        this.extraInfo = extraInfo;
        this.userLevel = userLevel;
    }

    @Override
    public final void run() {
        // Each setValue notifies active observers right away, so observers see the fields change
        // one at a time in this order rather than all together.
        PostDetailViewModel vm = activity.viewModel;
        vm.title.setValue(title);
        vm.author.setValue(author);
        vm.avatarUrl.setValue(avatarUrl);
        vm.createdAt.setValue(createdAt);
        vm.content.setValue(content);
        vm.summary.setValue(summary);
        vm.likeCount.setValue(likeCount);
        vm.commentCount.setValue(commentCount);
        vm.shareCount.setValue(shareCount);
        vm.viewCount.setValue(viewCount);
        vm.favoriteCount.setValue(favoriteCount);
        // isFollowed is set before isLiked, which is the reverse of the constructor's argument
        // order.
        vm.isFollowed.setValue(followed);
        vm.isLiked.setValue(liked);
        vm.location.setValue(location);
        vm.extraInfo.setValue(extraInfo);
        vm.userLevel.setValue(userLevel);
    }
}
