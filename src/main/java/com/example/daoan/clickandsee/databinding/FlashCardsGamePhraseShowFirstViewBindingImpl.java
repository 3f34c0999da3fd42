/*
 * Supplies the concrete binding for the phrase-first flash card layout. A static table maps six
 * view ids to slots, the public constructor has mapBindings fill a seven-slot array from the view
 * tree, and the private constructor hands those slots to the parent's final fields. The layout
 * declares no variables, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that flag.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public class FlashCardsGamePhraseShowFirstViewBindingImpl extends FlashCardsGamePhraseShowFirstViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the array indexes the private constructor reads. Slot 0 is
        // left for the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phrase, 1);
        sViewsWithIds.put(R.id.phraseType, 2);
        sViewsWithIds.put(R.id.example, 3);
        sViewsWithIds.put(R.id.showAnswerBtn, 4);
        sViewsWithIds.put(R.id.meaning, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass.
     * invalidateAll then narrows the value to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FlashCardsGamePhraseShowFirstViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlashCardsGamePhraseShowFirstViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the only binding work done here. After it, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
