/*
 * Declares the data-binding base for the browser_tab_btn layout and exposes the tab count text and
 * the tab button container. Every inflate and bind overload passes the layout id on to
 * ViewDataBinding's own inflateInternal or bind. The short overloads fill in DataBindingUtil's
 * default component. The object returned is a concrete subclass created by the data-binding
 * library, since this class is abstract.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public abstract class BrowserTabBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView numberOfTabs;

  @NonNull
  public final ConstraintLayout tabBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed to
   * ViewDataBinding unchanged.
   */
  protected BrowserTabBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberOfTabs, ConstraintLayout tabBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberOfTabs = numberOfTabs;
    this.tabBtn = tabBtn;
  }

  @NonNull
  public static BrowserTabBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrowserTabBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserTabBtnBinding>inflateInternal(inflater, R.layout.browser_tab_btn, root, attachToRoot, component);
  }

  @NonNull
  public static BrowserTabBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrowserTabBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrowserTabBtnBinding>inflateInternal(inflater, R.layout.browser_tab_btn, null, false, component);
  }

  public static BrowserTabBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserTabBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from browser_tab_btn.
    return (BrowserTabBtnBinding)bind(component, view, R.layout.browser_tab_btn);
  }
}
