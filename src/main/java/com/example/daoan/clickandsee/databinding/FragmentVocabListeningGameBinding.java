/*
 * Declares the typed handle for the vocabulary listening game screen. It exposes one nested
 * binding per included section (nav bar, welcome, offline, answer input, loading, statistics) as
 * final fields, which subclasses fill through the protected constructor. Every static inflate and
 * bind overload ends in the data binding library with R.layout.fragment_vocab_listening_game,
 * which creates the concrete binding for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentVocabListeningGameBinding extends ViewDataBinding {
  @NonNull
  public final VocabGameAnswerInputViewBinding answerInput;

  @NonNull
  public final VocabListeningGameOfflineBinding gameOffline;

  @NonNull
  public final VocabStoreGameLoadingViewBinding loadingView;

  @NonNull
  public final VocabStoreGameNavbarViewBinding navBar;

  @NonNull
  public final VocabGameStatisticViewBinding statisticView;

  @NonNull
  public final WelcomeVocabStoreGameViewBinding welcomeView;

  /**
   * _localFieldCount goes to ViewDataBinding, which keeps that many listener slots for observed
   * fields; the subclass passes one per nested binding it watches for changes.
   */
  protected FragmentVocabListeningGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VocabGameAnswerInputViewBinding answerInput,
      VocabListeningGameOfflineBinding gameOffline, VocabStoreGameLoadingViewBinding loadingView,
      VocabStoreGameNavbarViewBinding navBar, VocabGameStatisticViewBinding statisticView,
      WelcomeVocabStoreGameViewBinding welcomeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInput = answerInput;
    this.gameOffline = gameOffline;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.statisticView = statisticView;
    this.welcomeView = welcomeView;
  }

  @NonNull
  public static FragmentVocabListeningGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, attachToRoot is handed to the library, so true attaches the
    // inflated root to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVocabListeningGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVocabListeningGameBinding>inflateInternal(inflater, R.layout.fragment_vocab_listening_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVocabListeningGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVocabListeningGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the root to a container.
    return ViewDataBinding.<FragmentVocabListeningGameBinding>inflateInternal(inflater, R.layout.fragment_vocab_listening_game, null, false, component);
  }

  public static FragmentVocabListeningGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVocabListeningGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding; the cast narrows it to this layout's type.
    return (FragmentVocabListeningGameBinding)bind(component, view, R.layout.fragment_vocab_listening_game);
  }
}
