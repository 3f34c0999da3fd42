/*
 * Maps each user UI event to the UserFeature Wish of the same name, passing the token through for
 * TokenSignIn.
 */
package com.example.daoan.clickandsee.stores.user

class UserUiEventTransformer : (UserUiEvent) -> UserFeature.Wish {

    override fun invoke(
        event: UserUiEvent
    ): UserFeature.Wish {
        when (event) {
            is UserUiEvent.TokenSignIn -> return UserFeature.Wish.TokenSignIn(event.token)
            UserUiEvent.Logout -> return UserFeature.Wish.Logout
            UserUiEvent.NewSession -> return UserFeature.Wish.NewSession
        }
    }
}
