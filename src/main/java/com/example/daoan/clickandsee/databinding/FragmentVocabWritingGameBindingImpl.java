/*
 * Implements the writing game screen binding as a container only: the root ConstraintLayout
 * includes six child layouts and has no variables or expressions of its own. The static include
 * table tells mapBindings which child sits in which slot, and the constructor casts that array
 * into the parent's fields and registers each child. Invalidation, the pending check, the
 * lifecycle owner and execution are each passed on to all six children. A dirty mask records which
 * child reported a change, and bit 6 marks a full invalidation.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.BR;

public class FragmentVocabWritingGameBindingImpl extends FragmentVocabWritingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root view and indices 1 to 6 are the included layouts; this
        // count must match the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes hang off slot 0, the root, and the three arrays line up by position. For
        // example, entry 2 names vocab_writing_game_01, maps it to slot 3 and inflates
        // R.layout.vocab_writing_game_01 there. Reordering one array without the others puts the
        // wrong binding in a slot.
        sIncludes.setIncludes(0, 
            new String[] {"vocab_store_game_navbar_view", "welcome_vocab_store_game_view", "vocab_writing_game_01", "vocab_game_answer_input_view", "vocab_store_game_loading_view", "vocab_game_statistic_view"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.example.daoan.clickandsee.R.layout.vocab_store_game_navbar_view,
                com.example.daoan.clickandsee.R.layout.welcome_vocab_store_game_view,
                com.example.daoan.clickandsee.R.layout.vocab_writing_game_01,
                com.example.daoan.clickandsee.R.layout.vocab_game_answer_input_view,
                com.example.daoan.clickandsee.R.layout.vocab_store_game_loading_view,
                com.example.daoan.clickandsee.R.layout.vocab_game_statistic_view});
        // No plain views with ids are tracked, so mapBindings fills only the root and the include
        // slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVocabWritingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVocabWritingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order; answerInput is
        // bindings[4] because the include table places its layout in slot 4.
        super(bindingComponent, root, 6
            , (com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding) bindings[4]
            , (com.example.daoan.clickandsee.databinding.VocabWritingGame01Binding) bindings[3]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) bindings[5]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) bindings[1]
            , (com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) bindings[6]
            , (com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        // Registering each child makes this binding its container, so a change the child reports
        // reaches onFieldChange.
        setContainedBinding(this.answerInput);
        setContainedBinding(this.game01);
        setContainedBinding(this.loadingView);
        setContainedBinding(this.navBar);
        setContainedBinding(this.statisticView);
        setContainedBinding(this.welcomeView);
        setRootTag(root);
        // Starts with a full invalidation so the first pass executes every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the full-refresh bit; any nonzero mask makes hasPendingBindings
                // report true.
                mDirtyFlags = 0x40L;
        }
        navBar.invalidateAll();
        welcomeView.invalidateAll();
        game01.invalidateAll();
        answerInput.invalidateAll();
        loadingView.invalidateAll();
        statisticView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first pending source it finds, checking this mask under the lock and
        // then each child; it returns false only when all seven are clean.
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to every child so each one follows the same lifecycle as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        welcomeView.setLifecycleOwner(lifecycleOwner);
        game01.setLifecycleOwner(lifecycleOwner);
        answerInput.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        statisticView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the child was registered in: 0 to 5 in the order game01,
        // answerInput, statisticView, loadingView, navBar, welcomeView, which differs from the
        // include order. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGame01((com.example.daoan.clickandsee.databinding.VocabWritingGame01Binding) object, fieldId);
            case 1 :
                return onChangeAnswerInput((com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding) object, fieldId);
            case 2 :
                return onChangeStatisticView((com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) object, fieldId);
            case 3 :
                return onChangeLoadingView((com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) object, fieldId);
            case 4 :
                return onChangeNavBar((com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) object, fieldId);
            case 5 :
                return onChangeWelcomeView((com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGame01(com.example.daoan.clickandsee.databinding.VocabWritingGame01Binding ViewBinding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the child dirty; any single-property id
            // returns false. The five handlers below follow the same rule with bits 1 to 5.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeAnswerInput(com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeStatisticView(com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeLoadingView(com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeNavBar(com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeWelcomeView(com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change raised while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Children execute in include order, navBar first and statisticView last, whatever their
        // dirty bits.
        executeBindingsOn(navBar);
        executeBindingsOn(welcomeView);
        executeBindingsOn(game01);
        executeBindingsOn(answerInput);
        executeBindingsOn(loadingView);
        executeBindingsOn(statisticView);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x40; after
     * that only bits 0 to 6 are ever set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game01
        flag 1 (0x2L): answerInput
        flag 2 (0x4L): statisticView
        flag 3 (0x8L): loadingView
        flag 4 (0x10L): navBar
        flag 5 (0x20L): welcomeView
        flag 6 (0x40L): null
    flag mapping end*/
}
