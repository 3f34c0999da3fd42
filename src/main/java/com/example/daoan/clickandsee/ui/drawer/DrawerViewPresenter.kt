/*
 * Drawer operations: opening and closing (animated by default), a Boolean state query, refreshing
 * from a UserViewModel, and view teardown.
 */
package com.example.daoan.clickandsee.ui.drawer

import com.example.daoan.clickandsee.stores.user.UserViewModel

interface DrawerViewPresenter {

    fun openDrawer(animated: Boolean = true)

    fun closeDrawer(animated: Boolean = true)

    fun isDrawerOpening(): Boolean

    fun onUpdateView(model: UserViewModel)

    fun onDestroyView()
}
