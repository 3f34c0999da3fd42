/*
 * Abstract base binding for the loading_view layout. It exposes the four child views and a
 * bindable LoadingViewState, and leaves setState to the concrete subclass. The static inflate and
 * bind overloads fill in DataBindingUtil's default component and then call the ViewDataBinding
 * internals with the loading_view layout id. The object returned is the concrete subclass that the
 * data-binding library pairs with that layout.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.databinding.LoadingViewState;
import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class LoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectErrorText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final MaterialButton retryBtn;

  /**
   * Holds the value last passed to setState; getState returns it and the subclass reads it when
   * bindings execute.
   */
  @Bindable
  protected LoadingViewState mState;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and is passed
   * straight to ViewDataBinding.
   */
  protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectErrorText, TextView emptyText, MaterialProgressBar progressBar,
      MaterialButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectErrorText = connectErrorText;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  /**
   * Implementations store the state, mark it dirty and schedule a rebind.
   */
  public abstract void setState(@Nullable LoadingViewState state);

  @Nullable
  public LoadingViewState getState() {
    return mState;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates loading_view under root and binds the result; attachToRoot is
    // passed on to the inflater.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, null, false, component);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from loading_view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the loading_view layout id, so the view must come from that layout.
    return (LoadingViewBinding)bind(component, view, R.layout.loading_view);
  }
}
