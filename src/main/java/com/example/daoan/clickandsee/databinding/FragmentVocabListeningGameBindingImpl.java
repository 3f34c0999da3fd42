/*
 * Concrete binding for the listening game screen. It finds the root ConstraintLayout and six
 * included sections, links each nested binding to itself, and forwards invalidation,
 * pending-binding checks, lifecycle owners and execution to all six. mDirtyFlags holds one bit per
 * nested binding, 0x1 to 0x20 in the order of the onFieldChange cases, plus 0x40 for a full
 * invalidation. The onChange methods set bits, hasPendingBindings reads them, and executeBindings
 * clears them before running each nested binding's pass. executeBindings does no work of its own
 * beyond those nested passes.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public class FragmentVocabListeningGameBindingImpl extends FragmentVocabListeningGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root and indices 1 to 6 hold the included layouts listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit directly under view 0; each name, slot index and layout ID line up by
        // position, e.g. vocab_listening_game_offline fills slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"vocab_store_game_navbar_view", "welcome_vocab_store_game_view", "vocab_listening_game_offline", "vocab_game_answer_input_view", "vocab_store_game_loading_view", "vocab_game_statistic_view"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.vocab_store_game_navbar_view,
                R.layout.welcome_vocab_store_game_view,
                R.layout.vocab_listening_game_offline,
                R.layout.vocab_game_answer_input_view,
                R.layout.vocab_store_game_loading_view,
                R.layout.vocab_game_statistic_view});
        // No views with IDs are tracked beyond the root and the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVocabListeningGameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVocabListeningGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, one per nested binding; slot indices come from
        // sIncludes, so answerInput is slot 4 and statisticView is slot 6.
        super(bindingComponent, root, 6
            , (com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding) bindings[4]
            , (com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBinding) bindings[3]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) bindings[5]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) bindings[1]
            , (com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) bindings[6]
            , (com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) bindings[2]
            );
        // Links each nested binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.answerInput);
        setContainedBinding(this.gameOffline);
        setContainedBinding(this.loadingView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navBar);
        setContainedBinding(this.statisticView);
        setContainedBinding(this.welcomeView);
        // Stores this binding on the root view so DataBindingUtil.getBinding can later find it
        // from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit; it belongs to no nested binding, so it only
                // marks this binding pending.
                mDirtyFlags = 0x40L;
        }
        navBar.invalidateAll();
        welcomeView.invalidateAll();
        gameOffline.invalidateAll();
        answerInput.invalidateAll();
        loadingView.invalidateAll();
        statisticView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the nested bindings are then asked in include order,
            // and the first pending one answers true.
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
        if (gameOffline.hasPendingBindings()) {
            return true;
        }
        if (answerInput.hasPendingBindings()) {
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
        // Returns true for any id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so observers inside the included layouts follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        welcomeView.setLifecycleOwner(lifecycleOwner);
        gameOffline.setLifecycleOwner(lifecycleOwner);
        answerInput.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        statisticView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot, 0 to 5, in the order answerInput, statisticView,
        // gameOffline, loadingView, navBar, welcomeView; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerInput((com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding) object, fieldId);
            case 1 :
                return onChangeStatisticView((com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) object, fieldId);
            case 2 :
                return onChangeGameOffline((com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBinding) object, fieldId);
            case 3 :
                return onChangeLoadingView((com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) object, fieldId);
            case 4 :
                return onChangeNavBar((com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) object, fieldId);
            case 5 :
                return onChangeWelcomeView((com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerInput(com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding AnswerInput, int fieldId) {
        // fieldId 0 is the library's id for a change to all properties; other property ids return
        // false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: an all-properties change on answerInput sets bit 0x1, making
                    // hasPendingBindings return true until the next executeBindings.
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
    private boolean onChangeGameOffline(com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBinding GameOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding NavBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelcomeView(com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding WelcomeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the nested passes, so any bit set while they run stays set for the
            // next check.
            mDirtyFlags = 0;
        }
        // Nested passes run in include order: nav bar, welcome, offline, answer input, loading,
        // statistics.
        executeBindingsOn(navBar);
        executeBindingsOn(welcomeView);
        executeBindingsOn(gameOffline);
        executeBindingsOn(answerInput);
        executeBindingsOn(loadingView);
        executeBindingsOn(statisticView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerInput
        flag 1 (0x2L): statisticView
        flag 2 (0x4L): gameOffline
        flag 3 (0x8L): loadingView
        flag 4 (0x10L): navBar
        flag 5 (0x20L): welcomeView
        flag 6 (0x40L): null
    flag mapping end*/
}
