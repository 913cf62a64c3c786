package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The post PostDetailActivity shows. PostDetailUpdater sets every field from the detail answer,
 * in the order of its constructor; the activity observes the fields it shows.
 */
public class PostDetailViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> author = new MutableLiveData<>();
    public final MutableLiveData<String> avatarUrl = new MutableLiveData<>();
    public final MutableLiveData<String> createdAt = new MutableLiveData<>();
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final MutableLiveData<String> summary = new MutableLiveData<>();
    public final MutableLiveData<Integer> likeCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> commentCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> shareCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> viewCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> favoriteCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLiked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFollowed = new MutableLiveData<>();
    public final MutableLiveData<String> location = new MutableLiveData<>();
    public final MutableLiveData<String> extraInfo = new MutableLiveData<>();
    public final MutableLiveData<Integer> userLevel = new MutableLiveData<>();
}
