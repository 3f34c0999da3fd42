/*
 * Declares the community vocabulary endpoints for Retrofit: a search whose Authorization header
 * defaults to null and so may be left out, and a like action whose non-null header must always be
 * passed.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.dto.CommunityDictSearchRequest
import com.example.daoan.clickandsee.data.dto.LikeCommunityVocabRequest
import com.example.daoan.clickandsee.data.dto.VocabCommunityDict
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CommunityDictRepository {
    @POST("vocabulary/search")
    fun search(@Body data: CommunityDictSearchRequest, @Header("Authorization") token: String? = null): Single<List<VocabCommunityDict>>

    @POST("vocabulary/like")
    fun like(@Body data: LikeCommunityVocabRequest, @Header("Authorization") token: String): Single<Unit>
}
