/*
 * Wraps the activity_splash_screen layout and exposes only its ConstraintLayout root, so bind
 * needs no child lookups and only checks and casts the view.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

import java.util.Objects;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, before the cast runs; a root that is
    // not a ConstraintLayout fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivitySplashScreenBinding((ConstraintLayout) rootView);
  }
}
