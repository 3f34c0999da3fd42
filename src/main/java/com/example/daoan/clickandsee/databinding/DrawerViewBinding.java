/*
 * Wraps the navigation drawer layout, a LinearLayout holding an account area, an avatar, a full
 * name, a divider and seven clickable LinearLayout entries. The two inflate overloads build the
 * tree and pass its root to bind. bind resolves eleven children one after another and hands them
 * to the private constructor in alphabetical order. A single labelled block sends every failed
 * lookup to one throw, so the first missing id in that order is the one reported, and no partly
 * built holder is returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountView;

  @NonNull
  public final LinearLayout appInfoBtn;

  @NonNull
  public final LinearLayout articleBtn;

  /**
   * The lookup assigns to a CircleImageView, so the avatar element in the layout must be of that
   * class, or a ClassCastException follows.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout browserBtn;

  @NonNull
  public final LinearLayout dictStoreBtn;

  /**
   * The field is typed as a plain View, so the divider may be any widget class in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final LinearLayout loginBtn;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final LinearLayout vocabStoreBtn;

  /**
   * Parameters are positional, and nine of them share the LinearLayout type. Swapping two of them
   * in the bind call would still compile and would quietly cross the fields.
   */
  private DrawerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountView,
      @NonNull LinearLayout appInfoBtn, @NonNull LinearLayout articleBtn,
      @NonNull CircleImageView avatar, @NonNull LinearLayout browserBtn,
      @NonNull LinearLayout dictStoreBtn, @NonNull View divider, @NonNull TextView fullName,
      @NonNull LinearLayout loginBtn, @NonNull LinearLayout searchBtn,
      @NonNull LinearLayout vocabStoreBtn) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.appInfoBtn = appInfoBtn;
    this.articleBtn = articleBtn;
    this.avatar = avatar;
    this.browserBtn = browserBtn;
    this.dictStoreBtn = dictStoreBtn;
    this.divider = divider;
    this.fullName = fullName;
    this.loginBtn = loginBtn;
    this.searchBtn = searchBtn;
    this.vocabStoreBtn = vocabStoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names. For example, with both loginBtn
      // and vocabStoreBtn absent, the exception names loginBtn.
      LinearLayout accountView = rootView.findViewById(R.id.accountView);
      if (accountView == null) {
        id = R.id.accountView;
        break missingId;
      }

      LinearLayout appInfoBtn = rootView.findViewById(R.id.appInfoBtn);
      if (appInfoBtn == null) {
        id = R.id.appInfoBtn;
        break missingId;
      }

      LinearLayout articleBtn = rootView.findViewById(R.id.articleBtn);
      if (articleBtn == null) {
        id = R.id.articleBtn;
        break missingId;
      }

      CircleImageView avatar = rootView.findViewById(e1412.daoan.clickandsee.R.id.avatar);
      if (avatar == null) {
        id = e1412.daoan.clickandsee.R.id.avatar;
        break missingId;
      }

      LinearLayout browserBtn = rootView.findViewById(R.id.browserBtn);
      if (browserBtn == null) {
        id = R.id.browserBtn;
        break missingId;
      }

      LinearLayout dictStoreBtn = rootView.findViewById(R.id.dictStoreBtn);
      if (dictStoreBtn == null) {
        id = R.id.dictStoreBtn;
        break missingId;
      }

      // Because the target is a plain View, this lookup can only fail on a missing id, never on a
      // type mismatch.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView fullName = rootView.findViewById(e1412.daoan.clickandsee.R.id.fullName);
      if (fullName == null) {
        id = e1412.daoan.clickandsee.R.id.fullName;
        break missingId;
      }

      LinearLayout loginBtn = rootView.findViewById(R.id.loginBtn);
      if (loginBtn == null) {
        id = R.id.loginBtn;
        break missingId;
      }

      LinearLayout searchBtn = rootView.findViewById(R.id.searchBtn);
      if (searchBtn == null) {
        id = R.id.searchBtn;
        break missingId;
      }

      LinearLayout vocabStoreBtn = rootView.findViewById(R.id.vocabStoreBtn);
      if (vocabStoreBtn == null) {
        id = R.id.vocabStoreBtn;
        break missingId;
      }

      // The root comes first, then the eleven children in exactly the constructor's parameter
      // order.
      return new DrawerViewBinding((LinearLayout) rootView, accountView, appInfoBtn, articleBtn,
          avatar, browserBtn, dictStoreBtn, divider, fullName, loginBtn, searchBtn, vocabStoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
