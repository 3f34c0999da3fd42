/*
 * Fragment navigation with one shared slide animation set, and a text-selection menu replaced by
 * copy and look-up actions.
 */
package com.example.daoan.clickandsee.utils

import android.view.ActionMode
import androidx.fragment.app.Fragment
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.helpers.ClickMenuItem
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * Push slides in from the right and pop reverses it; options are rebuilt on each call.
 */
private fun animationOptions() = FragNavTransactionOptions.newBuilder().apply {
        setEnterAnimation(R.anim.slide_in_right)
        setExitAnimation(R.anim.slide_out_left)
        setPopEnterAnimation(R.anim.slide_in_left)
        setPopExitAnimation(R.anim.slide_out_right)
}.build()

fun FragNavController.pop(useAnimation: Boolean) {
    // Popping at the root is skipped, so the stack never empties.
    if (isRootFragment.not()) {
        if (useAnimation) popFragment(animationOptions()) else popFragment()
    }
}

fun FragNavController.pushWithAnimation(fragment: Fragment) {
    pushFragment(fragment, animationOptions())
}

/**
 * Scans the selection menu items and only rewrites the menu when a process-text action exists
 * without a select-all item.
 */
fun ActionMode.setUpLookUpMenu() {
    val actionMenu = menu
    if (actionMenu != null) {
        val menuInflater = menuInflater
        val size = actionMenu.size()
        var hasProcessTextAction = false
        var hasSelectAllMenuItem = false
        for (i in 0 until size) {
            val menuItem = actionMenu.getItem(i)
            // Items whose groupId minus itemId is -1 set hasSelectAllMenuItem and those giving 2
            // set hasProcessTextAction.
            when (menuItem.groupId - menuItem.itemId) {
                -1 -> {
                    hasSelectAllMenuItem = true
                }
                2 -> {
                    hasProcessTextAction = true
                }
            }
        }
        if (hasProcessTextAction && !hasSelectAllMenuItem) {
            val listener = ClickMenuItem()
            // Clearing first means only copy and lookUp remain, both handled by one ClickMenuItem
            // listener.
            actionMenu.clear()
            menuInflater?.inflate(R.menu.look_up_menu, actionMenu)
            actionMenu.findItem(R.id.copy).setOnMenuItemClickListener(listener)
            actionMenu.findItem(R.id.lookUp).setOnMenuItemClickListener(listener)
        }
    }
}
