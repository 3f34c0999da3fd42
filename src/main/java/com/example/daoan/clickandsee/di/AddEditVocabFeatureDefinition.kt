/*
 * Builds one Koin bean definition for AddEditVocabFeature and adds it to the scope being declared.
 * Koin calls AddEditVocabFactory to create the instance when it is first requested.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers AddEditVocabFeature as a single inside the scope.
internal object AddEditVocabFeatureDefinition: (ScopeDSL) -> Unit {

    override operator fun invoke(scopeDsl: ScopeDSL) {
        val qualifier: Qualifier? = null
        val options = Options(false, false)
        // There is no qualifier and no secondary types, so the bean is looked up only by the
        // AddEditVocabFeature class.
        val definition = BeanDefinition<AddEditVocabFeature>(
            scopeDsl.scopeQualifier,
            AddEditVocabFeature::class,
            qualifier,
            AddEditVocabFactory,
            Kind.Single,
            emptyList(),
            options
        )
        scopeDsl.definitions.addDefinition(definition)
    }
}
