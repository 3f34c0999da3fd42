/*
 * Builds the FragNavController that swaps fragments inside one container, from a FragmentManager
 * and a container view id passed in that order.
 */
package com.example.daoan.clickandsee.di

import androidx.fragment.app.FragmentManager
import com.ncapdevi.fragnav.FragNavController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FragNavControllerFactory : Function2<Scope, DefinitionParameters, FragNavController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FragNavController {
        // parameters: (fragment manager, container view id)
        return FragNavController(parameters.component1<FragmentManager>(),
                parameters.component2<Int>()).apply {
            // HIDE hides fragments that are not shown instead of removing them, so their views and
            // state are kept.
            fragmentHideStrategy = FragNavController.HIDE
            // createEager creates the root fragments up front instead of on first selection.
            createEager = true
        }
    }
}
