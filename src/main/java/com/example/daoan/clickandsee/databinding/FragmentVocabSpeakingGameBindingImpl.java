/*
 * Concrete binding for the speaking game screen. It finds the root ConstraintLayout and five
 * included sections, links each nested binding to itself, and forwards invalidation, pending
 * checks, lifecycle owners and execution to each. mDirtyFlags uses bits 0x1 to 0x10 for game01,
 * statisticView, loadingView, navBar and welcomeView, matching onFieldChange slots 0 to 4, and
 * 0x20 for a full invalidation. executeBindings clears the flags and then only runs the nested
 * passes.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public class FragmentVocabSpeakingGameBindingImpl extends FragmentVocabSpeakingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 for the root, 1 to 5 for the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Names, slot indices and layout IDs match by position, so vocab_speaking_game_01 lands in
        // slot 3 and becomes game01.
        sIncludes.setIncludes(0, 
            new String[] {"vocab_store_game_navbar_view", "welcome_vocab_store_game_view", "vocab_speaking_game_01", "vocab_store_game_loading_view", "vocab_game_statistic_view"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.vocab_store_game_navbar_view,
                R.layout.welcome_vocab_store_game_view,
                R.layout.vocab_speaking_game_01,
                R.layout.vocab_store_game_loading_view,
                R.layout.vocab_game_statistic_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVocabSpeakingGameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array that the private constructor casts into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVocabSpeakingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 listener slots, one per nested binding; arguments are taken by slot, e.g. loadingView
        // from slot 4 and statisticView from slot 5.
        super(bindingComponent, root, 5
            , (com.example.daoan.clickandsee.databinding.VocabSpeakingGame01Binding) bindings[3]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) bindings[4]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) bindings[1]
            , (com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) bindings[5]
            , (com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) bindings[2]
            );
        // Contained bindings route their rebind requests through this binding.
        setContainedBinding(this.game01);
        setContainedBinding(this.loadingView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navBar);
        setContainedBinding(this.statisticView);
        setContainedBinding(this.welcomeView);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Starts from the all-ones initial value, narrows it to 0x20 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks only this binding pending; the nested ones are invalidated separately
                // below.
                mDirtyFlags = 0x20L;
        }
        navBar.invalidateAll();
        welcomeView.invalidateAll();
        game01.invalidateAll();
        loadingView.invalidateAll();
        statisticView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20, means a pass is owed; otherwise each nested binding is
            // asked in include order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        if (welcomeView.hasPendingBindings()) {
            return true;
        }
        if (game01.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (statisticView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing either.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner reaches every nested binding, so their observers share this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        welcomeView.setLifecycleOwner(lifecycleOwner);
        game01.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        statisticView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 game01, 1 statisticView, 2 loadingView, 3 navBar, 4 welcomeView; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGame01((com.example.daoan.clickandsee.databinding.VocabSpeakingGame01Binding) object, fieldId);
            case 1 :
                return onChangeStatisticView((com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) object, fieldId);
            case 3 :
                return onChangeNavBar((com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) object, fieldId);
            case 4 :
                return onChangeWelcomeView((com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGame01(com.example.daoan.clickandsee.databinding.VocabSpeakingGame01Binding Game01, int fieldId) {
        // Only fieldId 0, an all-properties change, marks game01 dirty; a single-property id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticView(com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding StatisticView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding NavBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: an all-properties change on navBar ORs in 0x8, so flags of 0x0
                    // become 0x8 and hasPendingBindings turns true.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelcomeView(com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding WelcomeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before the nested passes, so bits set during them survive to the next check.
            mDirtyFlags = 0;
        }
        // Same order as the includes: nav bar, welcome, game01, loading, statistics.
        executeBindingsOn(navBar);
        executeBindingsOn(welcomeView);
        executeBindingsOn(game01);
        executeBindingsOn(loadingView);
        executeBindingsOn(statisticView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game01
        flag 1 (0x2L): statisticView
        flag 2 (0x4L): loadingView
        flag 3 (0x8L): navBar
        flag 4 (0x10L): welcomeView
        flag 5 (0x20L): null
    flag mapping end*/
}
