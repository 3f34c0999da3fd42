/*
 * Abstract data-binding class for the vocabulary game's answer input. It exposes an action button
 * text, an edit text, a FlexboxLayout, a plain View named line and a message text, and it declares
 * no bindable variables. The static inflate and bind overloads create or attach the concrete
 * binding through ViewDataBinding for the answer-input layout. When no component is passed, they
 * use DataBindingUtil's default one.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class VocabGameAnswerInputViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  /**
   * Only stores the views passed in by the subclass, and the subclass decides which mapped slot
   * each one comes from.
   */
  protected VocabGameAnswerInputViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionButton, AppCompatEditText editText,
      FlexboxLayout flexBox, View line, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.editText = editText;
    this.flexBox = flexBox;
    this.line = line;
    this.message = message;
  }

  @NonNull
  public static VocabGameAnswerInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and the four-argument overload then does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameAnswerInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the answer-input layout and returns its binding, cast to this type.
    return ViewDataBinding.<VocabGameAnswerInputViewBinding>inflateInternal(inflater, R.layout.vocab_game_answer_input_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabGameAnswerInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameAnswerInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the result is a detached view tree.
    return ViewDataBinding.<VocabGameAnswerInputViewBinding>inflateInternal(inflater, R.layout.vocab_game_answer_input_view, null, false, component);
  }

  @NonNull
  public static VocabGameAnswerInputViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabGameAnswerInputViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from this layout. The cast expects the binding created for
    // that layout id to be this type.
    return (VocabGameAnswerInputViewBinding)bind(component, view, R.layout.vocab_game_answer_input_view);
  }
}
