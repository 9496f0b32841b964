/*
 * Declares callback-style Retrofit calls for a user's profile, one community and its code check,
 * and a wallet's creation, credit, bank transfer and transactions. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Checking a community code takes
 * two calls in turn: sendCommunityCodeVerification posts an email, then validateCommunityCode
 * posts the code with an email and gets a token back.
 */
package com.`is`.android.data.remote

import com.calberio.instantbase.model.communities.Community
import com.calberio.instantbase.model.user.User
import com.`is`.android.data.remote.request.CheckCommunityCodeRequest
import com.`is`.android.data.remote.request.SendCommunityCodeRequest
import com.`is`.android.data.remote.response.CheckCommunityCodeResponse
import com.`is`.android.domain.payment.wallet.Transaction
import com.`is`.android.domain.payment.wallet.Transfer
import com.`is`.android.domain.payment.wallet.TransferFundBankAccountRequest
import com.`is`.android.domain.payment.wallet.Wallet
import com.`is`.android.domain.payment.wallet.WalletTransfer
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface of the legacy InstantUser web service (users' public profiles,
 * communities and the ride-sharing wallet), called with callbacks through [com.`is`.android.Contents.userService].
 */
interface UserService {

    @GET("users/{userId}")
    fun user(@Path("userId") userId: String): Call<User>

    @GET("communities/{communityId}")
    fun getCommunity(@Path("communityId") communityId: String?): Call<Community>

    /**
     * The response is Void, so success is read from the HTTP status alone.
     */
    @POST("communities/{communityId}/code")
    fun sendCommunityCodeVerification(
        @Body request: SendCommunityCodeRequest,
        @Path("communityId") communityId: String?
    ): Call<Void>

    /**
     * The path argument comes first here and second above; Retrofit binds parameters by
     * annotation, so their order does not matter.
     */
    @POST("communities/{communityId}/code/check")
    fun validateCommunityCode(
        @Path("communityId") communityId: String?,
        @Body request: CheckCommunityCodeRequest
    ): Call<CheckCommunityCodeResponse>

    @GET("users/{email}/wallet")
    fun getWallet(@Path("email") email: String?): Call<Wallet>

    /**
     * The body is a raw RequestBody, so the caller picks its content and media type, and Gson does
     * not serialize it.
     */
    @POST("users/{email}/wallet")
    fun createWallet(@Path("email") email: String?, @Body body: RequestBody): Call<Wallet>

    @POST("users/{email}/wallet/credit")
    fun creditWallet(@Path("email") email: String?, @Body transfer: Transfer): Call<WalletTransfer>

    @POST("users/{email}/wallet/transfer")
    fun transferFund(@Path("email") email: String?, @Body request: TransferFundBankAccountRequest): Call<Void>

    @GET("users/{email}/wallet/transactions")
    fun getTransactions(@Path("email") email: String?): Call<List<Transaction>>
}
