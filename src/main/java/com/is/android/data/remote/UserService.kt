package com.`is`.android.data.remote

import com.calberio.instantbase.model.communities.Community
import com.calberio.instantbase.model.user.User
import com.`is`.android.data.remote.request.CheckCommunityCodeRequest
import com.`is`.android.data.remote.request.SendCommunityCodeRequest
import com.`is`.android.data.remote.response.CheckCommunityCodeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface of the legacy InstantUser web service (users' public profiles and
 * communities), called with callbacks through [com.`is`.android.Contents.userService].
 */
interface UserService {

    @GET("users/{userId}")
    fun user(@Path("userId") userId: String): Call<User>

    @GET("communities/{communityId}")
    fun getCommunity(@Path("communityId") communityId: String?): Call<Community>

    @POST("communities/{communityId}/code")
    fun sendCommunityCodeVerification(
        @Body request: SendCommunityCodeRequest,
        @Path("communityId") communityId: String?
    ): Call<Void>

    @POST("communities/{communityId}/code/check")
    fun validateCommunityCode(
        @Path("communityId") communityId: String?,
        @Body request: CheckCommunityCodeRequest
    ): Call<CheckCommunityCodeResponse>
}
