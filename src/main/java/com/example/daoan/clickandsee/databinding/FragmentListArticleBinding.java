/*
 * Gives typed access to the fragment_list_article layout, plus one bindable LoadingViewState. The
 * views are an app bar, a divider, four FrameLayout buttons (filter, image mode, menu, search), an
 * image-mode icon, a recycler view inside a swipe-refresh layout, and a title text. Only
 * loadingView is a nested binding; appBar here is a plain ConstraintLayout. The state is read
 * through getLoadingViewState and written through the abstract setter, which a subclass implements
 * to trigger a rebind. The static inflate and bind overloads create or attach an instance, and the
 * ones without a component forward with the default component.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.databinding.LoadingViewState;

public abstract class FragmentListArticleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout filterBtn;

  @NonNull
  public final FrameLayout imageModeBtn;

  @NonNull
  public final ImageView imageModeIcon;

  /**
   * The only nested binding here; the included loading layout's own views are reached through it.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final FrameLayout menuBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Bindable backing field; write it only through setLoadingViewState, since a direct write starts
   * no rebind.
   */
  @Bindable
  protected LoadingViewState mLoadingViewState;

  /**
   * Fields are final and set once, so views cannot be swapped after construction.
   */
  protected FragmentListArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBar, View divider, FrameLayout filterBtn, FrameLayout imageModeBtn,
      ImageView imageModeIcon, LoadingViewBinding loadingView, FrameLayout menuBtn,
      RecyclerView recyclerView, FrameLayout searchBtn, SwipeRefreshLayout swipeRefresh,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.filterBtn = filterBtn;
    this.imageModeBtn = imageModeBtn;
    this.imageModeIcon = imageModeIcon;
    this.loadingView = loadingView;
    this.menuBtn = menuBtn;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  /**
   * Implementations are expected to store the value, which may be null, and request a rebind.
   */
  public abstract void setLoadingViewState(@Nullable LoadingViewState loadingViewState);

  @Nullable
  public LoadingViewState getLoadingViewState() {
    return mLoadingViewState;
  }

  @NonNull
  public static FragmentListArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentListArticleBinding>inflateInternal(inflater, R.layout.fragment_list_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches; the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<FragmentListArticleBinding>inflateInternal(inflater, R.layout.fragment_list_article, null, false, component);
  }

  public static FragmentListArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_list_article, or the cast fails.
    return (FragmentListArticleBinding)bind(component, view, R.layout.fragment_list_article);
  }
}
