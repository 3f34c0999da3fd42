/*
 * Holds typed references to the views of the activity_main layout, whose root is a MotionLayout.
 * inflate creates the view tree and hands it to bind. bind looks up each required child by id,
 * wraps the drawer child in its own DrawerViewBinding and fails fast if any child is absent.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View backdrop;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerViewBinding drawer;

  /**
   * Same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final MotionLayout root;

  private ActivityMainBinding(@NonNull MotionLayout rootView, @NonNull View backdrop,
      @NonNull FrameLayout container, @NonNull DrawerViewBinding drawer,
      @NonNull MotionLayout root) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.container = container;
    this.drawer = drawer;
    this.root = root;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params. The view is added
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block reports the first
    // missing view by its resource name in a NullPointerException.
    missingId: {
      id = R.id.backdrop;
      View backdrop = rootView.findViewById(id);
      if (backdrop == null) {
        break missingId;
      }

      id = de.mateware.snacky.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer;
      View drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }
      DrawerViewBinding binding_drawer = DrawerViewBinding.bind(drawer);

      MotionLayout root = (MotionLayout) rootView;

      return new ActivityMainBinding((MotionLayout) rootView, backdrop, container, binding_drawer,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
