/*
 * A shared LiveData observer for the post detail screen, whose type decides how each emitted value
 * reaches the binding. Type 0 colors the author nickname by user level, type 1 loads a URL into
 * authorAvatar with Glide, and any other type passes the value to setMarkdown for postContent.
 * Each observed field needs its own instance, because each branch casts the value to that field's
 * type.
 */
package app.ui2;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import io.elmelix.mio.PostDetailActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.databinding.ActivityPostDetailBinding;

/**
 * Observes PostDetailViewModel and updates UI components.
 */
public final class PostDetailObserver2 implements Observer {

    public final int type;
    public final PostDetailActivity activity;
    public final ActivityPostDetailBinding binding;

    public PostDetailObserver2(PostDetailActivity activity, ActivityPostDetailBinding binding, int type) {
        this.type = type;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0 -> {
                // This is an unboxing cast, so a null value or a value that is not an Integer
                // throws here.
                int userLevel = (Integer) data;
                // Any positive level, such as 1 or 5, gets the primary color; 0 and negative
                // levels get the on-secondary-container color.
                if (userLevel > 0) {
                    binding.authorNickname.setTextColor(
                            ContextCompat.getColor(activity, R.color.colorPrimary));
                } else {
                    binding.authorNickname.setTextColor(
                            ContextCompat.getColor(activity, R.color.colorOnSecondaryContainer));
                }
            }
            case 1 -> Glide.with(activity)
                    .load((String) data)
                    .into(binding.authorAvatar);
            // The default branch covers every type other than 0 and 1.
            default -> com.bumptech.glide.c_2.createMarkwon(activity).setMarkdown(binding.postContent, (String) data);
        }
    }
}
