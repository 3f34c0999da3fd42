/*
 * Holds typed references to the bubble_view layout: its RelativeLayout root and the icon inside
 * it. Both inflate overloads inflate the layout detached, attach it by hand if asked, and pass the
 * root to bind. bind casts the root, looks up the icon by ID, and throws if the icon is absent.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class BubbleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, not a child, because bind passes the cast root for both
   * fields.
   */
  @NonNull
  public final RelativeLayout bubbleRootView;

  @NonNull
  public final ImageView icon;

  private BubbleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleRootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bubbleRootView = bubbleRootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new view. Attaching happens below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root becomes bubbleRootView without any lookup, so a root of another type fails on the
      // cast instead of with the missing-view message.
      RelativeLayout bubbleRootView = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new BubbleViewBinding((RelativeLayout) rootView, bubbleRootView, icon);
    }
    // Reached only after a break, with id still holding R.id.icon, the only ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
