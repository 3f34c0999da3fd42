/*
 * Registers VocabListeningGameFeature in the scope being declared, using
 * VocabListeningGameFeatureFactory to build it. The definition carries the scope's qualifier, so
 * it is resolved only through that scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameFeature
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers VocabListeningGameFeature as a single inside the scope.
internal object VocabListeningGameFeatureDefinition: (ScopeDSL) -> Unit {

    override operator fun invoke(scopeDsl: ScopeDSL) {
        val qualifier: Qualifier? = null
        // Both option flags are off: the bean is built lazily on first request, and it is not
        // marked to override an earlier definition.
        val options = Options(false, false)
        val definition = BeanDefinition<VocabListeningGameFeature>(
            scopeDsl.scopeQualifier,
            VocabListeningGameFeature::class,
            qualifier,
            VocabListeningGameFeatureFactory,
            Kind.Single,
            emptyList(),
            options
        )
        scopeDsl.definitions.addDefinition(definition)
    }
}
