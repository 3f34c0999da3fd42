/*
 * Gives typed access to the statistics list, the start button container and its label in the
 * vocab_game_statistic_view layout. The runtime's inflateInternal and bind both look up the
 * concrete binding by this layout's resource id, and that binding then passes the three views to
 * the protected constructor. The public fields are final and are set only there. Every overload
 * without a component delegates to one that takes DataBindingUtil.getDefaultComponent().
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.daoan.clickandsee.R;

/**
 * Binding for vocab_game_statistic_view: the statistics list and the start button at the bottom.
 */
public abstract class VocabGameStatisticViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout startButton;

  @NonNull
  public final TextView startButtonText;

  /**
   * Stores the list, the FrameLayout used as the start button and the TextView with its label. The
   * runtime only needs the root and field count.
   */
  protected VocabGameStatisticViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      FrameLayout startButton,
      TextView startButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.startButton = startButton;
    this.startButtonText = startButtonText;
  }

  @NonNull
  public static VocabGameStatisticViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach choice is left to the caller. With attachToRoot true the returned binding's root
    // is already inside root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameStatisticViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to the runtime unchanged, and null is allowed.
    return ViewDataBinding.<VocabGameStatisticViewBinding>inflateInternal(inflater, R.layout.vocab_game_statistic_view, root, attachToRoot, component);
  }

  @NonNull
  public static VocabGameStatisticViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameStatisticViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so sizing rules that depend on a parent apply only once the caller adds
    // getRoot() to one.
    return ViewDataBinding.<VocabGameStatisticViewBinding>inflateInternal(inflater, R.layout.vocab_game_statistic_view, null, false, component);
  }

  public static VocabGameStatisticViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabGameStatisticViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves which binding class fits the layout id. The cast here narrows that
    // result to this type.
    return (VocabGameStatisticViewBinding)bind(component, view, R.layout.vocab_game_statistic_view);
  }
}
