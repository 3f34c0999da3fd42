/*
 * Builds the user view model from feature State, turning each null string into an empty string so
 * the view never receives null.
 */
package com.example.daoan.clickandsee.stores.user

class UserViewModelTransformer : (UserFeature.State) -> UserViewModel {

    override fun invoke(state: UserFeature.State): UserViewModel {
        return UserViewModel(
                fullName = state.fullName ?: "",
                avatar = state.avatar ?: "",
                userId = state.userId ?: "",
                loggedIn = state.loggedIn,
                sessionId = state.sessionId ?: ""
        )
    }
}
