/*
 * Declares the two views of the checkbox layout, a wrapping ConstraintLayout and a
 * MaterialCheckBox, for data binding. Every inflate and bind overload ends in a ViewDataBinding
 * call for R.layout.checkbox. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once, in the protected constructor
 * that the concrete subclass calls with the views it has mapped.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckboxBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox realCheckbox;

  @NonNull
  public final ConstraintLayout wrapperCheckbox;

  /**
   * _localFieldCount goes straight to the base class; the concrete subclass passes 0.
   */
  protected CheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox realCheckbox, ConstraintLayout wrapperCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.realCheckbox = realCheckbox;
    this.wrapperCheckbox = wrapperCheckbox;
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to ViewDataBinding's inflation, then returns the
    // binding for the new view cast to this type.
    return ViewDataBinding.<CheckboxBinding>inflateInternal(inflater, R.layout.checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attaching, the view is created detached and without parent layout
    // params.
    return ViewDataBinding.<CheckboxBinding>inflateInternal(inflater, R.layout.checkbox, null, false, component);
  }

  @NonNull
  public static CheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to R.layout.checkbox.
    return (CheckboxBinding)bind(component, view, R.layout.checkbox);
  }
}
