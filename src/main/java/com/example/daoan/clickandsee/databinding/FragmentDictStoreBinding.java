/*
 * Declares typed handles for the dictionary store layout and static factories that return them.
 * The inflate overloads build a new view tree along with its binding, and the bind overloads wrap
 * a view tree that already exists. Each overload without a component argument passes the app-wide
 * default component to its twin. Every path ends in the library's inflateInternal or bind lookup
 * for R.layout.fragment_dict_store.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.daoan.clickandsee.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_dict_store: the toolbar include, the tabs and the two-page pager.
 */
public abstract class FragmentDictStoreBinding extends ViewDataBinding {
  /**
   * Nested binding for the included toolbar layout; the subclass writes the toolbar title through
   * it.
   */
  @NonNull
  public final ToolbarWithBackNavigationBinding appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentDictStoreBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ToolbarWithBackNavigationBinding appBar,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    // _localFieldCount is the number of observed fields the base class tracks, and the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDictStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictStoreBinding>inflateInternal(inflater, R.layout.fragment_dict_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentDictStoreBinding>inflateInternal(inflater, R.layout.fragment_dict_store, null, false, component);
  }

  public static FragmentDictStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictStoreBinding)bind(component, view, R.layout.fragment_dict_store);
  }
}
