/*
 * Builds a CommunityDictFeature from positional Koin parameters: an Observable at index 0 and a
 * DictResultFeature at index 1.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.community_dict.CommunityDictFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import io.reactivex.Observable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommunityDictFactory : (Scope, DefinitionParameters) -> CommunityDictFeature {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CommunityDictFeature {
    // The second value is cast to a non-null type, so a null DictResultFeature makes this cast
    // throw instead of reaching the feature.
    return CommunityDictFeature(
        parameters.elementAt(0, Observable::class),
        parameters.elementAt(1, DictResultFeature::class) as DictResultFeature)
  }
}
