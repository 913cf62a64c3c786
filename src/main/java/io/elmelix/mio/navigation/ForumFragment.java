/*
 * Screen that lists forum sections. loadSections shows the loading layout, builds a list request
 * URL that carries the app token, attaches an authorization header, and sends it. Results go to
 * ForumSectionsCallback objects tied to this fragment. showEmptyState switches the three layouts
 * to the empty view. Loading runs on view creation and again on every resume.
 */
package io.elmelix.mio.navigation;

import app.ui3.ForumSectionAdapter;
import app.log.HttpClient;
import http.HttpRequestBuilder;
import api.ApiClientProvider;
import app.holder.BundleUtils;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ForumSectionsCallback;
import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.FragmentForumBinding;

public class ForumFragment extends Fragment {

  public FragmentForumBinding binding;
  public ForumSectionAdapter adapter;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentForumBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is dropped with the view, so code that runs after this point finds it null.
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // On first display this follows onViewCreated, so two requests are sent.
    loadSections();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new ForumSectionAdapter();
    // The adapter's listener is its own ForumSectionsCallback, separate from the two given to each
    // request.
    adapter.listener = new ForumSectionsCallback(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    binding.recyclerView.setAdapter(adapter);

    // ClickDispatcher code 1 handles the create button.
    binding.fabCreate.setOnClickListener(new ClickDispatcher(1,this));
    loadSections();
  }

  public void loadSections() {
    // Only the loading layout is visible until a callback or showEmptyState changes the three
    // layouts.
    binding.layoutLoading.setVisibility(View.VISIBLE);
    binding.layoutEmpty.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.GONE);

    HttpRequestBuilder builder = HttpClient.getInstance()
      .request("user-api/bbs-api/forum-sections.php");
    builder.param("action", "list");
    // The token is read on every call, so each request carries the current value.
    builder.param("app_token", BundleUtils.getToken());
    String url = builder.build();

    PluginManager request = ApiClientProvider.get().createRequest(url);
    request.setAuthorization(c_2.authorizationHeader());
    request.setResultListener(new ForumSectionsCallback(this));
    request.setCallback(new ForumSectionsCallback(this));
    // Separate callback instances receive the result and the completion; both hold this fragment.
    request.execute();
  }

  public void showEmptyState() {
    binding.layoutLoading.setVisibility(View.GONE);
    binding.layoutEmpty.setVisibility(View.VISIBLE);
    binding.recyclerView.setVisibility(View.GONE);
  }
}
