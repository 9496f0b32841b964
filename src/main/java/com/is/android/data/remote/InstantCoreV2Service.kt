/*
 * Declares one suspending endpoint that searches stop areas by name; the caller reads the Retrofit
 * Response itself, HTTP errors included.
 */
package com.`is`.android.data.remote

import com.`is`.android.domain.StopAreasResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface of the InstantCore web service (v2), whose base URL already names the network.
 */
interface InstantCoreV2Service {

    @GET("stopareas")
    suspend fun getStopAreasByName(@Query("name") name: String): Response<StopAreasResponse>
}
