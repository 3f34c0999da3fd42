/*
 * Full-screen dialog base that emits values to subscribers through a private PublishSubject;
 * onNext is public, so callers outside the dialog can emit too.
 */
package com.example.daoan.clickandsee.base

import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

abstract class ObservableSourceFragmentDialog<T>: FullScreenDialogFragment(), io.reactivex.ObservableSource<T> {

  private val source: io.reactivex.subjects.PublishSubject<T> = PublishSubject.create<T>()

  fun onNext(t: T) {
    source.onNext(t)
  }

  override fun subscribe(observer: Observer<in T>) {
    source.subscribe(observer)
  }
}
