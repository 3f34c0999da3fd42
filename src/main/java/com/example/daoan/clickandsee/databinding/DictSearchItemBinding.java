/*
 * Gives typed access to one row of the dictionary search list: an arrow icon, a description text,
 * and history and search icons under a ConstraintLayout root. Inflation goes through bind, which
 * checks the four children in a fixed order and stops at the first one missing. Callers can
 * therefore rely on all four fields being set, or else on an exception that names the earliest
 * absent view.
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

public final class DictSearchItemBinding implements ViewBinding {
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

  private DictSearchItemBinding(@NonNull ConstraintLayout rootView,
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
  public static DictSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it even though the row is not
    // attached yet.
    View root = inflater.inflate(R.layout.dict_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both arrow_up_left_icon and search_icon were missing, only
      // arrow_up_left_icon would be reported.
      ImageView arrowUpLeftIcon = rootView.findViewById(R.id.arrow_up_left_icon);
      if (arrowUpLeftIcon == null) {
        id = R.id.arrow_up_left_icon;
        break missingId;
      }

      TextView description = rootView.findViewById(e1412.daoan.clickandsee.R.id.description);
      if (description == null) {
        id = e1412.daoan.clickandsee.R.id.description;
        break missingId;
      }

      ImageView historyIcon = rootView.findViewById(e1412.daoan.clickandsee.R.id.history_icon);
      if (historyIcon == null) {
        id = e1412.daoan.clickandsee.R.id.history_icon;
        break missingId;
      }

      ImageView searchIcon = rootView.findViewById(e1412.daoan.clickandsee.R.id.search_icon);
      if (searchIcon == null) {
        id = e1412.daoan.clickandsee.R.id.search_icon;
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DictSearchItemBinding((ConstraintLayout) rootView, arrowUpLeftIcon, description,
          historyIcon, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
