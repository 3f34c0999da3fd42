/*
 * Registers FragNavControllerFactory as a single inside a Koin scope, so each scope instance keeps
 * one FragNavController. Invoked on a ScopeDSL, it adds the BeanDefinition straight to that
 * scope's definitions with the scope's own qualifier.
 */
package com.example.daoan.clickandsee.di

import com.ncapdevi.fragnav.FragNavController
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object FragNavControllerScopeDeclaration : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // isCreatedAtStart is false because the factory needs caller-supplied FragmentManager and
        // container id parameters, which exist only at first request; override false makes a
        // second definition of this type an error.
        scope.definitions.addDefinition(BeanDefinition<FragNavController>(
                        scopeQualifier = scope.scopeQualifier,
                        primaryType =  FragNavController::class,
                        qualifier = null,
                        definition = FragNavControllerFactory,
                        kind = Kind.Single,
                        secondaryTypes = emptyList(),
                        options = Options(isCreatedAtStart = false, override = false)))
    }
}
