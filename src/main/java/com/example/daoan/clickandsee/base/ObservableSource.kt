/*
 * Lets subclasses push values through a private PublishSubject that outside observers subscribe
 * to; late subscribers miss earlier values.
 */
package com.example.daoan.clickandsee.base

import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

abstract class ObservableSource<T>: io.reactivex.ObservableSource<T> {

  private val source: io.reactivex.subjects.PublishSubject<T> = PublishSubject.create<T>()

  protected fun onNext(t: T) {
    source.onNext(t)
  }

  override fun subscribe(observer: Observer<in T>) {
    source.subscribe(observer)
  }
}
