/*
 * Declares typed fields for the browser_toolbar_view layout (app bar, certificate icon,
 * clear-search frame, edit text, progress bar and toolbar) on top of the data-binding base class.
 * Each static inflate and bind method goes through ViewDataBinding, which inflates or maps
 * browser_toolbar_view and returns the concrete subclass. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() instead. The fields are set once, in the
 * protected constructor, which a subclass calls with the views it has found.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BrowserToolbarViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView certificate;

  @NonNull
  public final FrameLayout clearSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is handed straight to the base class; the concrete subclass passes 0.
   */
  protected BrowserToolbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView certificate, FrameLayout clearSearch, EditText editText,
      ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.certificate = certificate;
    this.clearSearch = clearSearch;
    this.editText = editText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BrowserToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the component-taking variant using the global default component, so the result
    // depends on whatever default has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates browser_toolbar_view into root, attaching it only when attachToRoot
    // is true, and returns the binding cast to this type.
    return ViewDataBinding.<BrowserToolbarViewBinding>inflateInternal(inflater, R.layout.browser_toolbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static BrowserToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and without parent layout params.
    return ViewDataBinding.<BrowserToolbarViewBinding>inflateInternal(inflater, R.layout.browser_toolbar_view, null, false, component);
  }

  @NonNull
  public static BrowserToolbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserToolbarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for browser_toolbar_view on the given view. The cast
    // assumes the view was inflated from that layout.
    return (BrowserToolbarViewBinding)bind(component, view, R.layout.browser_toolbar_view);
  }
}
