/*
 * Binds the browser_settings_menu layout and exposes its two actions, exit browser and reader
 * mode, both as LinearLayouts under a LinearLayout root. bind finds each action by id and throws
 * if either is missing.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class BrowserSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exitBrowserBtn;

  @NonNull
  public final LinearLayout readerModeBtn;

  private BrowserSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exitBrowserBtn, @NonNull LinearLayout readerModeBtn) {
    this.rootView = rootView;
    this.exitBrowserBtn = exitBrowserBtn;
    this.readerModeBtn = readerModeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only lends layout params; addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.browser_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the break can report which view was absent;
    // exitBrowserBtn is checked first.
    missingId: {
      id = R.id.exitBrowserBtn;
      LinearLayout exitBrowserBtn = rootView.findViewById(id);
      if (exitBrowserBtn == null) {
        break missingId;
      }

      id = R.id.readerModeBtn;
      LinearLayout readerModeBtn = rootView.findViewById(id);
      if (readerModeBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BrowserSettingsMenuBinding((LinearLayout) rootView, exitBrowserBtn, readerModeBtn);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
