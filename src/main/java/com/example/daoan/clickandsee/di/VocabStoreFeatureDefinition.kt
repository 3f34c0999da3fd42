/*
 * Registers VocabStoreFeature in the scope being declared, built by VocabStoreFeatureFactory. The
 * scope qualifier binds the definition to that scope rather than to the global module.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers VocabStoreFeature as a single inside the scope.
internal object VocabStoreFeatureDefinition: (ScopeDSL) -> Unit {

    override operator fun invoke(scopeDsl: ScopeDSL) {
        val qualifier: Qualifier? = null
        // Both flags are false, so the bean is not created eagerly at start and does not override
        // an earlier definition.
        val options = Options(false, false)
        val definition = BeanDefinition<VocabStoreFeature>(
            scopeDsl.scopeQualifier,
            VocabStoreFeature::class,
            qualifier,
            VocabStoreFeatureFactory,
            Kind.Single,
            emptyList(),
            options
        )
        scopeDsl.definitions.addDefinition(definition)
    }
}
