/*
 * Declares handles for the news search layout, two of which are nested bindings for included
 * layouts, along with the bindable loadingViewState property. The getter reads the protected field
 * directly. The setter is abstract, so the subclass both stores the value and marks it dirty for
 * the next rebind. The static inflate and bind overloads supply the default binding component when
 * none is given and hand off to the library for R.layout.fragment_news_search.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.databinding.LoadingViewState;

/**
 * Binding for fragment_news_search: the search bar, the result list and a loading view driven by loadingViewState.
 */
public abstract class FragmentNewsSearchBinding extends ViewDataBinding {
  /**
   * Nested binding for the included loading view; the subclass pushes loadingViewState into it
   * during rebinds.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarViewBinding searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected LoadingViewState mLoadingViewState;

  protected FragmentNewsSearchBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LoadingViewBinding loadingView,
      RecyclerView recyclerView,
      SearchBarViewBinding searchBar,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The subclass stores the value in mLoadingViewState, marks it dirty and requests a rebind; null
   * is accepted.
   */
  public abstract void setLoadingViewState(@Nullable LoadingViewState loadingViewState);

  @Nullable
  public LoadingViewState getLoadingViewState() {
    return mLoadingViewState;
  }

  @NonNull
  public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsSearchBinding>inflateInternal(inflater, R.layout.fragment_news_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsSearchBinding>inflateInternal(inflater, R.layout.fragment_news_search, null, false, component);
  }

  public static FragmentNewsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsSearchBinding)bind(component, view, R.layout.fragment_news_search);
  }
}
