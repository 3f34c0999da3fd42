/*
 * Gives typed access to the six controls of the article_style_settings_menu layout: font size up
 * and down, line height up and down, and the serif and sans-serif choices. inflate builds the view
 * tree and passes it to bind, which finds each control by id under a LinearLayout root. The
 * binding sets no listeners or state of its own.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class ArticleStyleSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The font size controls are TextViews and the line height controls are FrameLayouts, so callers
   * work with these exact types.
   */
  @NonNull
  public final TextView decreaseFontSizeBtn;

  @NonNull
  public final FrameLayout decreaseLineHeightBtn;

  @NonNull
  public final TextView increaseFontSizeBtn;

  @NonNull
  public final FrameLayout increaseLineHeightBtn;

  @NonNull
  public final TextView sansSerifBtn;

  @NonNull
  public final TextView serifBtn;

  private ArticleStyleSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView decreaseFontSizeBtn, @NonNull FrameLayout decreaseLineHeightBtn,
      @NonNull TextView increaseFontSizeBtn, @NonNull FrameLayout increaseLineHeightBtn,
      @NonNull TextView sansSerifBtn, @NonNull TextView serifBtn) {
    this.rootView = rootView;
    this.decreaseFontSizeBtn = decreaseFontSizeBtn;
    this.decreaseLineHeightBtn = decreaseLineHeightBtn;
    this.increaseFontSizeBtn = increaseFontSizeBtn;
    this.increaseLineHeightBtn = increaseLineHeightBtn;
    this.sansSerifBtn = sansSerifBtn;
    this.serifBtn = serifBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleStyleSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleStyleSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params; the later addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.article_style_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleStyleSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is set before each one. If both sansSerifBtn and
    // serifBtn were absent, the exception would name sansSerifBtn, the first one missing.
    missingId: {
      id = R.id.decreaseFontSizeBtn;
      TextView decreaseFontSizeBtn = rootView.findViewById(id);
      if (decreaseFontSizeBtn == null) {
        break missingId;
      }

      id = R.id.decreaseLineHeightBtn;
      FrameLayout decreaseLineHeightBtn = rootView.findViewById(id);
      if (decreaseLineHeightBtn == null) {
        break missingId;
      }

      id = R.id.increaseFontSizeBtn;
      TextView increaseFontSizeBtn = rootView.findViewById(id);
      if (increaseFontSizeBtn == null) {
        break missingId;
      }

      id = R.id.increaseLineHeightBtn;
      FrameLayout increaseLineHeightBtn = rootView.findViewById(id);
      if (increaseLineHeightBtn == null) {
        break missingId;
      }

      id = R.id.sansSerifBtn;
      TextView sansSerifBtn = rootView.findViewById(id);
      if (sansSerifBtn == null) {
        break missingId;
      }

      id = R.id.serifBtn;
      TextView serifBtn = rootView.findViewById(id);
      if (serifBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ArticleStyleSettingsMenuBinding((LinearLayout) rootView, decreaseFontSizeBtn,
          decreaseLineHeightBtn, increaseFontSizeBtn, increaseLineHeightBtn, sansSerifBtn,
          serifBtn);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
