/*
 * Gives typed access to the image and message views of the vocab_game_congratulation_view layout
 * through the data binding runtime. Every inflate and bind factory funnels into ViewDataBinding's
 * inflateInternal or its static bind, using this layout's resource id. Overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent(). The runtime builds the concrete
 * subclass, which passes both views into the protected constructor, so the public fields are set
 * once and stay fixed for the binding's life.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;

/**
 * Binding for vocab_game_congratulation_view: an image and a message shown when a round is done.
 */
public abstract class VocabGameCongratulationViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed straight
   * to the runtime, and only the subclass knows its value.
   */
  protected VocabGameCongratulationViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView image,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.message = message;
  }

  @NonNull
  public static VocabGameCongratulationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so this and the
    // four-argument form behave alike when no component was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameCongratulationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VocabGameCongratulationViewBinding>inflateInternal(inflater, R.layout.vocab_game_congratulation_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabGameCongratulationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameCongratulationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stays detached and its root gets no
    // layout params from a parent.
    return ViewDataBinding.<VocabGameCongratulationViewBinding>inflateInternal(inflater, R.layout.vocab_game_congratulation_view, null, false, component);
  }

  public static VocabGameCongratulationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabGameCongratulationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for this layout id. A view
    // inflated from another layout does not yield this type.
    return (VocabGameCongratulationViewBinding)bind(component, view, R.layout.vocab_game_congratulation_view);
  }
}
