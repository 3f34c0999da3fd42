/*
 * Binds the web-view fragment layout, which holds an included home-view binding and a custom web
 * view inside a ConstraintLayout root. The constructor maps the inflated tree into a slot array,
 * passes slots 1 and 2 to the superclass, and marks everything dirty. mDirtyFlags is shared state:
 * bit 0x1 is set when the included home binding reports a change, and bit 0x2 is set by
 * invalidateAll. executeBindings clears the flags and only re-runs the included binding, because
 * this layout has no expressions of its own. The pending-binding check and the lifecycle owner are
 * both passed on to home.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three slots that mapBindings fills: the root at 0, the included home view
        // at 1 and the web view at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root (index 0). It is matched by the tag
        // "web_browser_home_view", stored at slot 1 and inflated from the web_browser_home_view
        // layout.
        sIncludes.setIncludes(0, 
            new String[] {"web_browser_home_view"},
            new int[] {1},
            new int[] {com.example.daoan.clickandsee.R.layout.web_browser_home_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // webView has an id but no binding expression, so it is found by id and stored in slot 2.
        sViewsWithIds.put(com.example.daoan.clickandsee.R.id.webView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a three-element array indexed by the slot tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the single observed field, the included home
        // binding. That field arrives as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.example.daoan.clickandsee.databinding.WebBrowserHomeViewBinding) bindings[1]
            , (com.example.daoan.clickandsee.utils.webview.CustomWebView) bindings[2]
            );
        // Makes this binding the container of home, so that home's rebinds run through this
        // binding.
        setContainedBinding(this.home);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate the root, so it does not stay on
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the invalidate-all bit, and the home bit can be
                // dropped because home is invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        home.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean this layout still has a rebind queued; otherwise the answer
            // depends only on home.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (home.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId without storing anything, since this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        home.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the included home binding; any other id falls through to
                // false.
                return onChangeHome((com.example.daoan.clickandsee.databinding.WebBrowserHomeViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHome(com.example.daoan.clickandsee.databinding.WebBrowserHomeViewBinding HomeObj, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before home runs, so a change that arrives during execution sets a
            // fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs home's pending bindings, which is the only work this layout's rebind does.
        executeBindingsOn(home);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
    flag mapping end*/
}
