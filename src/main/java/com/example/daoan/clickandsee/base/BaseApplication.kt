/*
 * Application entry point that loads the native library at construction. On creation it plants
 * Timber, starts Koin with the application module, resolves a fixed set of stores and services
 * from the Koin root scope, and installs a global RxJava error handler. The order in onCreate
 * matters because resolving the stores depends on Koin having been started.
 */
package com.example.daoan.clickandsee.base

import android.app.Application

import com.example.daoan.clickandsee.di.applicationModule
import com.example.daoan.clickandsee.services.AdBlockService
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.utils.log.ReleaseTree

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin

import timber.log.Timber

import java.io.IOException
import java.net.SocketException

// Koin 3.0.1 names the root scope getRootScope(), a function.
private val Koin.rootScope get() = getRootScope()

class BaseApplication: Application() {

  // Runs when the Application object is constructed, so the native library is loaded before
  // onCreate and before any component uses it.
  init {
    System.loadLibrary("native")
  }

  override fun onCreate() {
    super.onCreate()

    // Timber goes first so that log calls made during the later setup steps have a tree to reach.
    setUpTimber()
    setUpKoin()
    // Must follow setUpKoin, because initStore resolves its types from the Koin container that
    // setUpKoin starts.
    initStore()
    setRxErrorHandler()

  }

  /** Starting Koin dependency injection with the application module */
  private fun setUpKoin() {
    startKoin {
      androidContext(this@BaseApplication)
      modules(applicationModule)
    }

  }

  /** Starting Timber logging service */
  private fun setUpTimber() {
    Timber.plant(ReleaseTree())
  }

  /** Handling undeliverable RxError */
  private fun setRxErrorHandler() {
    // Receives errors that RxJava cannot deliver to a subscriber, and unwraps an
    // UndeliverableException to its cause before the type checks below.
    RxJavaPlugins.setErrorHandler(Consumer { throwable: Throwable ->
      var e = throwable

      if (e is UndeliverableException) {
        e = e.cause!!
      }

      // Network and I/O failures are dropped without any logging.
      if ((e is IOException) || (e is SocketException)) {
        return@Consumer
      }

      if (e is InterruptedException) {
        return@Consumer
      }

      // Errors of these types are passed to the current thread's uncaught exception handler
      // instead of being swallowed; if the thread has no handler, the ?. call skips it.
      if ((e is NullPointerException) || (e is IllegalArgumentException)) {
        Thread.currentThread()
            .uncaughtExceptionHandler
            ?.uncaughtException(Thread.currentThread(), e)
        return@Consumer
      }

      if (e is IllegalStateException) {
        Thread.currentThread()
            .uncaughtExceptionHandler
            ?.uncaughtException(Thread.currentThread(), e)
        return@Consumer
      }

      // Any other type is only logged as a warning.
      Timber.w(e, "Undeliverable exception received, not sure what to do")
    })
  }

  /** Eagerly creates the shared stores and services from the root scope */
  private fun initStore() {
    // Each get resolves its type from the root scope during startup, so construction and any setup
    // these objects do happen here rather than on first use elsewhere.
    getKoin().rootScope.get<AvailableDictionaryFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<AdBlockService>(qualifier = null, parameters = null)

    getKoin().rootScope.get<NewsFilterFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<ArticleMainFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<TextToSpeechService>(qualifier = null, parameters = null)

    getKoin().rootScope.get<VocabStoreFilterFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<FlashCardsGameSettingsFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<VocabListeningGameSettingsFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<VocabWritingGameSettingsFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<VocabSpeakingGameSettingsFeature>(qualifier = null, parameters = null)

    getKoin().rootScope.get<UserFeature>(qualifier = null, parameters = null)
  }
}
