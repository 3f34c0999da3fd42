/*
 * Builds the nav bar presenter for Koin as a VocabStoreGameNavBarPresenterImpl, exposed as the
 * VocabStoreGameNavBarPresenter interface. Both dependencies come from the caller, and nothing is
 * looked up in the scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStoreGameNavBarInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl.VocabStoreGameNavBarPresenterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreGameNavBarPresenterFactory :
    Function2<Scope, DefinitionParameters, VocabStoreGameNavBarPresenter> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): VocabStoreGameNavBarPresenter {

        // The caller passes the view binding first and the interactor second, since these values
        // are read by position.
        val (params1: VocabStoreGameNavbarViewBinding, params2: VocabStoreGameNavBarInteractor) = parameters
        return VocabStoreGameNavBarPresenterImpl(
            params1,
            params2
        )
    }
}
