/*
 * Builds a drop-down PowerMenu with the given view as header, 210 dp wide by dpToPx, with rounded
 * corners and shadow. Passing the LifecycleOwner lets PowerMenu dismiss it when that lifecycle is
 * destroyed.
 */
package com.example.daoan.clickandsee.utils.power_menu

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.utils.dpToPx
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu

object ArticleStyleMenuFactory {

    fun create(
            context: Context,
            lifecycle: LifecycleOwner,
            view: View
    ): PowerMenu = PowerMenu.Builder(context)
            .setAnimation(MenuAnimation.DROP_DOWN)
            .setWidth(dpToPx(context, 210F))
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setHeaderView(view)
            .setLifecycleOwner(lifecycle)
            .build()
}
