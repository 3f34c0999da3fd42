/*
 * Concrete binding for loading_view that drives the visibility of the root and its four children
 * from a LoadingViewState. setState stores the state, sets dirty bit 0x1, notifies listeners and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings takes a snapshot of the flags and
 * clears them, then, if either bit is set, reads four visibility ints from the state and applies
 * them. The error value is used for both the error text and the retry button.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingViewBindingImpl extends LoadingViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, and no views that are found by id alone: all five views are found
        // through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, progressBar 1, connectErrorText 2, retryBtn 3, emptyText 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // Clears the binding marker tags from every bound view once mapping is done.
        this.connectErrorText.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, which forces a full pass even if state is
                // unchanged.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 5 is the field id of "state"
        if (5 == variableId) {
            // The cast throws ClassCastException if variable is not a LoadingViewState.
            setState((com.example.daoan.clickandsee.utils.databinding.LoadingViewState) variable);
        }
        else {
            // Any other variable id is rejected by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.example.daoan.clickandsee.utils.databinding.LoadingViewState State) {
        // The field is written before the dirty bit, so the next executeBindings sees the new
        // state.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks that the state property changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setState during execution sets the
        // bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.example.daoan.clickandsee.utils.databinding.LoadingViewState state = mState;
        // Defaults of 0 equal View.VISIBLE. For example, setState(null) followed by a rebind makes
        // all five views visible.
        int stateErrorView = 0;
        int stateEmptyView = 0;
        int stateContainerView = 0;
        int stateLoadingView = 0;

        // 0x3 covers both the state bit and the invalidate-all bit, so either one triggers the
        // reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (state != null) {
                    // read state.containerView
                    stateContainerView = state.getContainerView();
                    // read state.emptyView
                    stateEmptyView = state.getEmptyView();
                    // read state.errorView
                    stateErrorView = state.getErrorView();
                    // read state.loadingView
                    stateLoadingView = state.getLoadingView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.connectErrorText.setVisibility(stateErrorView);
            this.emptyText.setVisibility(stateEmptyView);
            // The root's own visibility comes from the state's container value.
            this.mboundView0.setVisibility(stateContainerView);
            this.progressBar.setVisibility(stateLoadingView);
            // The retry button shares the error visibility, so it shows and hides together with
            // connectErrorText.
            this.retryBtn.setVisibility(stateErrorView);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
