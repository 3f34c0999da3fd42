/*
 * Holds typed references to the views of large_article_item: domain, time-ago and title text, a
 * thumbnail, a progress bar and a tags RecyclerView inside a MaterialCardView root. inflate always
 * inflates detached, adds the root to the parent only when asked, and then calls bind. bind finds
 * every child by id in a fixed order and throws NullPointerException naming the first one missing.
 * The private constructor means instances come only from bind, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.card.MaterialCardView;

public final class LargeArticleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView tagsRecyclerview;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeago;

  @NonNull
  public final TextView title;

  private LargeArticleItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView domain,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView tagsRecyclerview,
      @NonNull ImageView thumbnail, @NonNull TextView timeago, @NonNull TextView title) {
    this.rootView = rootView;
    this.domain = domain;
    this.progressBar = progressBar;
    this.tagsRecyclerview = tagsRecyclerview;
    this.thumbnail = thumbnail;
    this.timeago = timeago;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the card itself; attaching happens by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.large_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeArticleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order domain, progressBar, tags_recyclerview, thumbnail, timeago, title.
    // If both thumbnail and title are absent, the message names thumbnail, because id holds the
    // first failure.
    missingId: {
      id = R.id.domain;
      TextView domain = rootView.findViewById(id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tags_recyclerview;
      RecyclerView tagsRecyclerview = rootView.findViewById(id);
      if (tagsRecyclerview == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timeago;
      TextView timeago = rootView.findViewById(id);
      if (timeago == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, which throws ClassCastException if the layout root is
      // another type.
      return new LargeArticleItemBinding((MaterialCardView) rootView, domain, progressBar,
          tagsRecyclerview, thumbnail, timeago, title);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
