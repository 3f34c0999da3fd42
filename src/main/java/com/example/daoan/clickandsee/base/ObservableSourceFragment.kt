/*
 * Fragment base that publishes values to subscribers through a private PublishSubject, with a
 * public onNext. It also exposes a FragNavController that is taken lazily from the Koin scope
 * named main.
 */
package com.example.daoan.clickandsee.base

import androidx.fragment.app.Fragment

import com.ncapdevi.fragnav.FragNavController

import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

abstract class ObservableSourceFragment<T>: androidx.fragment.app.Fragment(), io.reactivex.ObservableSource<T> {
  private val source: io.reactivex.subjects.PublishSubject<T> = PublishSubject.create<T>()

  fun onNext(t: T) {
    source.onNext(t)
  }

  override fun subscribe(observer: Observer<in T>) {
    source.subscribe(observer)
  }

  /**
   * Resolved on first use of navController, so the main scope must already exist by then.
   */
  private val mainScope: Scope by lazy {
    getKoin().getScope("main")
  }
  protected val navController by lazy {
    mainScope
        .get<FragNavController>(qualifier = null, parameters = null)
  }
}
