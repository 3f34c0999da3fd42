/*
 * Builds the speaking game binding from an inflated tree and holds the rebind state for a layout
 * with no bound expressions. mapBindings gathers ten slots: root in slot 0 and the nine ids in
 * slots 1 to 9, in the order they are registered in sViewsWithIds. The private constructor then
 * picks those slots in field-name order to match the superclass parameters. The only shared state
 * is mDirtyFlags, read and written under synchronized(this): invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

/**
 * Implementation of VocabSpeakingGame01Binding for layout/vocab_speaking_game_01_0.
 */
public class VocabSpeakingGame01BindingImpl extends VocabSpeakingGame01Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from speakerBtn at 1 to correctAnswerBtn at 9. Each number must match the
        // index used for that view in the super call.
        sViewsWithIds.put(R.id.speakerBtn, 1);
        sViewsWithIds.put(R.id.phrase, 2);
        sViewsWithIds.put(R.id.recordStatus, 3);
        sViewsWithIds.put(R.id.recognizedText, 4);
        sViewsWithIds.put(R.id.scoreText, 5);
        sViewsWithIds.put(R.id.recordButton, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.ignoreBtn, 8);
        sViewsWithIds.put(R.id.correctAnswerBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VocabSpeakingGame01BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus the nine registered ids. The count must rise with any new
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VocabSpeakingGame01BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are read in parameter order: correctAnswerBtn 9, ignoreBtn 8, phrase 2,
        // playButton 7, recognizedText 4, recordButton 6, recordStatus 3, scoreText 5 and
        // speakerBtn 1. A mismatch would bind the wrong view or fail its cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag once slot 0 is filled, so setRootTag can record this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the one flag in use. Setting it under the lock and requesting a rebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is set, so this is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is held, so every call reports success without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, as the 0 passed to the super constructor
        // sets up.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked block keeps a concurrent invalidateAll from being
            // wiped out unseen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
