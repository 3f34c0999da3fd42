/*
 * Looks up dictionary entries, raw binary entries and autocomplete suggestions by passing work to
 * native (JNI) functions. Lookups against a saved dictionary build the path from the
 * saved-dictionary folder, the dictionary uuid and the ".edat" extension. Native results come back
 * as strings, and autocomplete results are JSON arrays that Gson parses into lists. The public
 * reactive methods run their work inside an RxJava Single. Injection data is parsed once from
 * static file content when the service is built.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.io.File

class DictionaryService(private val context: Context, private val staticFileService: StaticFileService) {
    private external fun autocomplete(data: String): String
    private external fun dictAutocomplete(filePath: String, key: String): String
    private external fun dictBinaryData(filePath: String, key: String): ByteArray?
    private external fun dictLookUp(filePath: String, key: String): String?

    var dictionaryJs: Map<String, Map<String, String>> = this.getDictionaryInjectionData()

    /**
     * Runs once, from the dictionaryJs initializer during construction, so later changes to
     * staticFileService.content are not seen unless dictionaryJs is reassigned. A missing
     * "Dictionary" entry falls back to "{}", which gives an empty map.
     */
    private fun getDictionaryInjectionData(): Map<String, Map<String, String>> {
        // The anonymous TypeToken subclass keeps the nested generic type that erasure would
        // otherwise drop, so Gson can build maps of string maps.
        val type = object : TypeToken<Map<String, Map<String, String>>>() {}.type

        return Gson().fromJson(staticFileService.content["Dictionary"] ?: "{}", type)
    }

    fun lookUp(key: String, uuid: String): String? {
        // For uuid "abc" the path is the saved-dictionary folder, then the platform separator,
        // then "abc.edat".
        val filePath = Constants.getSavedDictFolder(context) + File.separator + uuid + ".edat"
        return dictLookUp(filePath, key)
    }

    /**
     * A null native result becomes an empty string, because an RxJava 2 Single cannot emit null.
     */
    fun rxLookUp(key: String, uuid: String): Single<String> {
        return Single.create { emitter ->
            emitter.onSuccess(lookUp(key, uuid) ?: "")
        }
    }

    fun getBinaryData(key: String, uuid: String): ByteArray? {
        val filePath = Constants.getSavedDictFolder(context) + File.separator + uuid + ".edat"
        val file = File(filePath)
        // If no file exists at that path, null is returned without calling the native reader.
        if (file.exists()) {
            return dictBinaryData(filePath, key)
        }
        return null
    }

    fun autocompleteNoDownloaded(key: String): Single<List<String>> {
        return Single.create { emitter ->
            val charStyle = object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint?) {
                    tp?.typeface = Typeface.DEFAULT_BOLD
                    tp?.isUnderlineText = false
                    tp?.color = Color.BLACK
                }
            }

            val text = autocomplete(key)
            val phrases = Gson().fromJson(text, Array<String>::class.java)
            emitter.onSuccess(phrases.toList())
        }
    }

    /**
     * Only dictionaries whose type is "article_offline" are queried. Results are merged into an
     * insertion-ordered set, so duplicates across dictionaries collapse and first-seen order is
     * kept. For example, ["go","good"] and then ["good","goal"] give ["go","good","goal"].
     */
    fun dictAutocomplete(key: String, activeDict: List<Dictionary>): Single<List<String>> {
        return Single.create { emitter ->

            if (key.isBlank()) emitter.onSuccess(emptyList())

            val listUUIDDict = activeDict.filter { it.type == "article_offline" }.map { it.uuid }
            val finalResult = mutableSetOf<String>()

            for (uuid in listUUIDDict) {
                val filePath = Constants.getSavedDictFolder(context) + File.separator + uuid + ".edat"
                val dictResult = Gson().fromJson(dictAutocomplete(filePath, key), Array<String>::class.java)
                finalResult.addAll(dictResult)
            }

            emitter.onSuccess(finalResult.toList())
        }
    }

    companion object {
        val TAG by lazy { DictionaryService::class.java.simpleName }
    }
}
