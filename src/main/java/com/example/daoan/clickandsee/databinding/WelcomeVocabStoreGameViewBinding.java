/*
 * Typed binding for the welcome_vocab_store_game_view layout, with its image, message text and
 * start button as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. The bind overloads go through ViewDataBinding.bind for a view that is already
 * inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The
 * subclass hands the found views to the protected constructor.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;

/**
 * Binding for welcome_vocab_store_game_view: an image, a message and the start button.
 */
public abstract class WelcomeVocabStoreGameViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button startButton;

  protected WelcomeVocabStoreGameViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      TextView message,
      Button startButton) {
    // _localFieldCount is how many observable fields the binding tracks; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.message = message;
    this.startButton = startButton;
  }

  @NonNull
  public static WelcomeVocabStoreGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeVocabStoreGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeVocabStoreGameViewBinding>inflateInternal(inflater, R.layout.welcome_vocab_store_game_view, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeVocabStoreGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeVocabStoreGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<WelcomeVocabStoreGameViewBinding>inflateInternal(inflater, R.layout.welcome_vocab_store_game_view, null, false, component);
  }

  public static WelcomeVocabStoreGameViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeVocabStoreGameViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the framework bind is cast to this type; the view is expected to be the root
    // of this layout.
    return (WelcomeVocabStoreGameViewBinding)bind(component, view, R.layout.welcome_vocab_store_game_view);
  }
}
