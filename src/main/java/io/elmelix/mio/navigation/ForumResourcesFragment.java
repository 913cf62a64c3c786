/*
 * Shows the static forum resources screen; it holds no state and attaches no listeners.
 */
package io.elmelix.mio.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.elmelix.mio.databinding.FragmentForumResourcesBinding;

/**
 * 论坛资源
 */
public class ForumResourcesFragment extends Fragment {

    /**
     * The binding is not kept; only its root view is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentForumResourcesBinding.inflate(inflater, container, false).getRoot();
    }

}
