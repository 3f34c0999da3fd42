/*
 * Maps the eleven views of the writing game layout into slots and passes ten of them to the base
 * class in its parameter order. The public constructor fills the array with mapBindings using the
 * static id table. The private constructor casts and reorders the slots, keeps the root
 * FrameLayout, and requests the first rebind. No variables or observed fields are declared, so a
 * rebind only resets the dirty flags.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

/**
 * Implementation of VocabWritingGame01Binding for layout/vocab_writing_game_01_0.
 */
public class VocabWritingGame01BindingImpl extends VocabWritingGame01Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, from scrollView 1 to correctAnswer 10; slot 0 is the root
        // FrameLayout.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.question, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.hintLabel, 5);
        sViewsWithIds.put(R.id.hintText, 6);
        sViewsWithIds.put(R.id.yourAnswerLabel, 7);
        sViewsWithIds.put(R.id.yourAnswer, 8);
        sViewsWithIds.put(R.id.correctAnswerLabel, 9);
        sViewsWithIds.put(R.id.correctAnswer, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VocabWritingGame01BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten id-mapped views; a view added to the table would
        // need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VocabWritingGame01BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders to the base signature, for example bindings[10] becomes correctAnswer,
        // bindings[9] correctAnswerLabel and bindings[2] guide; the two SelectionTextView slots
        // are 10 and 8.
        super(bindingComponent, root, 0
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.example.daoan.clickandsee.utils.helpers.SelectionTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root tag that mapBindings matched on after the root is captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so callers can retrieve it from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and schedules executeBindings; the field starts as all
                // ones, so a new binding is dirty before this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag bit is set.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock used by invalidateAll, so a concurrent
        // invalidation is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
