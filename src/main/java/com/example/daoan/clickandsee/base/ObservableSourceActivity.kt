/*
 * Activity base that also acts as an Rx source: subclasses emit through a private PublishSubject,
 * and subscribers receive only values emitted after subscribing.
 */
package com.example.daoan.clickandsee.base

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

abstract class ObservableSourceActivity<T>: AppCompatActivity(), io.reactivex.ObservableSource<T> {

  private val source: io.reactivex.subjects.PublishSubject<T> = PublishSubject.create<T>()

  protected fun onNext(t: T) {
    source.onNext(t)
  }

  override fun subscribe(observer: Observer<in T>) {
    source.subscribe(observer)
  }
}
