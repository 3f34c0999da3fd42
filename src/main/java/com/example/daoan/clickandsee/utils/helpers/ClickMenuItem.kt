/*
 * Turns copy and look-up clicks on the action-mode menu into ActionModeEvent posts on the default
 * EventBus, for subscribers elsewhere to handle.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.view.MenuItem

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType

import org.greenrobot.eventbus.EventBus

class ClickMenuItem : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.copy -> {
                EventBus.getDefault().post(ActionModeEvent(ActionModeType.COPY))
            }
            R.id.lookUp -> {
                EventBus.getDefault().post(ActionModeEvent(ActionModeType.LOOK_UP))
            }
        }

        // Returns false for every item, including the two handled ones, so the click is never
        // reported as consumed. Other ids and a null item post nothing.
        return false
    }
}
