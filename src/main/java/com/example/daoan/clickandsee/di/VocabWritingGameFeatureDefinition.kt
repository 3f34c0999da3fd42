/*
 * Adds a Koin definition for VocabWritingGameFeature to the scope being declared, with
 * VocabWritingGameFeatureFactory as its builder. The bean is resolved through that scope's
 * qualifier.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers VocabWritingGameFeature as a single inside the scope.
internal object VocabWritingGameFeatureDefinition: (ScopeDSL) -> Unit {

    override operator fun invoke(scopeDsl: ScopeDSL) {
        val qualifier: Qualifier? = null
        val options = Options(false, false)
        // Having no qualifier and an empty secondary-type list means a lookup must ask for
        // VocabWritingGameFeature itself. A supertype or an interface will not match this bean.
        val definition = BeanDefinition<VocabWritingGameFeature>(
            scopeDsl.scopeQualifier,
            VocabWritingGameFeature::class,
            qualifier,
            VocabWritingGameFeatureFactory,
            Kind.Single,
            emptyList(),
            options
        )
        scopeDsl.definitions.addDefinition(definition)
    }
}
