/*
 * Declares the account endpoints for Retrofit: one posts a sign-in token to get the user state,
 * the other fetches a new session by sending an Authorization header.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.dto.NewSessionResponse
import com.example.daoan.clickandsee.data.dto.TokenSignInRequest
import com.example.daoan.clickandsee.stores.user.UserFeature
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountRepository {
    @POST("account/tokensignin")
    fun getUser(@Body token: TokenSignInRequest) : Single<UserFeature.State>

    @GET("account/session/new")
    fun getNewSession(@Header("Authorization") token: String) : Single<NewSessionResponse>
}
