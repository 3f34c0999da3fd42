/*
 * Exposes the image and the webName text of one home item layout as final fields. It also has
 * static entry points that inflate the layout or bind a view that already exists. The overloads
 * without a component use the default binding component and forward to the deprecated ones. Those
 * call inflateInternal or bind with R.layout.web_browser_home_item.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;

/**
 * Binding for web_browser_home_item: a site icon and its name.
 */
public abstract class WebBrowserHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView webName;

  /**
   * The subclass passes the resolved ImageView and TextView in that order, with 0 observed fields.
   */
  protected WebBrowserHomeItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      TextView webName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.webName = webName;
  }

  @NonNull
  public static WebBrowserHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebBrowserHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<WebBrowserHomeItemBinding>inflateInternal(inflater, R.layout.web_browser_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static WebBrowserHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebBrowserHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, as an adapter would do when it adds the view itself.
    return ViewDataBinding.<WebBrowserHomeItemBinding>inflateInternal(inflater, R.layout.web_browser_home_item, null, false, component);
  }

  public static WebBrowserHomeItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebBrowserHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from web_browser_home_item.
    return (WebBrowserHomeItemBinding)bind(component, view, R.layout.web_browser_home_item);
  }
}
