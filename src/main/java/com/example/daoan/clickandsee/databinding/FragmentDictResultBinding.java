/*
 * Gives typed access to twelve views of fragment_dict_result: seven image buttons, the app bar,
 * toolbar, tab layout, view pager and a bottom LinearLayout. inflate builds the layout and hands
 * it to bind. bind looks up every view by id and constructs the binding only when all twelve are
 * found. Every field is final and set once in the private constructor, so a binding stays tied to
 * the view tree it was made from.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.example.daoan.clickandsee.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the dictionary result sheet: app bar with actions and tabs, the dictionary pager and the web navigation bar.
 */
public final class FragmentDictResultBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the same view that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton dictStoreBtn;

  @NonNull
  public final ImageButton forwardBtn;

  @NonNull
  public final ImageButton micBtn;

  @NonNull
  public final ImageButton reloadBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton upwardBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after every view was found; no field is ever null.
   */
  private FragmentDictResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton addBtn,
      @NonNull AppBarLayout appBar,
      @NonNull ImageButton backBtn,
      @NonNull LinearLayout bottomBar,
      @NonNull ImageButton dictStoreBtn,
      @NonNull ImageButton forwardBtn,
      @NonNull ImageButton micBtn,
      @NonNull ImageButton reloadBtn,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull ImageButton upwardBtn,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.bottomBar = bottomBar;
    this.dictStoreBtn = dictStoreBtn;
    this.forwardBtn = forwardBtn;
    this.micBtn = micBtn;
    this.reloadBtn = reloadBtn;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.upwardBtn = upwardBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDictResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDictResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does. That is why parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dict_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDictResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first and breaks out on null. The lookups run in alphabetical
    // order of id, and the first missing one in that order is the one reported.
    missingId: {
      id = R.id.addBtn;
      ImageButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dictStoreBtn;
      ImageButton dictStoreBtn = rootView.findViewById(id);
      if (dictStoreBtn == null) {
        break missingId;
      }

      id = R.id.forwardBtn;
      ImageButton forwardBtn = rootView.findViewById(id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.micBtn;
      ImageButton micBtn = rootView.findViewById(id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      ImageButton reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upwardBtn;
      ImageButton upwardBtn = rootView.findViewById(id);
      if (upwardBtn == null) {
        break missingId;
      }

      // The pager is the last lookup. A layout missing both the pager and an earlier view reports
      // only the earlier one.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, else it throws ClassCastException.
      return new FragmentDictResultBinding((CoordinatorLayout) rootView, addBtn, appBar, backBtn, bottomBar, dictStoreBtn, forwardBtn, micBtn, reloadBtn, tabLayout, toolbar, upwardBtn, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. A
    // partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
