/*
 * Adds a Koin definition for VocabSpeakingGameFeature to the scope being declared.
 * VocabSpeakingGameFeatureFactory supplies the instance, and that factory needs the Android
 * context to set up its recorder.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers VocabSpeakingGameFeature as a single inside the scope.
internal object VocabSpeakingGameFeatureDefinition: (ScopeDSL) -> Unit {

    override operator fun invoke(scopeDsl: ScopeDSL) {
        val qualifier: Qualifier? = null
        val options = Options(false, false)
        // Having no qualifier and an empty secondary-type list means a request for
        // VocabSpeakingGameFeature in this scope matches only this bean.
        val definition = BeanDefinition<VocabSpeakingGameFeature>(
            scopeDsl.scopeQualifier,
            VocabSpeakingGameFeature::class,
            qualifier,
            VocabSpeakingGameFeatureFactory,
            Kind.Single,
            emptyList(),
            options
        )
        scopeDsl.definitions.addDefinition(definition)
    }
}
