/*
 * Non-null user fields for display, built from the nullable feature State.
 */
package com.example.daoan.clickandsee.stores.user

data class UserViewModel(
        val userId: String,
        val fullName: String,
        val avatar: String,
        val loggedIn: Boolean,
        val sessionId: String
)
