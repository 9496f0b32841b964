/*
 * Retrofit declarations of the account calls: sign-in by password, OpenID or a social provider,
 * registration, the current user's profile, image, document and passes, email and phone validation
 * codes, communities, loyalty points and external users. Every call returns the raw Response, so
 * the caller parses status and body, as VehicleRemoteDataSource does with parse().
 * AuthorizationType.fromRequest classes every one of these paths as USER_TOKEN_ONLY because they
 * contain /users/, unless a path ends in /token.
 */
package com.calberio.repository.authentication.api

import com.calberio.authentication.webservice.data.profile.UserDocumentResponse
import com.calberio.instantbase.model.user.Vehicle
import com.calberio.authentication.webservice.data.request.CheckCommunityCodeRequest
import com.calberio.authentication.webservice.data.request.CreateExternalUserRequest
import com.calberio.authentication.webservice.data.request.OpenIdLoginRequest
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.authentication.webservice.data.request.ResetPasswordRequest
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.authentication.webservice.data.request.UserLoginWithSocialRequest
import com.calberio.authentication.webservice.data.response.LoginResponse
import com.calberio.authentication.webservice.data.response.SocialLoginResponse
import com.calberio.authentication.webservice.data.response.UpdateImageResponse
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.webservice.ridesharing.user.UserLoyaltyPointsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * User accounts (base url BaseUrlString.User).
 */
interface UserService {

    @POST("users/login")
    suspend fun loginAsync(@Body request: UserLoginRequest): Response<LoginResponse>

    @POST("users/login/openid")
    suspend fun openIdLoginAsync(@Body request: OpenIdLoginRequest): Response<LoginResponse>

    /**
     * provider fills the path segment and token goes in the query string, giving
     * users/login/<provider>?token=<token>. The answer is read as SocialLoginResponse, not
     * LoginResponse.
     */
    @POST("users/login/{provider}")
    suspend fun loginWithSocialAsync(
        @Path("provider") provider: String,
        @Query("token") token: String,
        @Body request: UserLoginWithSocialRequest,
    ): Response<SocialLoginResponse>

    /**
     * networkId is a query parameter here, while the KAS account call puts it in the path.
     */
    @GET("users/me")
    suspend fun getUserAsync(@Query("networkId") networkId: Int): Response<UserResponse>

    @GET("users/me/vehicles")
    suspend fun getVehiclesAsync(): Response<List<Vehicle>>

    /**
     * One-argument overload: POST to users/{email}/password/reset with no body. Retrofit
     * URL-encodes the email because encoded is not set.
     */
    @POST("users/{email}/password/reset")
    suspend fun resetUserPasswordAsync(@Path("email") email: String): Response<Unit>

    /**
     * Two-argument overload with the same Kotlin name: PUT to users/{email}/password with
     * ResetPasswordRequest as the body. The argument count decides which endpoint is called.
     */
    @PUT("users/{email}/password")
    suspend fun resetUserPasswordAsync(
        @Path("email") email: String,
        @Body request: ResetPasswordRequest,
    ): Response<Unit>

    @POST("users/validation/email")
    suspend fun sendCodeByMailAsync(@Query("email") email: String): Response<Unit>

    /**
     * Unlike the email variant, both phone calls also send networkId.
     */
    @POST("users/validation/phone")
    suspend fun sendCodeByPhoneAsync(
        @Query("phone") phone: String,
        @Query("networkId") networkId: Int,
    ): Response<Unit>

    /**
     * Confirms a code sent by sendCodeByMailAsync; email and code both travel in the query string.
     */
    @POST("users/validation/email/confirm")
    suspend fun confirmEmailValidationCodeAsync(
        @Query("email") email: String,
        @Query("code") code: String,
    ): Response<Unit>

    @POST("users/validation/phone/confirm")
    suspend fun confirmPhoneValidationCodeAsync(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("networkId") networkId: Int,
    ): Response<Unit>

    /**
     * Registration is answered with a LoginResponse, the same type loginAsync returns.
     */
    @POST("users")
    suspend fun registerAsync(@Body request: RegisterUserRequest): Response<LoginResponse>

    @DELETE("users/me")
    suspend fun deleteUserAsync(): Response<Unit>

    /**
     * Takes a RequestBody built by the caller, so the caller sets the media type and the JSON
     * converter is bypassed.
     */
    @PUT("users/me/image")
    suspend fun changeImageAsync(@Body request: RequestBody): Response<UpdateImageResponse>

    /**
     * request is typed Any, so the JSON converter serialises whatever object is passed; the answer
     * is read as UserResponse.
     */
    @PUT("users/me")
    suspend fun editProfileAsync(
        @Body request: Any,
        @Query("networkId") networkId: Int,
    ): Response<UserResponse>

    @GET("users/me/document")
    suspend fun getStatusOfDocument(): Response<UserDocumentResponse>

    /**
     * Multipart upload: the caller builds the MultipartBody.Part, including its part name and
     * content. getStatusOfDocument reads the same path with GET.
     */
    @Multipart
    @POST("users/me/document")
    suspend fun uploadDocument(@Part document: MultipartBody.Part): Response<Unit>

    @PUT("users/me/passes")
    suspend fun savePasses(@Body passes: RequestBody): Response<Unit>

    /**
     * userId and communityId are both path segments. Joining sends a CheckCommunityCodeRequest
     * body; leaveCommunity sends none.
     */
    @POST("users/{userId}/communities/{communityId}")
    suspend fun joinOpenCommunity(
        @Path("userId") userId: String,
        @Path("communityId") communityId: String,
        @Body request: CheckCommunityCodeRequest,
    ): Response<Unit>

    @DELETE("users/{userId}/communities/{communityId}")
    suspend fun leaveCommunity(
        @Path("userId") userId: String,
        @Path("communityId") communityId: String,
    ): Response<Unit>

    @GET("users/loyalty/points")
    suspend fun loyaltyPoints(@Query("email") email: String): Response<UserLoyaltyPointsResponse>

    @POST("users/{email}/external")
    suspend fun createExternalUser(
        @Path("email") email: String,
        @Body request: CreateExternalUserRequest,
    ): Response<Unit>
}
