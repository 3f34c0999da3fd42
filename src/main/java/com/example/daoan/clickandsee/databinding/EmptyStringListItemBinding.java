/*
 * Wraps a layout whose LinearLayout root has no children that need references, so the holder
 * carries only the root. inflate builds the tree, and bind just checks and casts it.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class EmptyStringListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * With no child fields, the holder exists only to satisfy ViewBinding through getRoot.
   */
  private EmptyStringListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStringListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStringListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_string_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStringListItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check left is on the argument itself. A null
    // view gives a NullPointerException whose message is "rootView" rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new EmptyStringListItemBinding((LinearLayout) rootView);
  }
}
