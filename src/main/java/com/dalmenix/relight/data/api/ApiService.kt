/*
 * Retrofit interface with one suspending GET decoded into a card list.
 */
package com.dalmenix.relight.data.api

import com.dalmenix.relight.data.model.ChristmasCard
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The content server's API: a file under the base URL, read as the list of Christmas cards.
 */
interface ApiService {
    @GET
    suspend fun fetchFile(@Url path: String): Response<List<ChristmasCard>>
}
