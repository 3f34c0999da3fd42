/*
 * Callbacks for each tappable drawer entry, with one no-argument method per destination or action.
 */
package com.example.daoan.clickandsee.ui.drawer

interface DrawerViewInteractor {

    fun onTappedProfile()

    fun onTappedLogin()

    fun onTappedBrowser()

    fun onTappedArticle()

    fun onTappedVocabStore()

    fun onTappedDictStore()

    fun onTappedSearch()

    fun onTappedAppInfo()
}
