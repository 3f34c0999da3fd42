/*
 * Binds one row of the available_dict_store_item layout: a delete action, a nested description
 * view, an on/off switch, a drag handle and the swipe container with its content area. inflate
 * builds the tree and hands it to bind. bind looks up each child by id under a LinearLayout root
 * and turns the description child into its own DictStoreDescriptionBinding. Any absent child stops
 * binding with an exception.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.example.daoan.clickandsee.R;

public final class AvailableDictStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteDict;

  /**
   * A nested binding rather than a View, so the description's own children are reached through it.
   */
  @NonNull
  public final DictStoreDescriptionBinding dictStoreDescription;

  @NonNull
  public final SwitchCompat dictStoreSwitch;

  @NonNull
  public final AppCompatImageView dragHandle;

  @NonNull
  public final ConstraintLayout swipe;

  @NonNull
  public final SwipeLayout swipeLayout;

  private AvailableDictStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteDict, @NonNull DictStoreDescriptionBinding dictStoreDescription,
      @NonNull SwitchCompat dictStoreSwitch, @NonNull AppCompatImageView dragHandle,
      @NonNull ConstraintLayout swipe, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteDict = deleteDict;
    this.dictStoreDescription = dictStoreDescription;
    this.dictStoreSwitch = dictStoreSwitch;
    this.dragHandle = dragHandle;
    this.swipe = swipe;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableDictStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableDictStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; it must be non-null when
    // attachToParent is true, because addView runs on it.
    View root = inflater.inflate(R.layout.available_dict_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableDictStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the break name the missing view, and the order of
    // lookups decides which one is reported when several are absent.
    missingId: {
      id = e1412.daoan.clickandsee.R.id.deleteDict;
      LinearLayout deleteDict = rootView.findViewById(id);
      if (deleteDict == null) {
        break missingId;
      }

      id = R.id.dictStoreDescription;
      View dictStoreDescription = rootView.findViewById(id);
      if (dictStoreDescription == null) {
        break missingId;
      }
      // Built right after its lookup, so a failure inside DictStoreDescriptionBinding.bind
      // surfaces before the remaining lookups run.
      DictStoreDescriptionBinding binding_dictStoreDescription = DictStoreDescriptionBinding.bind(dictStoreDescription);

      id = e1412.daoan.clickandsee.R.id.dictStoreSwitch;
      SwitchCompat dictStoreSwitch = rootView.findViewById(id);
      if (dictStoreSwitch == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.drag_handle;
      AppCompatImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.swipe;
      ConstraintLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.swipeLayout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // All six references are non-null here; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new AvailableDictStoreItemBinding((LinearLayout) rootView, deleteDict,
          binding_dictStoreDescription, dictStoreSwitch, dragHandle, swipe, swipeLayout);
    }
    // Converts the failing id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
