/*
 * Concrete binding for the flash-cards game screen. A static slot table drives mapBindings, which
 * walks the inflated tree once and fills an Object array that the constructor hands to the parent.
 * State is kept in one dirty-flag word: each nested binding owns one bit and bit 6 marks a full
 * invalidation. onFieldChange sets bits when a nested binding reports a whole-object change.
 * hasPendingBindings reads the bits, and executeBindings clears them before it pushes pending work
 * into all six children. invalidateAll, lifecycle owner changes and execution are forwarded to
 * every child, so the whole tree stays in step.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public class FragmentFlashCardsGameBindingImpl extends FragmentFlashCardsGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root ConstraintLayout, 1 to 6 are the included layouts in navbar,
        // welcome, game01, game02, loading, statistic order, and 7 to 9 hold the plain views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Index 0 says the six includes are children of the root slot; the names, slot indexes and
        // layout ids are parallel arrays and must stay the same length and order.
        sIncludes.setIncludes(0, 
            new String[] {"vocab_store_game_navbar_view", "welcome_vocab_store_game_view", "flash_cards_game_phrase_show_first_view", "flash_cards_game_meaning_show_first_view", "vocab_store_game_loading_view", "vocab_game_statistic_view"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.vocab_store_game_navbar_view,
                R.layout.welcome_vocab_store_game_view,
                R.layout.flash_cards_game_phrase_show_first_view,
                R.layout.flash_cards_game_meaning_show_first_view,
                R.layout.vocab_store_game_loading_view,
                R.layout.vocab_game_statistic_view});
        // Maps view ids to slots so mapBindings can store bottomBar, rememberBtn and forgetBtn at
        // 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 7);
        sViewsWithIds.put(R.id.rememberBtn, 8);
        sViewsWithIds.put(R.id.forgetBtn, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFlashCardsGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must match the IncludedLayouts size, otherwise slots 7 to 9 would have no
        // room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFlashCardsGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: forgetBtn comes from slot 9 and rememberBtn from slot 8, the reverse
        // of their parameter order.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.example.daoan.clickandsee.databinding.FlashCardsGamePhraseShowFirstViewBinding) bindings[3]
            , (com.example.daoan.clickandsee.databinding.FlashCardsGameMeaningShowFirstViewBinding) bindings[4]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) bindings[5]
            , (com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) bindings[6]
            , (com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) bindings[2]
            );
        // Registers each nested binding so its change callbacks reach onFieldChange and its
        // rebinds run as part of this binding.
        setContainedBinding(this.game01);
        setContainedBinding(this.game02);
        setContainedBinding(this.loadingView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to locate the root during mapping.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navBar);
        setContainedBinding(this.statisticView);
        setContainedBinding(this.welcomeView);
        // Stores this binding on the root so a later bind on the same view finds it.
        setRootTag(root);
        // Forces the first full bind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the full-invalidation bit; the six per-child bits are cleared
                // because each child is invalidated directly below.
                mDirtyFlags = 0x40L;
        }
        navBar.invalidateAll();
        welcomeView.invalidateAll();
        game01.invalidateAll();
        game02.invalidateAll();
        loadingView.invalidateAll();
        statisticView.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; after that, any child with pending work
            // makes the whole answer true.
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
        if (game02.hasPendingBindings()) {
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
        // No variable id is matched here, and the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner reaches all six nested bindings, so observers inside them follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        welcomeView.setLifecycleOwner(lifecycleOwner);
        game01.setLifecycleOwner(lifecycleOwner);
        game02.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        statisticView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child: 0 game01, 1 statisticView, 2 loadingView, 3 navBar, 4
        // welcomeView, 5 game02. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGame01((com.example.daoan.clickandsee.databinding.FlashCardsGamePhraseShowFirstViewBinding) object, fieldId);
            case 1 :
                return onChangeStatisticView((com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding) object, fieldId);
            case 3 :
                return onChangeNavBar((com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding) object, fieldId);
            case 4 :
                return onChangeWelcomeView((com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding) object, fieldId);
            case 5 :
                return onChangeGame02((com.example.daoan.clickandsee.databinding.FlashCardsGameMeaningShowFirstViewBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeGame01(com.example.daoan.clickandsee.databinding.FlashCardsGamePhraseShowFirstViewBinding ViewBinding, int fieldId) {
        // Only fieldId 0, a whole-object change, marks this binding dirty; a change to a single
        // property returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatisticView(com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelcomeView(com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGame02(com.example.daoan.clickandsee.databinding.FlashCardsGameMeaningShowFirstViewBinding ViewBinding, int fieldId) {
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
            // No expression in this binding reads the flags, so they are reset before the children
            // run; a change that arrives during the children's work sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings in the same order that invalidateAll uses.
        executeBindingsOn(navBar);
        executeBindingsOn(welcomeView);
        executeBindingsOn(game01);
        executeBindingsOn(game02);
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
        flag 5 (0x20L): game02
        flag 6 (0x40L): null
    flag mapping end*/
}
