/*
 * Makes BottomSheetDialogFragment build a ViewPagerBottomSheetDialog, passing the fragment's
 * context and theme, so subclasses get the pager-aware sheet.
 */
package com.example.daoan.clickandsee.utils.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A BottomSheetDialogFragment shown in a ViewPagerBottomSheetDialog.
 */
open class ViewPagerBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ViewPagerBottomSheetDialog(requireContext(), theme)
}
