package com.example.daoan.clickandsee.services

import com.example.daoan.clickandsee.data.dto.DictOnlineResponse
import com.example.daoan.clickandsee.data.dto.FetchResponse
import com.example.daoan.clickandsee.utils.getBaseUrl
import io.reactivex.Single
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Plain HTTP GETs through one shared OkHttp client (also used by Glide and the speech service).
 * Online dictionary pages get the per-label rules of DictionaryService.dictionaryJs ("css" and
 * "js" entries are injected into the page) when there are any; otherwise the page is returned as is.
 */
class FetchService(private val dictionaryService: DictionaryService) {
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The body decoded with charset, or null when the request fails before any response. */
    fun fetch(url: String, charset: Charset): FetchResponse? = get(url) { response ->
        FetchResponse(response.request.url.toString(), response.body?.bytes()?.toString(charset), response.code)
    }

    fun fetchRx(url: String, charset: Charset): Single<FetchResponse> =
        Single.fromCallable { fetch(url, charset) ?: throw IOException("Cannot fetch $url") }

    fun fetchDictionary(url: String, label: String): DictOnlineResponse? = get(url) { response ->
        val loadedUrl = response.request.url.toString()
        val html = response.body?.string()?.let { injectRules(it, dictionaryService.dictionaryJs[label]) }
        DictOnlineResponse(loadedUrl, getBaseUrl(loadedUrl), html?.hashCode()?.toString(), html, response.code)
    }

    /** Never fails: a request that gets no response gives code 0, which callers show as an error page. */
    fun fetchDictionaryRx(url: String, label: String): Single<DictOnlineResponse> =
        Single.fromCallable { fetchDictionary(url, label) ?: DictOnlineResponse(loadedUrl = url, code = 0) }

    /** The body bytes of a successful response, else null. */
    fun fetchBinary(url: String): ByteArray? = get(url) { if (it.isSuccessful) it.body?.bytes() else null }

    private fun <T> get(url: String, read: (Response) -> T): T? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use(read)
    } catch (e: Exception) {
        Timber.w(e, "fetch %s", url)
        null
    }

    private fun injectRules(html: String, rules: Map<String, String>?): String {
        if (rules.isNullOrEmpty()) return html
        val extra = (rules["css"]?.let { "<style>$it</style>" } ?: "") + (rules["js"]?.let { "<script>$it</script>" } ?: "")
        val end = html.lastIndexOf("</body>", ignoreCase = true)
        return if (end < 0) html + extra else html.substring(0, end) + extra + html.substring(end)
    }
}
