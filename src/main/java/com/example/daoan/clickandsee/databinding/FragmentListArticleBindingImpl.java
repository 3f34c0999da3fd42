/*
 * Binds the article list layout to its views and forwards a loading state into the included
 * loading view. Construction maps the tree into twelve slots, hands them to the base class in its
 * constructor order, links the loading view include as a contained binding and invalidates
 * everything. setLoadingViewState stores the value, sets bit 0x2 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and pushes the stored state into
 * the loading view when bit 0x2 or 0x4 was set. It then always flushes the loading view's own
 * bindings.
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
 * Implementation of FragmentListArticleBinding for layout/fragment_list_article_0.
 */
public class FragmentListArticleBindingImpl extends FragmentListArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: slot 0 is the root, slot 1 the loading view include, and slots 2 to 11 the
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"loading_view"},
            new int[] {1},
            new int[] {R.layout.loading_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.menuBtn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.searchBtn, 5);
        sViewsWithIds.put(R.id.filterBtn, 6);
        sViewsWithIds.put(R.id.imageModeBtn, 7);
        sViewsWithIds.put(R.id.imageModeIcon, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentListArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentListArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than slot order, so slot
        // 2 comes first and the include from slot 1 is sixth.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.example.daoan.clickandsee.databinding.LoadingViewBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.loadingView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind; together with 0x2 it forms the 0x6 mask that
                // makes executeBindings re-send the state.
                mDirtyFlags = 0x4L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setLoadingViewState, and any other id is declined with false.
        if (3 == variableId) {
            setLoadingViewState((com.example.daoan.clickandsee.utils.databinding.LoadingViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingViewState(@Nullable com.example.daoan.clickandsee.utils.databinding.LoadingViewState LoadingViewState) {
        this.mLoadingViewState = LoadingViewState;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made after a pass has taken its snapshot stays marked for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingViewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.daoan.clickandsee.utils.databinding.LoadingViewState loadingViewState = mLoadingViewState;
        // Example: after the setter the flags are 0x2, and 0x2 & 0x6 = 0x2, so setState runs; a
        // change from the include alone leaves 0x1, and 0x1 & 0x6 = 0, so the state is not
        // re-sent.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingView.setState(loadingViewState);
        }
        // Runs even when no bit was set, so pending work inside the loading view is flushed on
        // every pass.
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingView
        flag 1 (0x2L): loadingViewState
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
