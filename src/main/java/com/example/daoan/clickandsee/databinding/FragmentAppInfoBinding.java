/*
 * Binds the fragment_app_info layout, rooted at a LinearLayout, to nine final view fields covering
 * the version, bubble, mail, policy, term and close controls. The inflate overloads inflate
 * unattached, optionally add the root to the parent, and then call bind, so every path goes
 * through the same id checks. bind resolves each id in a fixed order. On the first null result it
 * converts the id to its resource name and throws NullPointerException with it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class FragmentAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appVersionBtn;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final ConstraintLayout bubbleBtn;

  @NonNull
  public final FrameLayout bubbleIcon;

  @NonNull
  public final SwitchCompat bubbleSwitch;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final LinearLayout mailBtn;

  @NonNull
  public final LinearLayout privacyPolicyBtn;

  @NonNull
  public final LinearLayout termBtn;

  /**
   * Private, so instances come only from bind. Each argument there is the result of a non-null
   * lookup.
   */
  private FragmentAppInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVersionBtn, @NonNull TextView appVersionText,
      @NonNull ConstraintLayout bubbleBtn, @NonNull FrameLayout bubbleIcon,
      @NonNull SwitchCompat bubbleSwitch, @NonNull FrameLayout closeBtn,
      @NonNull LinearLayout mailBtn, @NonNull LinearLayout privacyPolicyBtn,
      @NonNull LinearLayout termBtn) {
    this.rootView = rootView;
    this.appVersionBtn = appVersionBtn;
    this.appVersionText = appVersionText;
    this.bubbleBtn = bubbleBtn;
    this.bubbleIcon = bubbleIcon;
    this.bubbleSwitch = bubbleSwitch;
    this.closeBtn = closeBtn;
    this.mailBtn = mailBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.termBtn = termBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true. parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block because the error path after it needs the last id tried.
    int id;
    missingId: {
      id = R.id.appVersionBtn;
      LinearLayout appVersionBtn = rootView.findViewById(id);
      if (appVersionBtn == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = rootView.findViewById(id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.bubbleBtn;
      ConstraintLayout bubbleBtn = rootView.findViewById(id);
      if (bubbleBtn == null) {
        break missingId;
      }

      id = R.id.bubbleIcon;
      FrameLayout bubbleIcon = rootView.findViewById(id);
      if (bubbleIcon == null) {
        break missingId;
      }

      id = R.id.bubbleSwitch;
      SwitchCompat bubbleSwitch = rootView.findViewById(id);
      if (bubbleSwitch == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      FrameLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mailBtn;
      LinearLayout mailBtn = rootView.findViewById(id);
      if (mailBtn == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      LinearLayout privacyPolicyBtn = rootView.findViewById(id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      // Checked last, so termBtn is reported missing only when all eight earlier lookups
      // succeeded.
      id = R.id.termBtn;
      LinearLayout termBtn = rootView.findViewById(id);
      if (termBtn == null) {
        break missingId;
      }

      return new FragmentAppInfoBinding((LinearLayout) rootView, appVersionBtn, appVersionText,
          bubbleBtn, bubbleIcon, bubbleSwitch, closeBtn, mailBtn, privacyPolicyBtn, termBtn);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, a missing
    // closeBtn yields a message ending in id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
