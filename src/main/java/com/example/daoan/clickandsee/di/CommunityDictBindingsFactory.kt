/*
 * Builds CommunityDictBindings for Koin by combining three values passed by the caller with a
 * UserFeature looked up in the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.CommunityDictBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityDictBindingsFactory :
    Function2<Scope, DefinitionParameters, CommunityDictBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CommunityDictBindings {

        // Parameters are read by position, so the caller must pass the lifecycle owner, the
        // community dict feature and the dict result feature in exactly this order.
        val (params1: LifecycleOwner, params2: CommunityDictFeature, params3: DictResultFeature) = parameters

        return CommunityDictBindings(
            params1,
            params2,
            params3,
            scope.get<UserFeature>()
        )


    }


}
