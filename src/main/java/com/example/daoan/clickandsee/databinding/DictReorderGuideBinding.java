/*
 * Binds the dict_reorder_guide layout, a FrameLayout root holding one TextView named guide.
 * inflate creates the view tree, and bind looks up the guide by id. If the guide is absent, bind
 * throws a NullPointerException that names the id, so a returned holder always has both
 * references.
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

public final class DictReorderGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guide;

  private DictReorderGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView guide) {
    this.rootView = rootView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictReorderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictReorderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dict_reorder_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictReorderGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView guide = rootView.findViewById(R.id.guide);
      if (guide == null) {
        // Here id is assigned only on the failure branch, which is enough because only one lookup
        // can fail.
        id = R.id.guide;
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here.
      return new DictReorderGuideBinding((FrameLayout) rootView, guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
