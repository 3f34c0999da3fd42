/*
 * Declares the news endpoints for Retrofit: posting a request body to get an article list, and
 * fetching one article's details by id placed in the path, so id 42 requests news/details/42.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.dto.ArticleDetailResponse
import com.example.daoan.clickandsee.data.dto.ArticleListRequest
import com.example.daoan.clickandsee.data.model.news.ArticleList
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsRepository {
    @POST("news")
    fun getArticleList(@Body request: ArticleListRequest): Single<ArticleList>


    @GET("news/details/{id}")
    fun getArticleDetail(@Path("id") id: Long): Single<ArticleDetailResponse>

}
