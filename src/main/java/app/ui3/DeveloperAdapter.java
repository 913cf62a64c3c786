/*
 * Backs a RecyclerView of developers using view binding. Each bind fills the name, role and
 * description, loads the avatar with Glide or clears it, and attaches a click dispatcher for the
 * row. A null `developers` list shows as zero rows.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ClickDispatcher;

import io.elmelix.mio.bean.Developer;
import io.elmelix.mio.databinding.ItemDeveloperBinding;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;

public final class DeveloperAdapter extends RecyclerView.Adapter<DeveloperViewHolder> {
    public ArrayList<Developer> developers;

    @Override
    public int getItemCount() {
        // Treating null as empty lets the adapter be attached before `developers` is assigned;
        // `onBindViewHolder` is only called for positions below this count.
        return developers == null ? 0 : developers.size();
    }

    @Override
    public void onBindViewHolder(DeveloperViewHolder holder, int position) {
        Developer dev = developers.get(position);
        ItemDeveloperBinding binding = holder.binding;
        binding.tvName.setText(dev.getName());
        binding.tvRole.setText(dev.getRole());
        binding.tvDescription.setText(dev.getDescription());

        // The avatar is loaded only for a non-null, non-empty URL; otherwise ivAvatar is cleared.
        if (dev.getAvatarUrl() != null && !dev.getAvatarUrl().isEmpty()) {
            Context context = binding.ivAvatar.getContext();

            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() "
                        + "returns null (which usually occurs when getActivity() is called before the Fragment "
                        + "is attached or after the Fragment is destroyed).");

            // The request manager is looked up from the view's context, so the load is tied to
            // whatever lifecycle Glide resolves for that context.
            RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
            String avatarUrl = dev.getAvatarUrl();
            requestManager.as(Drawable.class)
                    .load(avatarUrl)
                    .into(binding.ivAvatar);
        } else {
            // A recycled holder may still show, or be loading, an earlier developer's avatar;
            // clearing the Glide target cancels that request, and the null drawable blanks the
            // image.
            Glide.with(binding.ivAvatar).clear(binding.ivAvatar);
            binding.ivAvatar.setImageDrawable(null);
        }

        // The dispatcher receives the holder, the bound developer and its position, so a click
        // reports the item that was bound at that time.
        binding.getRoot().setOnClickListener(new ClickDispatcher(holder, dev, position));
    }

    @Override
    public DeveloperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDeveloperBinding binding = ItemDeveloperBinding.inflate(inflater, parent, false);
        return new DeveloperViewHolder(this, binding);
    }

}
