/*
 * Keeps the dictionary list in an ObjectBox box, seeded from a bundled JSON asset when the box is
 * empty. The isDownloaded flag of each row tracks whether a file named after its uuid with the
 * .edat extension exists in the saved dictionary folder. The constructor refreshes that flag for
 * every row before any query runs. Queries are live RxQuery observables, and writes are wrapped in
 * Completables that run only when subscribed.
 */
package com.example.daoan.clickandsee.data.repository

import android.content.Context
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.data.model.Dictionary_
import com.example.daoan.clickandsee.utils.Constants
import com.example.daoan.clickandsee.utils.readTextFromAssets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.rx.RxQuery
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

class DictionaryRepositoryImpl(boxStore: BoxStore, private val context: Context) : DictionaryRepository {

    private val dictionaryBox: Box<Dictionary> = boxStore.boxFor(Dictionary::class.java)

    init {
        val dictionariesFromAssets = parserDictionaryData()
        val dictionariesDB = dictionaryBox.all
        val dictList = mutableListOf<Dictionary>()
        // Only an empty box takes the asset entries; when rows already exist the parsed asset list
        // goes unused and the stored rows are refreshed instead.
        if(dictionariesDB.size == 0){
            for (dict in dictionariesFromAssets) {
                dict.isDownloaded = isDictFileExist(dict.uuid)
                dictList.add(dict)
            }

        } else {
            for (dict in dictionariesDB) {
                dict.isDownloaded = isDictFileExist(dict.uuid)
                dictList.add(dict)
            }
        }
        dictionaryBox.put(dictList)
    }

    private fun parserDictionaryData(): List<Dictionary> {
        val jsonFile = context.readTextFromAssets("dictionary_data.json")

        val type = Types.newParameterizedType(MutableList::class.java, Dictionary::class.java)
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<List<Dictionary>> = moshi.adapter(type)

        // Each of the two !! calls throws a NullPointerException, and so aborts construction, if
        // the asset text or the parsed list is null.
        return adapter.fromJson(jsonFile!!)!!
    }

    override fun findAll(): Observable<List<Dictionary>>{
        return RxQuery.observable(dictionaryBox.query().order(Dictionary_.order).build())
    }

    /**
     * Available means either the file is downloaded or the type is google_translate, online,
     * website or community_dictionary, with results ordered by the order property.
     */
    override fun findAvailableDict(): Observable<List<Dictionary>> {
        return RxQuery.observable(dictionaryBox.query()
            .order(Dictionary_.order).equal(Dictionary_.isDownloaded, true).or().equal(Dictionary_.type, "google_translate")
            .or().equal(Dictionary_.type, "online").or().equal(Dictionary_.type, "website")
            .or().equal(Dictionary_.type, "community_dictionary")
            .build())
    }

    override fun findDownloadableDict(): Observable<List<Dictionary>>{
        // Not downloaded, and of either offline type
        return RxQuery.observable(dictionaryBox.query().equal(Dictionary_.isDownloaded, false).`in`(Dictionary_.type, arrayOf("audio_offline", "article_offline")).build())
    }

    /**
     * Runs a blocking query on the calling thread; findFirst returns null when no row has this
     * uuid.
     */
    override fun find(uuid: String): Dictionary? {
        return dictionaryBox.query().equal(Dictionary_.uuid, uuid).build().findFirst()
    }

    private fun deleteDictFile(uuid: String) {
        val path = Constants.getSavedDictFolder(context) + File.separator  + uuid + ".edat"
        val file = File(path)
        file.delete()
    }

    private fun isDictFileExist(uuid: String) : Boolean {
        val path = Constants.getSavedDictFolder(context) + File.separator + uuid + ".edat"
        val file = File(path)
        return file.exists()
    }

    /**
     * The file is removed before the row is saved, and a missing file or a failed delete is not
     * reported, so the flag becomes false either way.
     */
    override fun delete(dictionary: Dictionary) : Completable {
        return Completable.fromCallable {
            // remove file and then save
            deleteDictFile(dictionary.uuid)
            // The copy keeps every other property, so if the id is a constructor property, put
            // updates the stored row instead of adding a new one.
            dictionaryBox.put(dictionary.copy(isDownloaded = false))
        }
    }

    override fun insertOrUpdate(dictionaries: List<Dictionary>): Completable {
        return Completable.fromCallable {
            dictionaryBox.put(dictionaries)
        }
    }
}
