/*
 * Binds the fragment_article_main layout, a ConstraintLayout with back and font buttons, a nav
 * bar, a divider, a CustomWebView and an included loading view. The included layout is not exposed
 * as a raw View. bind finds its root by id, wraps it with LoadingView2Binding.bind, and stores
 * that nested binding in loadingView. As in the other inflate paths, the tree is inflated
 * detached, optionally attached, and then bound.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.webview.CustomWebView;

public final class FragmentArticleMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fontBtn;

  /**
   * A nested binding rather than a view. Its root is the view with id R.id.loadingView in this
   * layout.
   */
  @NonNull
  public final LoadingView2Binding loadingView;

  @NonNull
  public final ConstraintLayout navBar;

  @NonNull
  public final CustomWebView webView;

  private FragmentArticleMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backBtn, @NonNull View divider, @NonNull FrameLayout fontBtn,
      @NonNull LoadingView2Binding loadingView, @NonNull ConstraintLayout navBar,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.divider = divider;
    this.fontBtn = fontBtn;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBtn;
      FrameLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fontBtn;
      FrameLayout fontBtn = rootView.findViewById(id);
      if (fontBtn == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the include root was found. The nested binding is built before the
      // remaining ids here are checked.
      LoadingView2Binding binding_loadingView = LoadingView2Binding.bind(loadingView);

      id = R.id.navBar;
      ConstraintLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      // The id resource is web_view while the field is webView. The lookup uses the resource name.
      id = R.id.web_view;
      CustomWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentArticleMainBinding((ConstraintLayout) rootView, backBtn, divider, fontBtn,
          binding_loadingView, navBar, webView);
    }
    // For instance, if navBar is missing, id still holds R.id.navBar and the message names it. The
    // nested binding built just before is then discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
