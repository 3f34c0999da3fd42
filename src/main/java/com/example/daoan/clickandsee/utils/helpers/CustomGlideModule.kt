/*
 * Makes Glide load every GlideUrl through the OkHttp client held by FetchService, which is taken
 * from Koin's root scope. registerComponents runs during Glide setup, so FetchService must be
 * registered in Koin by then.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.example.daoan.clickandsee.services.FetchService

import java.io.InputStream

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent

@GlideModule
class CustomGlideModule : AppGlideModule(), KoinComponent {
  /**
   * Resolved on first access, which happens inside registerComponents. SYNCHRONIZED keeps
   * concurrent first reads to a single lookup.
   */
  private val fetchService: FetchService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().scopeRegistry.rootScope.get()
  }

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    // replace removes the default GlideUrl loaders instead of adding OkHttp beside them, so every
    // such load goes through this client.
    glide.registry.replace(
      GlideUrl::class.java,
      InputStream::class.java,
      OkHttpUrlLoader.Factory(fetchService.client)
    )
  }
}
