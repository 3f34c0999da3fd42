/*
 * Contract for a bottom bar view: build it under a lifecycle owner from an inflater and an
 * optional container, refresh it from BrowserViewModel, then destroy it.
 */
package com.example.daoan.clickandsee.ui.browser.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.browser.BrowserViewModel

interface BrowserBottomBarPresenter {
    fun onCreateView(lifecycleOwner: LifecycleOwner, inflater: LayoutInflater, container: ViewGroup?)
    fun onUpdateView(model: BrowserViewModel)
    fun onDestroyView()
}
