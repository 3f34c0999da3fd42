/*
 * Gives typed access to the nine views of the vocab_speaking_game_01 layout. These are the phrase
 * text, the speaker button, the record and play MaterialButtons, the record status, recognized
 * text and score TextViews, and the ignore and correct-answer buttons. Every inflate and bind
 * method resolves through ViewDataBinding with this layout's resource id, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The runtime creates the concrete
 * binding, which passes all nine views to the protected constructor. The public fields are final
 * and set only there, so a screen can hold the binding and reach any of these views without
 * further lookups.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for vocab_speaking_game_01: the phrase, record and play buttons, the recognition result and the answer buttons.
 */
public abstract class VocabSpeakingGame01Binding extends ViewDataBinding {
  @NonNull
  public final Button correctAnswerBtn;

  @NonNull
  public final Button ignoreBtn;

  @NonNull
  public final SelectionTextView phrase;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView recognizedText;

  @NonNull
  public final MaterialButton recordButton;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageButton speakerBtn;

  /**
   * Parameters follow field-name order. The subclass maps each layout slot onto them, for example
   * the speakerBtn slot 1 onto the last parameter.
   */
  protected VocabSpeakingGame01Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button correctAnswerBtn,
      Button ignoreBtn,
      SelectionTextView phrase,
      MaterialButton playButton,
      TextView recognizedText,
      MaterialButton recordButton,
      TextView recordStatus,
      TextView scoreText,
      ImageButton speakerBtn) {
    // Only the root and the observed-field count go to the runtime. The nine views are kept by
    // this class alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.correctAnswerBtn = correctAnswerBtn;
    this.ignoreBtn = ignoreBtn;
    this.phrase = phrase;
    this.playButton = playButton;
    this.recognizedText = recognizedText;
    this.recordButton = recordButton;
    this.recordStatus = recordStatus;
    this.scoreText = scoreText;
    this.speakerBtn = speakerBtn;
  }

  @NonNull
  public static VocabSpeakingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands the caller's parent and attach flag through unchanged, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabSpeakingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to the runtime as given, and null is allowed.
    return ViewDataBinding.<VocabSpeakingGame01Binding>inflateInternal(inflater, R.layout.vocab_speaking_game_01, root, attachToRoot, component);
  }

  @NonNull
  public static VocabSpeakingGame01Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides later where getRoot() goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabSpeakingGame01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the root starts detached and without parent-derived layout params.
    return ViewDataBinding.<VocabSpeakingGame01Binding>inflateInternal(inflater, R.layout.vocab_speaking_game_01, null, false, component);
  }

  public static VocabSpeakingGame01Binding bind(@NonNull View view) {
    // Looks up the binding for an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabSpeakingGame01Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the runtime builds. The cast succeeds only for a view
    // inflated from vocab_speaking_game_01.
    return (VocabSpeakingGame01Binding)bind(component, view, R.layout.vocab_speaking_game_01);
  }
}
