/*
 * Inflates one binding at construction, attaches the behavior to its sheet frame in init, and on
 * every setContentView puts the caller's view into that frame and makes the binding root the
 * window content. The hidden-state callback and the touchOutside click both lead to cancel().
 * setCancelable keeps the cancelable flag and the behavior's isHideable in step. onStart brings a
 * sheet left hidden back as collapsed. A theme of 0 is resolved from the context's
 * bottomSheetDialogTheme attribute.
 */
package com.example.daoan.clickandsee.utils.bottomsheet

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.example.daoan.clickandsee.databinding.DesignViewPagerBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Material's BottomSheetDialog, on the layout design_view_pager_bottom_sheet_dialog, whose sheet
 * (R.id.design_bottom_sheet) is driven by a ViewPagerBottomSheetBehavior. Dragging the sheet
 * away or tapping outside it cancels the dialog when it is cancelable.
 */
class ViewPagerBottomSheetDialog(context: Context, theme: Int = 0) : AppCompatDialog(context, getThemeResId(context, theme)) {
    /**
     * Inflated once, so every setContentView call reuses the same root, coordinator and sheet
     * frame.
     */
    private val binding = DesignViewPagerBottomSheetDialogBinding.inflate(layoutInflater)
    private var cancelable = true

    /**
     * Hideable from the start, so a drag can reach STATE_HIDDEN, which the callback turns into
     * cancel(); setCancelable(false) turns this off.
     */
    val behavior = ViewPagerBottomSheetBehavior<FrameLayout>().apply { isHideable = true }

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        (binding.designBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // cancelable is checked here because a click on touchOutside is not blocked by Dialog's
        // own cancelable handling; isShowing stops a cancel on a dialog already gone.
        binding.touchOutside.setOnClickListener { if (cancelable && isShowing) cancel() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without MATCH_PARENT the window wraps its content and the coordinator cannot place the
        // sheet at the screen's bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onStart() {
        super.onStart()
        // A dialog cancelled by hiding keeps its behavior in STATE_HIDDEN, so showing it again
        // would show nothing unless it is collapsed here.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Inflating with the coordinator as parent, but not attached, gives the view layout params
     * built from its XML attributes.
     */
    override fun setContentView(layoutResID: Int) =
        setContentView(layoutInflater.inflate(layoutResID, binding.coordinator, false))

    override fun setContentView(view: View) = setContentView(view, null)

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // Clears earlier content so a second call replaces it instead of stacking views.
        binding.designBottomSheet.removeAllViews()
        if (params == null) binding.designBottomSheet.addView(view) else binding.designBottomSheet.addView(view, params)
        super.setContentView(binding.root)
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
        // Makes hiding by drag follow the same flag as tap-outside cancelling.
        behavior.isHideable = flag
    }

    companion object {
        private fun getThemeResId(context: Context, themeId: Int): Int {
            // An explicit theme id wins; 0 means resolve one.
            if (themeId != 0) return themeId
            val outValue = TypedValue()
            // If the theme defines no bottomSheetDialogTheme, Material's light bottom sheet dialog
            // theme is used.
            return if (context.theme.resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, outValue, true)) {
                outValue.resourceId
            } else {
                com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog
            }
        }
    }
}
