/*
 * Holds typed references to the views in the browser_tab_item layout: the close button and its
 * icon, a description container, a favicon, and the title and url text views. Callers can inflate
 * the layout with either inflate method or pass an existing root to bind. Both routes end in bind,
 * which looks up each child by ID and builds the instance only when all six are found. The root
 * must be a ConstraintLayout, because bind casts it to that type.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class BrowserTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout description;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private BrowserTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout closeBtn,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout description,
      @NonNull ImageView favicon, @NonNull TextView title, @NonNull TextView url) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeIcon = closeIcon;
    this.description = description;
    this.favicon = favicon;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the inflated view
    // rather than the parent. The parent, when given, still supplies layout params, and the view
    // is attached by hand below.
    View root = inflater.inflate(R.layout.browser_tab_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTabItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception. Since id always
    // holds the ID of the last lookup tried, it names the missing view after a break. For example,
    // if favicon is absent, the block exits with id equal to R.id.favicon.
    missingId: {
      id = R.id.closeBtn;
      FrameLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description;
      ConstraintLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = rootView.findViewById(id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      return new BrowserTabItemBinding((ConstraintLayout) rootView, closeBtn, closeIcon,
          description, favicon, title, url);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
