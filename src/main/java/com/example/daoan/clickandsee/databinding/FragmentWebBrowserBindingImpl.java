/*
 * Builds the web browser screen binding from one scan of the view tree. A table of two included
 * layouts and a map of nine view ids tell mapBindings which of thirteen slots each view fills, and
 * the constructor casts those slots into the parent's fields. It holds no variables or
 * expressions, so invalidation, pending checks, the lifecycle owner and execution are passed on to
 * the toolbar and tab button child bindings. A dirty mask records which child changed, and bit 2
 * marks a full refresh.
 */
package com.example.daoan.clickandsee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.BR;
import com.example.daoan.clickandsee.R;

public class FragmentWebBrowserBindingImpl extends FragmentWebBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the CoordinatorLayout root, 1 the bottom bar, 2 and 3 the included
        // toolbar and tab button, and 4 to 12 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar include hangs off slot 0, the root, while the tab button include below hangs
        // off slot 1, the bottom bar, so the tab button layout sits inside the bottom bar.
        sIncludes.setIncludes(0, 
            new String[] {"browser_toolbar_view"},
            new int[] {2},
            new int[] {com.example.daoan.clickandsee.R.layout.browser_toolbar_view});
        sIncludes.setIncludes(1, 
            new String[] {"browser_tab_btn"},
            new int[] {3},
            new int[] {com.example.daoan.clickandsee.R.layout.browser_tab_btn});
        // Views in this map are found by id; for example R.id.backBtn fills slot 9, which the
        // constructor casts to the backBtn ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewContainer, 4);
        sViewsWithIds.put(R.id.backdrop, 5);
        sViewsWithIds.put(R.id.browserSearchResultRecyclerView, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.browserTabRecyclerView, 8);
        sViewsWithIds.put(R.id.backBtn, 9);
        sViewsWithIds.put(R.id.forwardBtn, 10);
        sViewsWithIds.put(R.id.addTabBtn, 11);
        sViewsWithIds.put(R.id.menuBtn, 12);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentWebBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWebBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per child binding. The argument order follows the parent
        // constructor, not slot order, so addTabBtn comes from slot 11 and bottomBar from slot 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.example.daoan.clickandsee.databinding.BrowserTabBtnBinding) bindings[3]
            , (com.example.daoan.clickandsee.utils.helpers.BrowserTabRecyclerView) bindings[8]
            , (com.example.daoan.clickandsee.databinding.BrowserToolbarViewBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            );
        // bottomBar reaches slot 1 without an entry in the id map, and its tag is cleared the same
        // way as the root's.
        this.bottomBar.setTag(null);
        setContainedBinding(this.browserTabBtn);
        setContainedBinding(this.browserToolbar);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the full-refresh bit, and any nonzero mask counts as pending.
                mDirtyFlags = 0x4L;
        }
        browserToolbar.invalidateAll();
        browserTabBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (browserToolbar.hasPendingBindings()) {
            return true;
        }
        if (browserTabBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        browserToolbar.setLifecycleOwner(lifecycleOwner);
        browserTabBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is browserToolbar and field 1 is browserTabBtn; each handler sets its bit (0x1
        // or 0x2) only on a whole-object change (BR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeBrowserToolbar((com.example.daoan.clickandsee.databinding.BrowserToolbarViewBinding) object, fieldId);
            case 1 :
                return onChangeBrowserTabBtn((com.example.daoan.clickandsee.databinding.BrowserTabBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrowserToolbar(com.example.daoan.clickandsee.databinding.BrowserToolbarViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeBrowserTabBtn(com.example.daoan.clickandsee.databinding.BrowserTabBtnBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run keeps a change they raise during execution as a new
            // bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(browserToolbar);
        executeBindingsOn(browserTabBtn);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): browserToolbar
        flag 1 (0x2L): browserTabBtn
        flag 2 (0x4L): null
    flag mapping end*/
}
