/*
 * Holds the views of the navbar layout as final fields: the close frame, the progress bar, the
 * settings frame and its icon. It also offers static entry points that either inflate that layout
 * or bind a view that already exists. The non-deprecated inflate and bind overloads fill in the
 * default binding component and call the deprecated ones. Those pass
 * R.layout.vocab_store_game_navbar_view to the ViewDataBinding helpers. The subclass in the next
 * file finds the views and passes them to the protected constructor in field order.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;

/**
 * Binding for vocab_store_game_navbar_view: close button, progress bar and settings button.
 */
public abstract class VocabStoreGameNavbarViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout settingsBtn;

  @NonNull
  public final ImageView settingsIcon;

  /**
   * Receives views the subclass has already resolved; _localFieldCount is the number of observed
   * fields, and the subclass passes 0.
   */
  protected VocabStoreGameNavbarViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout closeBtn,
      ProgressBar progressBar,
      FrameLayout settingsBtn,
      ImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.progressBar = progressBar;
    this.settingsBtn = settingsBtn;
    this.settingsIcon = settingsIcon;
  }

  @NonNull
  public static VocabStoreGameNavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameNavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<VocabStoreGameNavbarViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_navbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabStoreGameNavbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabStoreGameNavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no layout params
    // from a container.
    return ViewDataBinding.<VocabStoreGameNavbarViewBinding>inflateInternal(inflater, R.layout.vocab_store_game_navbar_view, null, false, component);
  }

  public static VocabStoreGameNavbarViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, without inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabStoreGameNavbarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from vocab_store_game_navbar_view; a view from another
    // layout would not yield this binding type.
    return (VocabStoreGameNavbarViewBinding)bind(component, view, R.layout.vocab_store_game_navbar_view);
  }
}
