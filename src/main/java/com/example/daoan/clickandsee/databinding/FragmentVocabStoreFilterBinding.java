/*
 * Inflates the vocabulary store filter layout and resolves its app bar, filter frame, recycler
 * view and toolbar into final fields under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks the four IDs up in order and builds the object only when each is found. The
 * first missing one is named in a NullPointerException.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentVocabStoreFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout filterBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVocabStoreFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout filterBtn,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.filterBtn = filterBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabStoreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabStoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; attachment, if asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vocab_store_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabStoreFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the missing view.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.filterBtn;
      FrameLayout filterBtn = rootView.findViewById(id);
      if (filterBtn == null) {
        break missingId;
      }

      // The field recyclerView is looked up by the ID recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentVocabStoreFilterBinding((ConstraintLayout) rootView, appBar, filterBtn,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without a toolbar, the message ends with the toolbar's full resource name,
    // package:id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
