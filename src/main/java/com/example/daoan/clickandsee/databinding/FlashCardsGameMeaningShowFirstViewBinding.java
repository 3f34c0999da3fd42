/*
 * Declares the typed surface of the flash card layout that shows the meaning first: example and
 * phrase selection views, an image, the meaning text, the phrase type and a show-answer button.
 * Unlike the ViewBinding holders, this class extends ViewDataBinding. Inflation and binding
 * therefore go through the library's inflateInternal and bind, which choose the concrete class
 * mapped to the layout. The abstract class only stores the six child references;
 * FlashCardsGameMeaningShowFirstViewBindingImpl fills them from its bindings array.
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
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;
import com.google.android.material.button.MaterialButton;

public abstract class FlashCardsGameMeaningShowFirstViewBinding extends ViewDataBinding {
  @NonNull
  public final SelectionTextView example;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final SelectionTextView phrase;

  @NonNull
  public final TextView phraseType;

  @NonNull
  public final MaterialButton showAnswerBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0.
   */
  protected FlashCardsGameMeaningShowFirstViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectionTextView example, ImageView image, TextView meaning,
      SelectionTextView phrase, TextView phraseType, MaterialButton showAnswerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.example = example;
    this.image = image;
    this.meaning = meaning;
    this.phrase = phrase;
    this.phraseType = phraseType;
    this.showAnswerBtn = showAnswerBtn;
  }

  @NonNull
  public static FlashCardsGameMeaningShowFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, which stays null
    // unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashCardsGameMeaningShowFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding mapped to this layout id. The
    // generic argument fixes the return type.
    return ViewDataBinding.<FlashCardsGameMeaningShowFirstViewBinding>inflateInternal(
        inflater, R.layout.flash_cards_game_meaning_show_first_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlashCardsGameMeaningShowFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload matches the three-argument one with a null parent and attaching disabled.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashCardsGameMeaningShowFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlashCardsGameMeaningShowFirstViewBinding>inflateInternal(inflater, R.layout.flash_cards_game_meaning_show_first_view, null, false, component);
  }

  @NonNull
  public static FlashCardsGameMeaningShowFirstViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashCardsGameMeaningShowFirstViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id, which looks up the binding class
    // for the view, then casts the result down to this abstract type.
    return (FlashCardsGameMeaningShowFirstViewBinding)bind(component, view, R.layout.flash_cards_game_meaning_show_first_view);
  }
}
