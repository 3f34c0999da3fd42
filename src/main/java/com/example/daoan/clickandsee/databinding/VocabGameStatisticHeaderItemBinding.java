/*
 * Gives typed access to the pie chart, legend list and segmented control in the
 * vocab_game_statistic_header_item layout. The chart comes from the MPAndroidChart library and the
 * control from a segmented-control widget library. All factories go through ViewDataBinding with
 * this layout's resource id, and the runtime creates the concrete subclass, which fills the three
 * public fields through the protected constructor. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(), so the two inflate families and the two bind methods give
 * the same result when no custom component was set.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.daoan.clickandsee.R;
import com.github.mikephil.charting.charts.PieChart;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Binding for vocab_game_statistic_header_item: the result chart, its legend and the segment control.
 */
public abstract class VocabGameStatisticHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final PieChart chart;

  @NonNull
  public final RecyclerView legendRecyclerView;

  @NonNull
  public final SegmentedControl segmentedControl;

  /**
   * The three views arrive already looked up by the subclass. This constructor only stores them
   * and passes the root and field count to the runtime.
   */
  protected VocabGameStatisticHeaderItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PieChart chart,
      RecyclerView legendRecyclerView,
      SegmentedControl segmentedControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.legendRecyclerView = legendRecyclerView;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public static VocabGameStatisticHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged, so with attachToRoot true the header is added
    // to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameStatisticHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VocabGameStatisticHeaderItemBinding>inflateInternal(inflater, R.layout.vocab_game_statistic_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static VocabGameStatisticHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, which suits holders that attach
    // the view later, such as a list adapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VocabGameStatisticHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root gets no layout params from a parent until it
    // is added somewhere.
    return ViewDataBinding.<VocabGameStatisticHeaderItemBinding>inflateInternal(inflater, R.layout.vocab_game_statistic_header_item, null, false, component);
  }

  public static VocabGameStatisticHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VocabGameStatisticHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the runtime builds for the view. The cast holds only
    // when the view was inflated from vocab_game_statistic_header_item.
    return (VocabGameStatisticHeaderItemBinding)bind(component, view, R.layout.vocab_game_statistic_header_item);
  }
}
