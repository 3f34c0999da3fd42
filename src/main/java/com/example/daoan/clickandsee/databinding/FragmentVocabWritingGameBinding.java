/*
 * Holds typed references to the six nested bindings that together form the vocabulary writing game
 * screen. It also offers static entry points that either inflate the fragment_vocab_writing_game
 * layout or attach to a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that one layout id, passing the default binding
 * component when the caller gives none.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public abstract class FragmentVocabWritingGameBinding extends ViewDataBinding {
  @NonNull
  public final VocabGameAnswerInputViewBinding answerInput;

  @NonNull
  public final VocabWritingGame01Binding game01;

  @NonNull
  public final VocabStoreGameLoadingViewBinding loadingView;

  @NonNull
  public final VocabStoreGameNavbarViewBinding navBar;

  @NonNull
  public final VocabGameStatisticViewBinding statisticView;

  @NonNull
  public final WelcomeVocabStoreGameViewBinding welcomeView;

  /**
   * _localFieldCount is the number of observable slots the runtime tracks for this binding; the
   * concrete subclass passes 6, one per child binding.
   */
  protected FragmentVocabWritingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VocabGameAnswerInputViewBinding answerInput, VocabWritingGame01Binding game01,
      VocabStoreGameLoadingViewBinding loadingView, VocabStoreGameNavbarViewBinding navBar,
      VocabGameStatisticViewBinding statisticView, WelcomeVocabStoreGameViewBinding welcomeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInput = answerInput;
    this.game01 = game01;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.statisticView = statisticView;
    this.welcomeView = welcomeView;
  }

  @NonNull
  public static FragmentVocabWritingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this overload gives the same result as the four-argument
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVocabWritingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVocabWritingGameBinding>inflateInternal(inflater, R.layout.fragment_vocab_writing_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVocabWritingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVocabWritingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the root detached, so no parent layout params are applied
    // and the caller must add the root to a parent.
    return ViewDataBinding.<FragmentVocabWritingGameBinding>inflateInternal(inflater, R.layout.fragment_vocab_writing_game, null, false, component);
  }

  public static FragmentVocabWritingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVocabWritingGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_vocab_writing_game, because the
    // runtime picks the concrete binding by that layout id.
    return (FragmentVocabWritingGameBinding)bind(component, view, R.layout.fragment_vocab_writing_game);
  }
}
