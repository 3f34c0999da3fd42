/*
 * Exposes the RecyclerView of the web browser home layout as a final field, along with static
 * methods that inflate that layout or bind an existing view. The overloads without a component
 * take the default binding component and delegate to the deprecated overloads. Those pass
 * R.layout.web_browser_home_view to inflateInternal or bind. The subclass resolves the
 * RecyclerView and supplies it to the protected constructor.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.daoan.clickandsee.R;

/**
 * Binding for web_browser_home_view: the grid of shortcut sites.
 */
public abstract class WebBrowserHomeViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the already found RecyclerView; the subclass passes 0 as _localFieldCount because no
   * fields are observed.
   */
  protected WebBrowserHomeViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static WebBrowserHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebBrowserHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; otherwise root only
    // provides layout params.
    return ViewDataBinding.<WebBrowserHomeViewBinding>inflateInternal(inflater, R.layout.web_browser_home_view, root, attachToRoot, component);
  }

  @NonNull
  public static WebBrowserHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebBrowserHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, returning a detached root.
    return ViewDataBinding.<WebBrowserHomeViewBinding>inflateInternal(inflater, R.layout.web_browser_home_view, null, false, component);
  }

  public static WebBrowserHomeViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebBrowserHomeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from web_browser_home_view.
    return (WebBrowserHomeViewBinding)bind(component, view, R.layout.web_browser_home_view);
  }
}
