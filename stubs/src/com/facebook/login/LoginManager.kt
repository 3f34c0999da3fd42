// Plain stand-in for the Facebook SDK's LoginManager: Facebook sign-in is not rebuilt, so there is
// no Facebook session to end and logOut() has nothing to do.
package com.facebook.login

class LoginManager private constructor() {
    fun logOut() = Unit

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
