/*
 * Concrete data binding for the meaning-first flash card layout, which declares no binding
 * variables or observable fields. A static id table tells mapBindings where each child's reference
 * goes in a seven-slot array, with slot 0 holding the ScrollView root. The private constructor
 * passes slots 1 to 6 up to the abstract parent. Dirty-flag bookkeeping is guarded by synchronized
 * blocks: invalidateAll marks a pass as pending, and executeBindings only clears the flag, because
 * there are no expressions to evaluate.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import e1412.daoan.clickandsee.R;

public class FlashCardsGameMeaningShowFirstViewBindingImpl extends FlashCardsGameMeaningShowFirstViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. For example, the meaning
        // TextView lands at bindings[1] and the example view at bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meaning, 1);
        sViewsWithIds.put(com.airbnb.lottie.R.id.image, 2);
        sViewsWithIds.put(com.example.daoan.clickandsee.R.id.showAnswerBtn, 3);
        sViewsWithIds.put(com.example.daoan.clickandsee.R.id.phrase, 4);
        sViewsWithIds.put(com.example.daoan.clickandsee.R.id.phraseType, 5);
        sViewsWithIds.put(R.id.example, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FlashCardsGameMeaningShowFirstViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven covers the root slot plus the six entries in sViewsWithIds. sIncludes is null
        // because no included layouts are tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlashCardsGameMeaningShowFirstViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means ViewDataBinding registers no observable listeners, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock as its writers, so a value set by invalidateAll
            // on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to recompute, so the pass only resets the flag, and
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
