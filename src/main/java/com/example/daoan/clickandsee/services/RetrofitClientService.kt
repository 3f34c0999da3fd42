/*
 * Builds one Retrofit instance for the Domain.api host with an "/api/" base path, Moshi converters
 * and RxJava 2 call adapters. Its OkHttp client carries an interceptor that pushes every non-200
 * status code into errorSubject. Other code observes those codes through errorCodeEvent.
 */
package com.example.daoan.clickandsee.services

import com.example.daoan.clickandsee.data.dto.Domain
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClientService {
    private val baseUrl = Domain.api + "/api/"
    /**
     * A PublishSubject delivers a code only to subscribers present when it is emitted, and earlier
     * codes are not replayed.
     */
    private val errorSubject = PublishSubject.create<Int>()

    val client = OkHttpClient.Builder()
            .addInterceptor(ErrorInterceptor())
            .build()
            .let {
                Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(it)
                        .addConverterFactory(MoshiConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
            }

    val errorCodeEvent: Observable<Int>
        get() = errorSubject

    inner class ErrorInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val response = chain.proceed(request)

            // Only 200 counts as success, so codes such as 204 or 304 are reported too. The
            // emission happens on the thread running the OkHttp call, and the response is still
            // returned unchanged to the caller.
            if (response.code != 200) {
                errorSubject.onNext(response.code)
            }

            return response
        }

    }
}
