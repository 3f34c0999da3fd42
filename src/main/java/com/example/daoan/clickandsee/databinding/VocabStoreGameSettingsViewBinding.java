/*
 * Exposes the settings layout's apply text, settings RecyclerView and Toolbar as final fields,
 * along with static ways to inflate the layout or bind an existing view. The overloads without a
 * component look up the default binding component and forward to the deprecated ones. Those in
 * turn pass R.layout.vocab_store_game_settings_view to inflateInternal or bind. Its subclass
 * resolves the three views and supplies them to the protected constructor in the order applyBtn,
 * recyclerView, toolbar.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.daoan.clickandsee.R;

/**
 * Binding for vocab_store_game_settings_view: a toolbar with the apply button and the settings form list.
 */
public abstract class VocabStoreGameSettingsViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is applyBtn, recyclerView, toolbar, which differs from the slot order of
   * the views in the layout; callers must follow this signature.
   */
  protected VocabStoreGameSettingsViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView applyBtn,
      RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static VocabStoreGameSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added under root; root otherwise only supplies layout
    // params.
    return ViewDataBinding.<VocabStoreGameSettingsViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_settings_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabStoreGameSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, leaving the caller to add the returned root to a
    // container.
    return ViewDataBinding.<VocabStoreGameSettingsViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_settings_view, null, false, component);
  }

  public static VocabStoreGameSettingsViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabStoreGameSettingsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result; it relies on the view having been inflated from
    // vocab_store_game_settings_view.
    return (VocabStoreGameSettingsViewBinding)bind(component, view, R.layout.vocab_store_game_settings_view);
  }
}
