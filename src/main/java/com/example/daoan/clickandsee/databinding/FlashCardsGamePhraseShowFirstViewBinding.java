/*
 * Holds typed references to the six views of the flash_cards_game_phrase_show_first_view layout,
 * and creates instances by inflating that layout or by binding an existing view tree. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this same layout
 * resource, so the data binding library picks the concrete subclass, which fills the final fields
 * through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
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

public abstract class FlashCardsGamePhraseShowFirstViewBinding extends ViewDataBinding {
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
   * The class is abstract, so only a subclass can call this. The int count tells the base class
   * how many observable fields it tracks, and each view argument is stored unchanged in the
   * matching final field.
   */
  protected FlashCardsGamePhraseShowFirstViewBinding(Object _bindingComponent, View _root,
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
  public static FlashCardsGamePhraseShowFirstViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FlashCardsGamePhraseShowFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout
    // resource. When attachToRoot is true, the inflated view is added to root.
    return (FlashCardsGamePhraseShowFirstViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flash_cards_game_phrase_show_first_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlashCardsGamePhraseShowFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FlashCardsGamePhraseShowFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated without layout params from a parent, and
    // it stays detached until the caller adds it.
    return (FlashCardsGamePhraseShowFirstViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flash_cards_game_phrase_show_first_view, null, false, component);
  }

  public static FlashCardsGamePhraseShowFirstViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FlashCardsGamePhraseShowFirstViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout's resource id, so the view passed in is expected to
    // be the root of that layout.
    return (FlashCardsGamePhraseShowFirstViewBinding)bind(component, view, R.layout.flash_cards_game_phrase_show_first_view);
  }
}
