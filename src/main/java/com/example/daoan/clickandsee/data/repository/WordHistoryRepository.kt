/*
 * Finds word history entries for a term, and inserts any number of entries in one call returned as
 * a Completable.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.model.WordHistory
import io.reactivex.Completable
import io.reactivex.Single

interface WordHistoryRepository {
    fun findAll(term: String) : Single<List<WordHistory>>
    fun insertAll(vararg wordHistory: WordHistory) : Completable
}
