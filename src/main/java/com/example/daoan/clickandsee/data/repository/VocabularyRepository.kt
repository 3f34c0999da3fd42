/*
 * Defines vocabulary storage on Couchbase Lite: queries built from Expression filters and
 * Orderings, a live query that emits updated lists, create, update and delete operations with
 * optional image streams, image lookup by id, and pausing or resuming sync.
 */
package com.example.daoan.clickandsee.data.repository

import android.graphics.Bitmap
import com.couchbase.lite.Expression
import com.couchbase.lite.Joins
import com.couchbase.lite.Ordering
import com.couchbase.lite.Result
import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest
import com.example.daoan.clickandsee.data.model.Vocabulary
import io.reactivex.Observable
import java.io.InputStream

interface VocabularyRepository {
    fun allTopics() : List<String>
    /**
     * The sorts parameter defaults to an empty array, so no ordering is passed unless the caller
     * gives one, while limit has no default and must always be supplied.
     */
    fun findAll(where: Expression, sorts: Array<Ordering> = arrayOf(), limit: Int) : List<Vocabulary>
    fun liveQuery(filterRequest: VocabStoreFilterRequest, limit: Int) : Observable<List<Vocabulary>>
    /**
     * Turns a filter request into one Expression, and the caller may pass an extra expression,
     * which defaults to null.
     */
    fun filterQuery(filter: VocabStoreFilterRequest, additionalExpression: Expression? = null) : Expression
    fun queryBuilder() : Joins
    fun vocabFromResult(result: Result) : Vocabulary?
    fun updateVocabFluency(vocabulary: Vocabulary)
    fun updateVocabData(vocabulary: Vocabulary, image: InputStream?) : Vocabulary?
    fun resumeSync()
    fun stopSync()
    fun deleteVocab(vocabulary: Vocabulary)
    fun getImageData(id: String): ByteArray?
    fun getImageBitmap(id: String?): Bitmap?
    fun createVocab(vocabulary: Vocabulary, image: InputStream?): Vocabulary?
}
