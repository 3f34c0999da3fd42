/*
 * Binds two nullable variables onto the search bar's views: a hint string goes to the edit text,
 * and a flag decides whether the divider is shown. Each setter stores its value, sets one dirty
 * bit, notifies property listeners and requests a rebind. executeBindings later takes and clears
 * all bits under the lock, then updates only the views whose bits are set. Bit 0x1 tracks the flag
 * and 0x2 the hint, while 0x4 from invalidateAll refreshes both views.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.R;

public class SearchBarViewBindingImpl extends SearchBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the back view is given an id mapping here, to slot 3 of the bindings array, and the
        // constructor reads that slot as the FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x4 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, which the private constructor below unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The views are now held in fields, so their tags are cleared, and setRootTag then tags
        // the root with this binding.
        this.divider.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass sets the hint and the divider visibility even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 checks in executeBindings, so this one bit
                // refreshes both views.
                mDirtyFlags = 0x4L;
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

    // Variable ids: 4 = noBottomBorderLine, 2 = hintText
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setNoBottomBorderLine((Boolean) variable);
        }
        else if (2 == variableId) {
            setHintText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoBottomBorderLine(@Nullable Boolean NoBottomBorderLine) {
        this.mNoBottomBorderLine = NoBottomBorderLine;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setHintText(@Nullable String HintText) {
        this.mHintText = HintText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter racing with
            // this pass only adds bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean noBottomBorderLine = mNoBottomBorderLine;
        java.lang.String hintText = mHintText;
        // Defaults to 0, which equals View.VISIBLE, so a null flag leaves the divider shown.
        int noBottomBorderLineViewGONEViewVISIBLE = 0;

        // Mask 0x5 is the flag bit or the invalidate bit. Example: after
        // setNoBottomBorderLine(true) the flags are 0x1, so 0x1 & 0x5 is nonzero and the divider
        // becomes GONE. The hint is left alone because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (noBottomBorderLine != null) {
                    // read noBottomBorderLine
                    boolean noBottomBorderLine_ = androidx.databinding.ViewDataBinding.safeUnbox(noBottomBorderLine);
                    // read noBottomBorderLine ? View.GONE : View.VISIBLE
                    noBottomBorderLineViewGONEViewVISIBLE = ((noBottomBorderLine_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.editText.setHint(hintText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.divider.setVisibility(noBottomBorderLineViewGONEViewVISIBLE);
        }
    }
}
