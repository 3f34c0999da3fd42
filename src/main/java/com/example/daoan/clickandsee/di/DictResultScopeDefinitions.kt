/*
 * Registers DictResultFeature and CommunityDictFeature as scoped definitions, so Koin builds each
 * once per scope through its factory object.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.community_dict.CommunityDictFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import org.koin.dsl.ScopeDSL

/**
 * Koin scope dependency injection settings
 */
object DictResultScopeDefinitions : (ScopeDSL) -> Unit {
  override fun invoke(scopeDsl: ScopeDSL) {
    scopeDsl.scoped<DictResultFeature> { DictResultFactory(this, it) }

    // CommunityDictFactory takes its DictResultFeature from the caller's parameters, not from this
    // scope's definition above.
    scopeDsl.scoped<CommunityDictFeature> { CommunityDictFactory(this, it) }
  }
}
