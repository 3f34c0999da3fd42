/*
 * Connects the community dictionary page to its stores through the lifecycle owner's binder.
 * Feature states flow to the fragment, the fragment's UI events flow to the community feature, and
 * user news also becomes input to that feature.
 */
package com.example.daoan.clickandsee.ui.dict_result

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictFeature
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictUiEventTransformer
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictViewModelTransformer
import com.example.daoan.clickandsee.stores.community_dict.UserNewsToCommunityDictWishTransformer
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.utils.combineLatest

class CommunityDictBindings(
    lifecycleOwner: LifecycleOwner,
    private val communityDictFeature: CommunityDictFeature,
    private val dictResultFeature: DictResultFeature,
    private val userFeature: UserFeature
) : AndroidBindings<CommunityDictFragment>(lifecycleOwner) {

    override fun setup(view: CommunityDictFragment) {
        // The states of the community, result and user features are combined and turned into one
        // CommunityDictViewModel, which the fragment consumes in accept.
        binder.bind(
            (combineLatest(communityDictFeature, dictResultFeature, userFeature) to view
                    using CommunityDictViewModelTransformer())
        )

        // UI events that the fragment emits with onNext are mapped to inputs of the community
        // feature.
        binder.bind(
            (view to communityDictFeature
                    using CommunityDictUiEventTransformer()
                    )
        )

        // News from the user feature, not its state, is translated into community feature wishes.
        binder.bind(
            (userFeature.news to communityDictFeature
                    using UserNewsToCommunityDictWishTransformer())
        )
    }
}
