/*
 * Turns user news into community dictionary wishes. Only LoggedIn news gives Wish.LoggedIn, and
 * all other news gives null.
 */
package com.example.daoan.clickandsee.stores.community_dict

import com.example.daoan.clickandsee.stores.user.UserFeature

class UserNewsToCommunityDictWishTransformer :
    (UserFeature.News) -> CommunityDictFeature.Wish? {
    override fun invoke(p1: UserFeature.News): CommunityDictFeature.Wish? {
        return when (p1) {
            is UserFeature.News.LoggedIn -> CommunityDictFeature.Wish.LoggedIn
            else -> null
        }
    }
}
