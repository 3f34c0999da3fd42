/*
 * Gives typed access to the speaker button and the two labelled answer rows of the
 * vocab_listening_game_offline layout. The answer fields use the app's SelectionTextView, while
 * the labels are plain TextViews. Each factory ends in ViewDataBinding's inflateInternal or bind
 * with this layout's resource id. The runtime then builds the concrete binding, which hands over
 * five views to the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so both inflate paths and both bind paths resolve the
 * same way when no component is set.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;

/**
 * Binding for vocab_listening_game_offline: the speaker button and the answer rows.
 */
public abstract class VocabListeningGameOfflineBinding extends ViewDataBinding {
  @NonNull
  public final SelectionTextView correctAnswer;

  @NonNull
  public final TextView correctAnswerLabel;

  @NonNull
  public final ImageButton speakerBtn;

  @NonNull
  public final SelectionTextView yourAnswer;

  @NonNull
  public final TextView yourAnswerLabel;

  /**
   * The parameters are in name order, not layout order, so the subclass must pass each view to its
   * matching parameter. The correctAnswer field, for example, receives the view in slot 5.
   */
  protected VocabListeningGameOfflineBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SelectionTextView correctAnswer,
      TextView correctAnswerLabel,
      ImageButton speakerBtn,
      SelectionTextView yourAnswer,
      TextView yourAnswerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correctAnswer = correctAnswer;
    this.correctAnswerLabel = correctAnswerLabel;
    this.speakerBtn = speakerBtn;
    this.yourAnswer = yourAnswer;
    this.yourAnswerLabel = yourAnswerLabel;
  }

  @NonNull
  public static VocabListeningGameOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the attach flag unchanged. With attachToRoot true, root must be non-null for the
    // view to have somewhere to go.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabListeningGameOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument lets a caller supply binding adapters other than the default; null is
    // accepted.
    return ViewDataBinding.<VocabListeningGameOfflineBinding>inflateInternal(inflater, R.layout.vocab_listening_game_offline, root, attachToRoot, component);
  }

  @NonNull
  public static VocabListeningGameOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabListeningGameOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root view starts detached and without parent-derived layout
    // params.
    return ViewDataBinding.<VocabListeningGameOfflineBinding>inflateInternal(inflater, R.layout.vocab_listening_game_offline, null, false, component);
  }

  public static VocabListeningGameOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabListeningGameOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for the view. A view from another
    // layout gives a result that does not fit this cast.
    return (VocabListeningGameOfflineBinding)bind(component, view, R.layout.vocab_listening_game_offline);
  }
}
