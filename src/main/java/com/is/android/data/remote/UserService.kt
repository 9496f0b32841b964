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
 * Retrofit interface of the legacy InstantUser web service (ride-sharing users and communities),
 * called with callbacks through [com.`is`.android.Contents.userService].
 */
interface UserService {

    /** The public profile of a user. */
    @GET("users/{userId}")
    fun user(@Path("userId") userId: String): Call<User>

    @GET("communities/{communityId}")
    fun getCommunity(@Path("communityId") communityId: String?): Call<Community>

    /** Sends a code to the e-mail address of [request], proving it belongs to the community. */
    @POST("communities/{communityId}/code")
    fun sendCommunityCodeVerification(
        @Body request: SendCommunityCodeRequest,
        @Path("communityId") communityId: String?
    ): Call<Void>

    /** Checks the code received by e-mail; a valid one gives the membership token. */
    @POST("communities/{communityId}/code/validation")
    fun validateCommunityCode(
        @Path("communityId") communityId: String?,
        @Body request: CheckCommunityCodeRequest
    ): Call<CheckCommunityCodeResponse>
}
