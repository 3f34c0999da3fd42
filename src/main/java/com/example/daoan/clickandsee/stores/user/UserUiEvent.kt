/*
 * The sign-in, logout and new-session actions that the user screen emits.
 */
package com.example.daoan.clickandsee.stores.user

sealed class UserUiEvent {
    data class TokenSignIn(val token: String) : UserUiEvent()
    object Logout : UserUiEvent()
    object NewSession : UserUiEvent()
}
