/*
 * Holds typed references to the views of news_search_item: SelectionTextView content and title, a
 * domain TextView and an openBtn FrameLayout inside a MaterialCardView root. inflate inflates
 * detached, optionally attaches the root to the parent, and then calls bind. bind finds each child
 * by id and throws NullPointerException naming the first id it cannot find. Instances come only
 * from bind, so every field is non-null.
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
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;
import com.google.android.material.card.MaterialCardView;

public final class NewsSearchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SelectionTextView content;

  @NonNull
  public final TextView domain;

  @NonNull
  public final FrameLayout openBtn;

  @NonNull
  public final SelectionTextView title;

  private NewsSearchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SelectionTextView content, @NonNull TextView domain, @NonNull FrameLayout openBtn,
      @NonNull SelectionTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.domain = domain;
    this.openBtn = openBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the card; addView attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order content, domain, openBtn, title, and the first failure stops the
    // sequence with id set to that view.
    missingId: {
      id = R.id.content;
      SelectionTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = rootView.findViewById(id);
      if (domain == null) {
        break missingId;
      }

      // openBtn is typed as a FrameLayout, so the view with this id must be a FrameLayout or the
      // assignment fails.
      id = R.id.openBtn;
      FrameLayout openBtn = rootView.findViewById(id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.title;
      SelectionTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new NewsSearchItemBinding((MaterialCardView) rootView, content, domain, openBtn, title);
    }
    // Reached only through a break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
