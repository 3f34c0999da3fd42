/*
 * Gives typed access to the loading panel in the vocab_store_game_loading_view layout. The panel
 * is one FrameLayout stored in a public final field by the protected constructor. All factories
 * pass this layout's resource id to ViewDataBinding's inflateInternal or bind, and the runtime
 * picks the concrete binding for that id. Overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent(), so each entry point behaves the same when no component is
 * registered.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;

/**
 * Binding for vocab_store_game_loading_view: a full-size loading panel.
 */
public abstract class VocabStoreGameLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingView;

  /**
   * Keeps the single panel view. The root and field count go to the runtime, which uses them for
   * rebind tracking.
   */
  protected VocabStoreGameLoadingViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static VocabStoreGameLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag, so with attachToRoot true the panel is added to root as
    // it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VocabStoreGameLoadingViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabStoreGameLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach getRoot() where the panel should cover
    // the screen.
    return ViewDataBinding.<VocabStoreGameLoadingViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_loading_view, null, false, component);
  }

  public static VocabStoreGameLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabStoreGameLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from vocab_store_game_loading_view, the layout id
    // given to the runtime here.
    return (VocabStoreGameLoadingViewBinding)bind(component, view, R.layout.vocab_store_game_loading_view);
  }
}
