/*
 * Searches news with a GET carrying query, page and pageSize parameters; pageSize is 20 when the
 * caller leaves it out.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.dto.NewsSearchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsSearchRepository {
    @GET("news/search")
    fun search(@Query("query") query: String, @Query("page") pageIndex: Long, @Query("pageSize") pageSize: Long = 20): Single<NewsSearchResponse>
}
