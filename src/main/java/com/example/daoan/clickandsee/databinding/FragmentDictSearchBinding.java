/*
 * Declares the typed binding for fragment_dict_search, exposing the suggestion RecyclerView and
 * the included search bar's own binding. Every static inflate and bind method here passes through
 * ViewDataBinding, which creates the layout-specific subclass, FragmentDictSearchBindingImpl.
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
 * Binding for fragment_dict_search: the search bar include and the suggestion list.
 */
public abstract class FragmentDictSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarViewBinding searchBar;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass tracks; the
   * subclass passes 1.
   */
  protected FragmentDictSearchBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      SearchBarViewBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
  }

  @NonNull
  public static FragmentDictSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated forms pass DataBindingUtil's default component, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the app's mapper, so the result is
    // the subclass for this layout id.
    return ViewDataBinding.<FragmentDictSearchBinding>inflateInternal(inflater, R.layout.fragment_dict_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDictSearchBinding>inflateInternal(inflater, R.layout.fragment_dict_search, null, false, component);
  }

  public static FragmentDictSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_dict_search, since bind looks the binding up
    // by this layout id.
    return (FragmentDictSearchBinding)bind(component, view, R.layout.fragment_dict_search);
  }
}
