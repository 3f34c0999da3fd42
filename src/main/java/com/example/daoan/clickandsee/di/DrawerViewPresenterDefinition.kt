/*
 * Koin definition that builds the drawer presenter from the main activity's binding and the drawer
 * interactor, both passed by the caller; nothing is resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.ActivityMainBinding
import com.example.daoan.clickandsee.ui.drawer.DrawerViewInteractor
import com.example.daoan.clickandsee.ui.drawer.DrawerViewPresenter
import com.example.daoan.clickandsee.ui.drawer.DrawerViewPresenterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DrawerViewPresenterDefinition :
    Function2<Scope, DefinitionParameters, DrawerViewPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrawerViewPresenter {
        // Read by position, so the binding must be the first parameter.
        val binding = parameters.component1<ActivityMainBinding>()
        val interactor = parameters.component2<DrawerViewInteractor>()
        return DrawerViewPresenterImpl(binding, interactor)
    }
}
