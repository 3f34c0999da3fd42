/*
 * Fills FragmentDictSearchBinding from a mapped view tree and keeps the included search bar in
 * step with it. The constructor maps three views, links the include, and then calls invalidateAll.
 * That call sets dirty bit 0x2, so the next executeBindings gives the search bar its fixed hint
 * text and then binds the include.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.BR;
import com.example.daoan.clickandsee.R;

/**
 * Implementation of FragmentDictSearchBinding for layout/fragment_dict_search_0.
 */
public class FragmentDictSearchBindingImpl extends FragmentDictSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 is the included search bar, and 2 is the
        // RecyclerView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The search_bar_view include sits directly under slot 0, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"search_bar_view"},
            new int[] {1},
            new int[] {R.layout.search_bar_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDictSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDictSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.example.daoan.clickandsee.databinding.SearchBarViewBinding) bindings[1]
            );
        // Ties the include's rebinding and lifecycle to this binding, so it runs as part of this
        // binding's passes.
        setContainedBinding(this.searchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used; setRootTag then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not or-ed, so any older bits are dropped and only the hint bit
                // remains.
                mDirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            // Bit 0x1 marks the search bar slot dirty when its whole binding
                            // changes. The pass it triggers reaches the include through
                            // executeBindingsOn.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock. A change that lands during binding sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchBar.setHintText("Nhập từ cần tra");
        }
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
