/*
 * Holds direct references to the views of fragment_community_dict so callers skip repeated
 * lookups. inflate creates the layout and passes it to bind, which finds each required view and
 * throws if one is absent. The loading view is an included layout, so it is wrapped in its own
 * LoadingView2Binding rather than kept as a bare view.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.daoan.clickandsee.R;

/**
 * View binding for the community dictionary page: a scrolling list of shared vocabularies and a loading view.
 */
public final class FragmentCommunityDictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView2Binding loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCommunityDictBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView2Binding loadingView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_community_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityDictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the view currently being looked up. Breaking out of this block therefore
    // reports the first missing view by its resource name.
    missingId: {
      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout's root view goes to its own binding class.
      LoadingView2Binding binding_loadingView = LoadingView2Binding.bind(loadingView);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new FragmentCommunityDictBinding((FrameLayout) rootView, binding_loadingView, nestedScrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
