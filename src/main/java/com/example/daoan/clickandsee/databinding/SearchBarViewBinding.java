/*
 * Abstract base binding for the search_bar_view layout. It exposes the back button frame, the
 * divider and the EditText, plus two bindable variables: hint text and a flag for the bottom
 * border line. Subclasses implement both setters. The static inflate and bind overloads fill in
 * DataBindingUtil's default component and then call the ViewDataBinding internals with the
 * search_bar_view layout id.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public abstract class SearchBarViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  /**
   * Last hint passed to setHintText, or null until it is set.
   */
  @Bindable
  protected String mHintText;

  /**
   * A boxed Boolean, so it is null until set; subclasses must allow for null as well as true and
   * false.
   */
  @Bindable
  protected Boolean mNoBottomBorderLine;

  protected SearchBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout back, View divider, EditText editText) {
    // _localFieldCount is the number of observable fields the subclass watches, and is passed on
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.divider = divider;
    this.editText = editText;
  }

  public abstract void setHintText(@Nullable String hintText);

  @Nullable
  public String getHintText() {
    return mHintText;
  }

  public abstract void setNoBottomBorderLine(@Nullable Boolean noBottomBorderLine);

  @Nullable
  public Boolean getNoBottomBorderLine() {
    return mNoBottomBorderLine;
  }

  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates search_bar_view under root, passes attachToRoot to the inflater,
    // and binds the result.
    return ViewDataBinding.<SearchBarViewBinding>inflateInternal(inflater, R.layout.search_bar_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<SearchBarViewBinding>inflateInternal(inflater, R.layout.search_bar_view, null, false, component);
  }

  @NonNull
  public static SearchBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the search_bar_view layout id, so the view must come from that layout.
    return (SearchBarViewBinding)bind(component, view, R.layout.search_bar_view);
  }
}
