/*
 * Gives typed access to the fragment_google_images layout: an included toolbar binding and a
 * CustomWebView, plus one bindable title string. The static inflate and bind methods create or
 * attach an instance. The overloads without a component supply the default component and forward
 * to the ones that take it. The title is read through getTitle and written only through the
 * abstract setTitle, which a concrete subclass implements to start a rebind.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.webview.CustomWebView;

public abstract class FragmentGoogleImagesBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarWithBackNavigationBinding appBar;

  @NonNull
  public final CustomWebView webView;

  /**
   * Bindable backing field for title; it is written only by the subclass's setTitle, so a direct
   * write would skip the rebind.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass passes a local field count of 1, for the toolbar binding alone.
   */
  protected FragmentGoogleImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarWithBackNavigationBinding appBar, CustomWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.webView = webView;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentGoogleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoogleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentGoogleImagesBinding>inflateInternal(inflater, R.layout.fragment_google_images, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoogleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoogleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the result is never attached; the caller adds getRoot() itself.
    return ViewDataBinding.<FragmentGoogleImagesBinding>inflateInternal(inflater, R.layout.fragment_google_images, null, false, component);
  }

  public static FragmentGoogleImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoogleImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_google_images, or the cast fails.
    return (FragmentGoogleImagesBinding)bind(component, view, R.layout.fragment_google_images);
  }
}
