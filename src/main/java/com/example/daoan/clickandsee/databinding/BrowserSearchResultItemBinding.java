/*
 * Binds one browser_search_result_item row under a ConstraintLayout root: a description text with
 * a history icon, a search icon and an up-left arrow icon. inflate builds the tree and passes it
 * to bind, which finds all four children by id and throws if any is missing.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class BrowserSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowUpLeftIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView searchIcon;

  private BrowserSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowUpLeftIcon, @NonNull TextView description,
      @NonNull ImageView historyIcon, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.arrowUpLeftIcon = arrowUpLeftIcon;
    this.description = description;
    this.historyIcon = historyIcon;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent supplies layout params only; addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.browser_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving the block by break reports the first missing
    // view. For example, if description and history_icon were both absent, description would be
    // named.
    missingId: {
      id = R.id.arrow_up_left_icon;
      ImageView arrowUpLeftIcon = rootView.findViewById(id);
      if (arrowUpLeftIcon == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.history_icon;
      ImageView historyIcon = rootView.findViewById(id);
      if (historyIcon == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // All four lookups succeeded; casting a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new BrowserSearchResultItemBinding((ConstraintLayout) rootView, arrowUpLeftIcon,
          description, historyIcon, searchIcon);
    }
    // The int id is turned into its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
