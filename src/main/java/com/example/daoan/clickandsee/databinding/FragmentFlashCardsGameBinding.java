/*
 * Gives typed access to the views of the fragment_flash_cards_game layout. The layout has a bottom
 * bar with remember and forget buttons, plus six nested bindings for included sub-layouts: a
 * navbar, a welcome view, two game views, a loading view and a statistics view. Callers get an
 * instance in one of two ways: an inflate overload creates the layout, or bind attaches to a view
 * that is already inflated. Each overload without a component forwards to its component-taking
 * twin with the default binding component. Every field is final and set once, by a concrete
 * subclass that has already located the views.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFlashCardsGameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton forgetBtn;

  @NonNull
  public final FlashCardsGamePhraseShowFirstViewBinding game01;

  @NonNull
  public final FlashCardsGameMeaningShowFirstViewBinding game02;

  @NonNull
  public final VocabStoreGameLoadingViewBinding loadingView;

  @NonNull
  public final VocabStoreGameNavbarViewBinding navBar;

  @NonNull
  public final MaterialButton rememberBtn;

  @NonNull
  public final VocabGameStatisticViewBinding statisticView;

  @NonNull
  public final WelcomeVocabStoreGameViewBinding welcomeView;

  /**
   * _localFieldCount is how many observed children the subclass tracks; the subclass shown passes
   * 6, one per nested binding.
   */
  protected FragmentFlashCardsGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, MaterialButton forgetBtn, FlashCardsGamePhraseShowFirstViewBinding game01,
      FlashCardsGameMeaningShowFirstViewBinding game02, VocabStoreGameLoadingViewBinding loadingView,
      VocabStoreGameNavbarViewBinding navBar, MaterialButton rememberBtn,
      VocabGameStatisticViewBinding statisticView, WelcomeVocabStoreGameViewBinding welcomeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.forgetBtn = forgetBtn;
    this.game01 = game01;
    this.game02 = game02;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.rememberBtn = rememberBtn;
    this.statisticView = statisticView;
    this.welcomeView = welcomeView;
  }

  @NonNull
  public static FragmentFlashCardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlashCardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_flash_cards_game and, when attachToRoot is true, adds the
    // result to root as LayoutInflater does.
    return ViewDataBinding.<FragmentFlashCardsGameBinding>inflateInternal(inflater, R.layout.fragment_flash_cards_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlashCardsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlashCardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentFlashCardsGameBinding>inflateInternal(inflater, R.layout.fragment_flash_cards_game, null, false, component);
  }

  public static FragmentFlashCardsGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlashCardsGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data-binding runtime pick the implementation for this layout; the
    // view must come from fragment_flash_cards_game or the cast fails.
    return (FragmentFlashCardsGameBinding)bind(component, view, R.layout.fragment_flash_cards_game);
  }
}
