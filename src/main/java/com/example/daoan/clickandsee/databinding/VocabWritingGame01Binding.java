/*
 * Holds the views of the writing game screen: the guide, question and image, the hint label and
 * text, and the label and value rows for your answer and the correct answer. All of these sit
 * inside a NestedScrollView. The static inflate overloads and bind either create the layout or
 * bind an existing view, and the ones without a component fill in the default binding component.
 * The deprecated variants pass R.layout.vocab_writing_game_01 to the ViewDataBinding helpers. The
 * concrete subclass finds the ten views and passes them to the protected constructor in the
 * alphabetical parameter order shown.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;

/**
 * Binding for vocab_writing_game_01: the question, optional image, hint and answer rows in a scroll view.
 */
public abstract class VocabWritingGame01Binding extends ViewDataBinding {
  /**
   * Typed as the app's SelectionTextView, so the matching view in the layout must be that type for
   * the subclass cast to succeed.
   */
  @NonNull
  public final SelectionTextView correctAnswer;

  @NonNull
  public final TextView correctAnswerLabel;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView question;

  /**
   * Only a handle to the scroll container itself; its children are reached through the other
   * fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Also a SelectionTextView, like correctAnswer, and subject to the same cast requirement.
   */
  @NonNull
  public final SelectionTextView yourAnswer;

  @NonNull
  public final TextView yourAnswerLabel;

  /**
   * Parameters run alphabetically, from correctAnswer to yourAnswerLabel, rather than in layout
   * order, so the subclass has to reorder its slots to match.
   */
  protected VocabWritingGame01Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SelectionTextView correctAnswer,
      TextView correctAnswerLabel,
      TextView guide,
      TextView hintLabel,
      TextView hintText,
      ImageView image,
      TextView question,
      NestedScrollView scrollView,
      SelectionTextView yourAnswer,
      TextView yourAnswerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correctAnswer = correctAnswer;
    this.correctAnswerLabel = correctAnswerLabel;
    this.guide = guide;
    this.hintLabel = hintLabel;
    this.hintText = hintText;
    this.image = image;
    this.question = question;
    this.scrollView = scrollView;
    this.yourAnswer = yourAnswer;
    this.yourAnswerLabel = yourAnswerLabel;
  }

  @NonNull
  public static VocabWritingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabWritingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; the inflated view is added to it only if attachToRoot is true.
    return ViewDataBinding.<VocabWritingGame01Binding>inflateInternal(inflater, R.layout.vocab_writing_game_01, root, attachToRoot, component);
  }

  @NonNull
  public static VocabWritingGame01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabWritingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must place the returned root into a
    // container.
    return ViewDataBinding.<VocabWritingGame01Binding>inflateInternal(inflater, R.layout.vocab_writing_game_01, null, false, component);
  }

  public static VocabWritingGame01Binding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabWritingGame01Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from vocab_writing_game_01.
    return (VocabWritingGame01Binding)bind(component, view, R.layout.vocab_writing_game_01);
  }
}
