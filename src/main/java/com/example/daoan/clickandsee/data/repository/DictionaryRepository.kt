/*
 * Defines dictionary storage: reactive list queries for all, available and downloadable
 * dictionaries, a synchronous lookup by uuid that may return null, and delete and upsert
 * operations returned as Completables.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.model.Dictionary
import io.reactivex.Completable
import io.reactivex.Observable

interface DictionaryRepository {
    fun findAll() : Observable<List<Dictionary>>
    fun findAvailableDict() : Observable<List<Dictionary>>
    fun findDownloadableDict() : Observable<List<Dictionary>>
    fun find(uuid: String) : Dictionary?
    fun delete(dictionary: Dictionary) : Completable
    fun insertOrUpdate(dictionaries: List<Dictionary>) : Completable
}
