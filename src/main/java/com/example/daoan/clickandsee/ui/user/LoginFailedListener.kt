/*
 * When the user feature reports a failed login, shows a red error snackbar in a bold font with an
 * error icon tinted white, and keeps it up for five seconds. Every other news type falls to the
 * empty branch and is ignored.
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

class LoginFailedListener(private val view: View) :
        Consumer<UserFeature.News> {

    override fun accept(news: UserFeature.News) {
        when (news) {
            is UserFeature.News.LoginFailed -> showFailureSnackBar()
            else -> Unit
        }
    }

    /**
     * It is public, so it can be called directly as well as through accept. It reads the context
     * from the view on each call.
     */
    fun showFailureSnackBar() {
        val context = view.context
        val snack = Snacky.builder()
                .setView(view)
                .setText("Đăng nhập thất bại. Vui lòng thử lại sau")
                .setTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))
                .setTextSize(16f)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.red))
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black_24dp)

        // getDrawable may return null, so the tint is applied only when the icon was found.
        if (icon != null) icon.setTintColor(ContextCompat.getColor(context, R.color.white))

        // setDuration is in milliseconds, so 5000 keeps the message on screen for five seconds.
        snack.setIcon(icon)
                .setDuration(5000)
                .build()
                .show()
    }
}
