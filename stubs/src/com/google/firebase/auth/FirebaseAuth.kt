// Plain stand-in for Firebase Auth (not on Central): Google sign-in is not rebuilt, so there is
// no Firebase session to end and signOut() has nothing to do.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    fun signOut() = Unit

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
