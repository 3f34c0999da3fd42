/*
 * Holds typed references to the three text views of a small article card with no image (domain,
 * time-ago and title) under a MaterialCardView root. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.card.MaterialCardView;

public final class SmallArticleNoImageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final TextView timeago;

  @NonNull
  public final TextView title;

  private SmallArticleNoImageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView domain, @NonNull TextView timeago, @NonNull TextView title) {
    this.rootView = rootView;
    this.domain = domain;
    this.timeago = timeago;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallArticleNoImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallArticleNoImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards only if asked, so bind receives the
    // layout's own root. Passing attachToParent as true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.small_article_no_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallArticleNoImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id,
    // which skips the return. Example: if domain and timeago are found but title is not, id holds
    // the title id and the thrown message names it.
    missingId: {
      id = e1412.daoan.clickandsee.R.id.domain;
      TextView domain = rootView.findViewById(id);
      if (domain == null) {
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

      // The root is cast to MaterialCardView, so a root of any other type throws
      // ClassCastException.
      return new SmallArticleNoImageItemBinding((MaterialCardView) rootView, domain, timeago,
          title);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
