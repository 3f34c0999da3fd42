/*
 * When the user feature reports a login, shows a green success snackbar in a bold font with a
 * login icon tinted white. Every other news type falls to the empty branch and is ignored.
 */
package com.example.daoan.clickandsee.ui.user

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.utils.setTintColor

import de.mateware.snacky.Snacky

import io.reactivex.functions.Consumer

class LoggedInListener(private val view: View) :
        Consumer<UserFeature.News> {

    override fun accept(news: UserFeature.News) {
        val context = view.context
        when (news) {
            is UserFeature.News.LoggedIn -> {
                val snack = Snacky.builder()
                        .setView(view)
                        .setText("Đăng nhập thành công.")
                        .setTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))
                        .setTextSize(17f)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                // getDrawable may return null, so the white tint is applied only when the icon was
                // found.
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_login_black_24dp)
                if (icon != null) icon.setTintColor(ContextCompat.getColor(context, R.color.white))
                snack.setIcon(icon).build().show()
            }
            else -> Unit

        }
    }
}
