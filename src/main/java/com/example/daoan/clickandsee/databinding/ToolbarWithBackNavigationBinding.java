/*
 * Abstract data-binding class for a toolbar layout. It holds the AppBarLayout and Toolbar views,
 * plus two bindable values whose setters a concrete subclass must implement: a title and a
 * background drawable. All static inflate and bind methods route through ViewDataBinding with the
 * toolbar layout id. The overloads that take no component supply DataBindingUtil's default one.
 */
package com.example.daoan.clickandsee.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarWithBackNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass setter before it requests a rebind, and returned as is by the getter
   * without touching the views.
   */
  @Bindable
  protected String mToolbarTitle;

  @Bindable
  protected Drawable mBackground;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * shown passes 0.
   */
  protected ToolbarWithBackNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public abstract void setToolbarTitle(@Nullable String toolbarTitle);

  @Nullable
  public String getToolbarTitle() {
    return mToolbarTitle;
  }

  public abstract void setBackground(@Nullable Drawable background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  @NonNull
  public static ToolbarWithBackNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWithBackNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the toolbar layout and returns the binding created for it, cast to
    // this abstract type.
    return ViewDataBinding.<ToolbarWithBackNavigationBinding>inflateInternal(inflater, R.layout.toolbar_with_back_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarWithBackNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWithBackNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned binding's root is detached.
    return ViewDataBinding.<ToolbarWithBackNavigationBinding>inflateInternal(inflater, R.layout.toolbar_with_back_navigation, null, false, component);
  }

  @NonNull
  public static ToolbarWithBackNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithBackNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates the binding registered for this layout id around an existing view, and
    // the cast expects that binding to extend this class.
    return (ToolbarWithBackNavigationBinding)bind(component, view, R.layout.toolbar_with_back_navigation);
  }
}
