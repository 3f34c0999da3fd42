/*
 * Binds the news search layout's views and drives its two included layouts, the search bar and the
 * loading view. Construction maps five slots, links both includes as contained bindings and calls
 * invalidateAll, which also invalidates both includes. The loadingViewState setter marks bit 0x4
 * and requests a rebind. executeBindings snapshots and clears the flags under the lock and pushes
 * the state into the loading view when bit 0x4 or 0x8 is set. It sets a fixed hint on the search
 * bar only on a full invalidate, then flushes both includes.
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
 * Implementation of FragmentNewsSearchBinding for layout/fragment_news_search_0.
 */
public class FragmentNewsSearchBindingImpl extends FragmentNewsSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under the root in slot 0: the search bar takes slot 1 and the loading
        // view slot 2, while the ids below take slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"search_bar_view", "loading_view"},
            new int[] {1, 2},
            new int[] {R.layout.search_bar_view,
                R.layout.loading_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two includes; the loading view from slot 2 is passed
        // before the search bar from slot 1 to match the base constructor's order.
        super(bindingComponent, root, 2
            , (com.example.daoan.clickandsee.databinding.LoadingViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.example.daoan.clickandsee.databinding.SearchBarViewBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        setContainedBinding(this.searchBar);
        setContainedBinding(this.loadingView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit: it sets the hint and, through the 0xc mask, re-sends
                // the loading state.
                mDirtyFlags = 0x8L;
        }
        searchBar.invalidateAll();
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
        // Pending work in either include counts as pending here, so a caller checking this binding
        // covers the whole tree.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setLoadingViewState, and other ids return false so the caller knows the
        // variable was not taken.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadingViewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Bits 0x1 and 0x2 record changes reported by the search bar and the loading view;
            // executeBindings masks neither bit, so they only keep hasPendingBindings true until
            // the next pass.
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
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
        // 0xc is 0x4 | 0x8. A setter call gives 0x4 & 0xc = 0x4 and the state is pushed, while a
        // change from an include alone, such as 0x2, gives 0 and skips the push.
        if ((dirtyFlags & 0xcL) != 0) {
            this.loadingView.setState(loadingViewState);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.searchBar.setHintText("Tìm kiếm câu ví dụ");
        }
        // Both includes flush after the writes above, so the hint and state set in this pass reach
        // their views within the same pass.
        executeBindingsOn(searchBar);
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): loadingView
        flag 2 (0x4L): loadingViewState
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
