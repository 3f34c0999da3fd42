/*
 * Holds the two text views of the dict_store_description layout, a label and a type line inside a
 * LinearLayout. bind can be reached through inflate, and DownloadableDictStoreItemBinding also
 * calls it on a view found inside its own row. So bind must accept any LinearLayout whose subtree
 * contains both ids. A missing child raises a NullPointerException carrying the resource name of
 * that id.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class DictStoreDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dictStoreLabel;

  @NonNull
  public final TextView dictStoreType;

  private DictStoreDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dictStoreLabel, @NonNull TextView dictStoreType) {
    this.rootView = rootView;
    this.dictStoreLabel = dictStoreLabel;
    this.dictStoreType = dictStoreType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictStoreDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictStoreDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dict_store_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictStoreDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the passed view and all of its descendants, so both texts are found
      // at any depth beneath it.
      TextView dictStoreLabel = rootView.findViewById(e1412.daoan.clickandsee.R.id.dictStoreLabel);
      if (dictStoreLabel == null) {
        id = e1412.daoan.clickandsee.R.id.dictStoreLabel;
        break missingId;
      }

      TextView dictStoreType = rootView.findViewById(e1412.daoan.clickandsee.R.id.dictStoreType);
      if (dictStoreType == null) {
        id = e1412.daoan.clickandsee.R.id.dictStoreType;
        break missingId;
      }

      // The passed view itself must be a LinearLayout. When the call comes from
      // DownloadableDictStoreItemBinding, that view is the one found under the
      // dictStoreDescription id.
      return new DictStoreDescriptionBinding((LinearLayout) rootView, dictStoreLabel, dictStoreType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
