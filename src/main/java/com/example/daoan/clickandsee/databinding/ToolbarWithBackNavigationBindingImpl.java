/*
 * Pushes the bindable toolbar title onto the Toolbar and the bindable background onto the
 * AppBarLayout. Each setter records a dirty bit (0x1 for the title, 0x2 for the background),
 * notifies listeners and requests a rebind. executeBindings snapshots and clears the bits under
 * the lock, then updates only the matching view. Bit 0x4 from invalidateAll refreshes both views.
 */
package com.example.daoan.clickandsee.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarWithBackNavigationBindingImpl extends ToolbarWithBackNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-to-slot table is given, and mapBindings still fills two slots: the constructor
        // reads slot 0 as the AppBarLayout and slot 1 as the Toolbar.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarWithBackNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarWithBackNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.appBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces a first pass that applies both values, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 checks in executeBindings.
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

    // Variable ids: 7 = toolbarTitle, 1 = background
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell that the variable does not belong
        // to this layout. A value of the wrong type fails the cast instead.
        boolean variableSet = true;
        if (7 == variableId) {
            setToolbarTitle((String) variable);
        }
        else if (1 == variableId) {
            setBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarTitle(@Nullable String ToolbarTitle) {
        this.mToolbarTitle = ToolbarTitle;
        synchronized(this) {
            // Set under the lock shared with executeBindings, and notifyPropertyChanged(7) then
            // tells property listeners that the title changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setter called during this pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String toolbarTitle = mToolbarTitle;
        android.graphics.drawable.Drawable background = mBackground;
        // Example: after only setBackground is called, the flags are 0x2. Since 0x2 & 0x6 is
        // nonzero, the app bar background is reapplied, and since 0x2 & 0x5 is 0, the title is
        // left as is.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appBar, background);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolbar.setTitle(toolbarTitle);
        }
    }
}
