/*
 * Callbacks for the close and settings buttons of the game's navigation bar.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.interactor

interface VocabStoreGameNavBarInteractor {
    fun onTappedClose()
    fun onTappedSettingBtn()
}
