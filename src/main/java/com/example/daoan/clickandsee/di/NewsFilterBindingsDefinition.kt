/*
 * Koin factory function that builds NewsFilterBindings only from caller-supplied parameters,
 * taking no dependencies from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.ui.news_filter.NewsFilterBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsFilterBindingsDefinition :
  Function2<Scope, DefinitionParameters, NewsFilterBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsFilterBindings {
    // Index 0 must hold the LifecycleOwner and index 1 the NewsFilterFeature; a shorter parameter
    // list or a different order makes elementAt fail before construction.
    val lifecycleOwner = parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class)
    val feature = parameters.elementAt<NewsFilterFeature>(1, NewsFilterFeature::class)
    return NewsFilterBindings(lifecycleOwner, feature)
  }
}
