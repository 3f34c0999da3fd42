/*
 * Translates a phrase from English to Vietnamese (sl=en, tl=vi) with a GET request sent through
 * FetchService. A native function then pulls the translated text out of the raw response body. The
 * "clickandsee.translate" system property can override the base host.
 */
package com.example.daoan.clickandsee.services

import com.example.daoan.clickandsee.data.dto.FetchResponse
import io.reactivex.Single
import java.net.URLEncoder
import kotlin.text.Charsets

private val TRANSLATE_API = System.getProperty("clickandsee.translate", "https://translate.google.com") + "/translate_a/single"

private const val TRANSLATE_WEB_PAGE = "https://translate.google.com/"

class GoogleTranslateService(
        private val sharedPrefService: SharedPrefService,
        private val fetchService: FetchService
) {

    /**
     * Emits an error in three cases: the fetch returns null, the status is anything other than
     * 200, or the body is null. Otherwise it emits the text extracted by the native parser.
     */
    fun translate(phrase: String): Single<String> {
        return Single.create { emitter ->
            val fetchRes = submitTranslation(phrase)

            if (fetchRes == null) {
                emitter.onError(Error("Response is Null"))
            } else {
                if (fetchRes.code == 200) {
                    fetchRes.data?.let { emitter.onSuccess(responseToTransition(it)) }
                            ?: emitter.onError(Error("Response data is Null"))

                } else {
                    emitter.onError(Error("Can't translate 1"))
                }
            }
        }
    }

    private fun submitTranslation(query: String): FetchResponse? {
        val url = TRANSLATE_API + "?${getQueryParams(query)}"

        return fetchService.fetch(url, Charsets.UTF_8)
    }

    /**
     * The query is form-encoded in UTF-8, so "hello world" becomes q=hello+world after the fixed
     * client, language and dt parameters.
     */
    private fun getQueryParams(query: String): String {
        val params = "client=gtx&sl=en&tl=vi&dt=t"

        return "$params&q=" + URLEncoder.encode(query, "UTF-8")
    }

    private external fun responseToTransition(bodyText: String): String
}
