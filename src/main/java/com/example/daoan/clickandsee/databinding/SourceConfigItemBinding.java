/*
 * Holds typed references to a source configuration row, all inside a FrameLayout root: a category
 * TextView, a LinearLayout container and an ImageView icon. Both inflate overloads pass the view
 * into bind. bind finds the three children by id and returns a binding only when all of them
 * exist; otherwise it throws with the name of the first missing id.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class SourceConfigItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private SourceConfigItemBinding(@NonNull FrameLayout rootView, @NonNull TextView category,
      @NonNull LinearLayout container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.category = category;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.source_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceConfigItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The order is category, container, icon, and a missing view breaks out with id left at that
    // view's value.
    missingId: {
      id = e1412.daoan.clickandsee.R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      // The container id is taken from de.mateware.snacky.R and the icon id from androidx.work.R.
      // Each lookup only needs a view inside rootView to carry that id.
      id = de.mateware.snacky.R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root has another type.
      return new SourceConfigItemBinding((FrameLayout) rootView, category, container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the full resource
    // name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
