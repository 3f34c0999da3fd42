/*
 * Holds typed references to the views of a small article card that shows a thumbnail, all under a
 * MaterialCardView root. These are the domain, time-ago and title texts, a progress bar, the
 * thumbnail image and the ClipFrameLayout that wraps it. inflate creates the layout and passes it
 * to bind, which resolves the six children by id in a fixed order. bind either builds the binding
 * or throws for the first child that is absent.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.ClipFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class SmallArticleWithImageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeago;

  @NonNull
  public final TextView title;

  @NonNull
  public final ClipFrameLayout wrapperThumbnail;

  private SmallArticleWithImageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView domain, @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail,
      @NonNull TextView timeago, @NonNull TextView title,
      @NonNull ClipFrameLayout wrapperThumbnail) {
    this.rootView = rootView;
    this.domain = domain;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.timeago = timeago;
    this.title = title;
    this.wrapperThumbnail = wrapperThumbnail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallArticleWithImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallArticleWithImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout parameters, then adds the view to
    // parent when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.small_article_with_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallArticleWithImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Lookups run in the order domain, progressBar, thumbnail, timeago, title, wrapper_thumbnail,
    // and the first null one breaks out with its id kept. Example: if every view is present except
    // the progress bar, id holds the progressBar id and the four later lookups never run.
    missingId: {
      id = e1412.daoan.clickandsee.R.id.domain;
      TextView domain = rootView.findViewById(id);
      if (domain == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.progressBar;
      // If a view with this id exists but is not a ProgressBar, the assignment throws
      // ClassCastException instead of reaching the missing-view error.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.timeago;
      TextView timeago = rootView.findViewById(id);
      if (timeago == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wrapper_thumbnail;
      ClipFrameLayout wrapperThumbnail = rootView.findViewById(id);
      if (wrapperThumbnail == null) {
        break missingId;
      }

      // All six views are non-null at this point, which matches the NonNull fields they fill.
      return new SmallArticleWithImageItemBinding((MaterialCardView) rootView, domain, progressBar,
          thumbnail, timeago, title, wrapperThumbnail);
    }
    // Only a break reaches here, so id names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
