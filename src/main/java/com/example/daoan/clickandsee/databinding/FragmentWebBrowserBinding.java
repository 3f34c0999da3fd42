/*
 * Exposes the web browser screen's views: the tab and navigation buttons, the bottom bar, the
 * search-result and tab lists, the scroll container and the web view holder. It also holds two
 * nested bindings, one for the toolbar and one for the tab button. All static inflate and bind
 * overloads resolve the fragment_web_browser layout through the ViewDataBinding runtime, which
 * returns the concrete subclass. That subclass finds each view and passes it in through the
 * protected constructor.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.BrowserTabRecyclerView;

/**
 * Every field is set once in the constructor and never reassigned, so holders of this binding see
 * the same view objects for its whole life.
 */
public abstract class FragmentWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addTabBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout backdrop;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RecyclerView browserSearchResultRecyclerView;

  /**
   * browserTabBtn and browserToolbar are bindings of included layouts, not views; their inner
   * views are reached through those bindings.
   */
  @NonNull
  public final BrowserTabBtnBinding browserTabBtn;

  /**
   * This field is typed as the app's BrowserTabRecyclerView, so the layout must declare that class
   * for this view or the subclass's cast fails.
   */
  @NonNull
  public final BrowserTabRecyclerView browserTabRecyclerView;

  @NonNull
  public final BrowserToolbarViewBinding browserToolbar;

  @NonNull
  public final ImageView forwardBtn;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout webViewContainer;

  protected FragmentWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addTabBtn, ImageView backBtn, FrameLayout backdrop, ConstraintLayout bottomBar,
      RecyclerView browserSearchResultRecyclerView, BrowserTabBtnBinding browserTabBtn,
      BrowserTabRecyclerView browserTabRecyclerView, BrowserToolbarViewBinding browserToolbar,
      ImageView forwardBtn, ImageView menuBtn, NestedScrollView nestedScrollView,
      FrameLayout webViewContainer) {
    // The concrete subclass passes 2 here, one tracked slot per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTabBtn = addTabBtn;
    this.backBtn = backBtn;
    this.backdrop = backdrop;
    this.bottomBar = bottomBar;
    this.browserSearchResultRecyclerView = browserSearchResultRecyclerView;
    this.browserTabBtn = browserTabBtn;
    this.browserTabRecyclerView = browserTabRecyclerView;
    this.browserToolbar = browserToolbar;
    this.forwardBtn = forwardBtn;
    this.menuBtn = menuBtn;
    this.nestedScrollView = nestedScrollView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both key on R.layout.fragment_web_browser, and the runtime picks the
    // concrete binding for that id.
    return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater, R.layout.fragment_web_browser, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater, R.layout.fragment_web_browser, null, false, component);
  }

  public static FragmentWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_web_browser.
    return (FragmentWebBrowserBinding)bind(component, view, R.layout.fragment_web_browser);
  }
}
