/*
 * Holds typed references to the category_tag_item layout, a FrameLayout root wrapping one text
 * view. Inflation and binding both end in bind, which requires the tagTextView child and casts the
 * root to FrameLayout.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class CategoryTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagTextView;

  private CategoryTagItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tagTextView) {
    this.rootView = rootView;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the new view while parent, if given, still
    // supplies layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.category_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block has a single exit: a null tagTextView breaks out to the
    // exception, which names that ID.
    missingId: {
      id = R.id.tagTextView;
      TextView tagTextView = rootView.findViewById(id);
      if (tagTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new CategoryTagItemBinding((FrameLayout) rootView, tagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
