/*
 * Gives typed access to the fragment_add_edit_vocab layout: two FrameLayout buttons, an app bar, a
 * toolbar and a RecyclerView under a ConstraintLayout root. inflate creates the tree unattached,
 * adds it to the parent only when asked, and passes it to bind. bind resolves each id in order and
 * throws if any is absent.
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

public final class FragmentAddEditVocabBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addBtn;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout editBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddEditVocabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addBtn, @NonNull AppBarLayout appBar, @NonNull FrameLayout editBtn,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.appBar = appBar;
    this.editBtn = editBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. false defers attaching to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_add_edit_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditVocabBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path after the block can report which id failed.
    int id;
    missingId: {
      id = R.id.addBtn;
      FrameLayout addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editBtn;
      FrameLayout editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked last. The error names only the first missing id in this order, so a missing addBtn
      // hides a missing toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentAddEditVocabBinding((ConstraintLayout) rootView, addBtn, appBar, editBtn,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
