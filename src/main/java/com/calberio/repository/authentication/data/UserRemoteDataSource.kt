/*
 * Wraps the authentication, profile, community, document and loyalty endpoints of three injected
 * services behind suspend functions that return a Result instead of throwing. Most public methods
 * make one service call, convert the raw response with parse(), and turn any exception into
 * Result.Error. In that error path the exception is logged, JSON failures get an extra parser log,
 * and the error carries a NetworkCallException whose message separates connectivity failures from
 * a method-specific text. The network id is read from AppNetworkManager each time it is used. The
 * user fetch switches between the regular service and the Kas account service according to a
 * feature flag, and profile edits all go through one shared private update call.
 */
package com.calberio.repository.authentication.data

import android.content.Context
import android.content.res.Resources

import com.google.gson.JsonParseException
import com.calberio.authentication.webservice.data.profile.UserDocumentResponse
import com.calberio.authentication.webservice.data.request.ChangeAddressRequest
import com.calberio.authentication.webservice.data.request.ChangePasswordRequest
import com.calberio.authentication.webservice.data.request.ChangePhoneRequest
import com.calberio.authentication.webservice.data.request.ChangePreferencesRequest
import com.calberio.authentication.webservice.data.request.CheckCommunityCodeRequest
import com.calberio.authentication.webservice.data.request.CreateExternalUserRequest
import com.calberio.authentication.webservice.data.request.KasLogoutBodyRequest
import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import com.calberio.authentication.webservice.data.request.OpenIdLoginRequest
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.authentication.webservice.data.request.ResetPasswordRequest
import com.calberio.authentication.webservice.data.request.toRequestBody
import com.calberio.authentication.webservice.data.request.UpdateUserprofileRequest
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.authentication.webservice.data.request.UserLoginWithSocialRequest
import com.calberio.authentication.webservice.data.response.LoginResponse
import com.calberio.authentication.webservice.data.response.SocialLoginResponse
import com.calberio.authentication.webservice.data.response.UpdateImageResponse
import com.calberio.authentication.webservice.data.user.KasUserResponse
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.core.utilities.result.Result
import com.calberio.features.R
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.authentication.api.KasAccountService
import com.calberio.repository.authentication.api.UserCoreService
import com.calberio.repository.authentication.api.UserService
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.sdk.result.parseError
import com.calberio.webservice.ridesharing.user.UserLoyaltyPointsResponse
import com.`is`.android.sharedextensions.hasFeatureFlag

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no mutable state of its own: every call goes straight to one of the three services, so
 * nothing is cached here. Context is used only for the feature flag lookup, and Resources only for
 * the user attribute list in getKasUser.
 */
class UserRemoteDataSource(
    private val service: UserService,
    private val kasAccountService: KasAccountService,
    private val coreService: UserCoreService,
    private val appNetworkManager: AppNetworkManager,
    private val resources: Resources,
    private val context: Context,
) {
    /**
     * The custom getter has no backing field, so appNetworkManager.getId() runs again on every
     * access. Each request therefore carries whatever id the manager reports at that moment, not
     * the one present at construction.
     */
    private val networkId get() = appNetworkManager.getId()

    /**
     * Returns whatever Result parse() builds for the login endpoint. Any Exception thrown by the
     * call or by parsing is turned into Result.Error here, so no Exception escapes to the caller.
     */
    suspend fun login(request: UserLoginRequest): Result<LoginResponse> {
        return try {
            executeLoginRequest(request)
        } catch (exception: Exception) {
            // Every caught exception is logged at warning level first, whatever its type, before
            // the extra parser log and the message choice below.
            Timber.w(exception)
            // A JsonParseException gets an additional parser log tagged with the expected response
            // class name, here LoginResponse. It still ends with the method's own failure text,
            // not the connectivity one.
            if (exception is JsonParseException) {
                Timber.parser(
                    LoginResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            // Only timeouts, refused connections and DNS lookup failures count as offline. For
            // example, an UnknownHostException yields "No internet connection", while a parse
            // error yields "Failed to login". The same three-type test recurs in every wrapped
            // method below, each with its own fallback text.
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to login"
            }
            // The caught exception is kept as the cause, so callers can still inspect the concrete
            // type behind the message.
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Because this helper is called inside login's try block, a failure in either the suspend call
     * or parse() lands in the same catch.
     */
    private suspend fun executeLoginRequest(request: UserLoginRequest): Result<LoginResponse> {
        return service.loginAsync(request).parse()
    }

    /**
     * Same handling as login, but for the OpenID endpoint, with "Failed to openId login" as the
     * non-connectivity message.
     */
    suspend fun openIdLogin(request: OpenIdLoginRequest): Result<LoginResponse> {
        return try {
            executeOpenIdLoginRequest(request)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    LoginResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to openId login"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    private suspend fun executeOpenIdLoginRequest(request: OpenIdLoginRequest): Result<LoginResponse> {
        return service.openIdLoginAsync(request).parse()
    }

    /**
     * provider and token are passed through untouched as separate arguments alongside the request
     * body. On failure the parser log is tagged SocialLoginResponse and the fallback text is
     * "Failed to login with social".
     */
    suspend fun loginWithSocial(
        provider: String,
        token: String,
        request: UserLoginWithSocialRequest
    ): Result<SocialLoginResponse> {
        return try {
            loginWithSocialRequest(provider, token, request)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    SocialLoginResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to login with social"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * No networkId is sent on this call, unlike the phone, logout, Kas and profile update calls.
     */
    private suspend fun loginWithSocialRequest(
        provider: String,
        token: String,
        request: UserLoginWithSocialRequest
    ): Result<SocialLoginResponse> {
        return service.loginWithSocialAsync(provider, token, request).parse()
    }

    /**
     * Exceptions thrown from either branch of requestUser reach this catch, including network
     * failures inside getKasUser. Errors that getKasUser returns as Result values pass straight
     * through and skip this message mapping.
     */
    suspend fun getUser(): Result<UserResponse> {
        return try {
            requestUser()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    UserResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to fetch user profile"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    private suspend fun requestUser(): Result<UserResponse> {
        // The feature flag decides which backend supplies the profile. When it is set, the Kas
        // account service is queried and its answer is adapted to UserResponse; otherwise the
        // regular service is asked for UserResponse for the current network id.
        return if (context.hasFeatureFlag(R.bool.has_keycloak_authent)) {
            getKasUser()
        } else {
            service.getUserAsync(networkId).parse()
        }
    }

    /**
     * Handles the response by hand instead of calling parse() on it, because the payload is a
     * KasUserResponse that must be converted before it can be returned as Result<UserResponse>.
     */
    private suspend fun getKasUser(): Result<UserResponse> {
        // The configured attribute names are sent as one comma-separated value; an array holding
        // "a", "b" and "c" becomes "a,b,c".
        val attributes = resources.getStringArray(com.calberio.repository.core.R.array.user_attributes)
            .joinToString(separator = ",")
        val response = kasAccountService.getUserAsync(networkId, attributes)
        // A non-2xx response is converted by parseError(). A successful response with no body is
        // reported as Result.Error with a NoDataException and code 204, so the mapping below only
        // runs when a body exists.
        val result: Result<KasUserResponse> = if (!response.isSuccessful) {
            response.parseError()
        } else {
            val body = response.body()
            if (body == null) {
                Result.Error(NoDataException(), 204)
            } else {
                Result.Success(body)
            }
        }
        // The early return hands both error cases back unchanged; the cast below relies on every
        // remaining result being Result.Success.
        if (result is Result.Error) return result
        // Map the Keycloak account attributes onto the regular user profile
        return try {
            val kasUser = (result as Result.Success).data
            // lastName and firstName may be null and pass through as null, but email is required.
            // If attributes or its email is null, the !! throws, and the catch below turns that
            // into Result.Error.
            UserResponse(
                lastname = kasUser.attributes?.lastName,
                firstname = kasUser.attributes?.firstName,
                email = kasUser.attributes!!.email!!,
            )
            .let { Result.Success(it) }
        } catch (exception: Exception) {
            // This error holds the raw exception, not a NetworkCallException, and is neither
            // logged nor given a message. getUser's catch sees only thrown exceptions, not
            // returned Result values.
            Result.Error(exception)
        }
    }

    /**
     * This overload sends only the email. The two-argument overload below calls the other form of
     * resetUserPasswordAsync and reports "Unable to reset the password" instead of "Failed to
     * reset password".
     */
    suspend fun resetPassword(email: String): Result<Unit> {
        return try {
            executeResetPasswordRequest(email)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                // For Unit-returning calls the parser log is tagged with Unit's class name, so the
                // log line names no concrete response model.
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to reset password"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    private suspend fun executeResetPasswordRequest(email: String): Result<Unit> {
        return service.resetUserPasswordAsync(email).parse()
    }

    /**
     * Passes the ResetPasswordRequest body together with the email to the service overload. Its
     * error handling matches the single-argument version apart from the fallback text.
     */
    suspend fun resetPassword(email: String, request: ResetPasswordRequest): Result<Unit> {
        return try {
            requestResetPassword(email, request)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Unable to reset the password"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    private suspend fun requestResetPassword(email: String, request: ResetPasswordRequest): Result<Unit> {
        return service.resetUserPasswordAsync(email, request).parse()
    }

    /**
     * Calls the service directly inside the try, with no private helper, so exceptions from the
     * call and from parse() are caught here; no networkId is sent.
     */
    suspend fun sendCodeByMail(email: String): Result<Unit> {
        return try {
            service.sendCodeByMailAsync(email).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to send activation code by mail"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Unlike the email variant, the phone code request also sends the current networkId.
     */
    suspend fun sendCodeByPhone(phone: String): Result<Unit> {
        return try {
            service.sendCodeByPhoneAsync(phone, networkId).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to send activation code by phone"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Sends the email and the code exactly as given. Thrown exceptions other than connectivity
     * ones become "Failed to validate email code".
     */
    suspend fun confirmEmailCode(email: String, code: String): Result<Unit> {
        return try {
            service.confirmEmailValidationCodeAsync(email, code).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to validate email code"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Phone confirmation also carries networkId, matching sendCodeByPhone, and falls back to
     * "Failed validate phone code".
     */
    suspend fun confirmPhoneCode(phone: String, code: String): Result<Unit> {
        return try {
            service.confirmPhoneValidationCodeAsync(phone, code, networkId).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed validate phone code"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Registration is parsed into LoginResponse, the same type login returns, and parsing failures
     * are logged under that name.
     */
    suspend fun register(request: RegisterUserRequest): Result<LoginResponse> {
        return try {
            service.registerAsync(request).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    LoginResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to register"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Goes through coreService rather than service, sending the current networkId and the logout
     * body.
     */
    suspend fun logoutUser(request: LogoutBodyRequest): Result<Unit> {
        return try {
            coreService.logoutUserAsync(networkId, request).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to logout user"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Counterpart of logoutUser on the Kas account service. Nothing here picks between the two the
     * way the feature flag does for getUser; the caller decides.
     */
    suspend fun logoutKasUser(request: KasLogoutBodyRequest): Result<Unit> {
        return try {
            kasAccountService.logoutUserAsync(networkId, request).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to logout kas user"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Deletes through the regular service with no arguments and no networkId.
     */
    suspend fun deleteUser(): Result<Unit> {
        return try {
            service.deleteUserAsync().parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to delete user"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Handles the Kas unregister response by hand. A 2xx reply is a success, while a non-2xx reply
     * goes through parseError(); thrown exceptions still get the shared logging and message
     * mapping.
     */
    suspend fun deleteKasUser(): Result<Unit> {
        return try {
            val response = kasAccountService.unregisterAsync(networkId)
            // Checking body() for null first makes an empty successful reply a
            // Result.Success(Unit). getKasUser, by contrast, treats a missing body as an error.
            if (response.isSuccessful) {
                if (response.body() == null) {
                    Result.Success(Unit)
                } else {
                    Result.Success(response.body()!!)
                }
            } else {
                response.parseError()
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to delete kas user"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * editProfile, editAdress, changePassword, changePhone and changePreferences all pass their
     * request object unchanged to sendUpdateRequest. They therefore share one endpoint, the
     * networkId argument and the "Failed to update profile" message; only the request type
     * differs.
     */
    suspend fun editProfile(request: UpdateUserprofileRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    suspend fun editAdress(request: ChangeAddressRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    suspend fun changePassword(request: ChangePasswordRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    suspend fun changePhone(request: ChangePhoneRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    suspend fun changePreferences(request: ChangePreferencesRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    /**
     * Sends a prebuilt RequestBody to the image endpoint and parses the reply into
     * UpdateImageResponse. Its fallback text is the same as for profile updates, so the message
     * alone does not tell the two apart.
     */
    suspend fun changeImage(request: RequestBody): Result<UpdateImageResponse> {
        return try {
            service.changeImageAsync(request).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    UpdateImageResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to update profile"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * The parameter is typed Any so the five edit methods above can share this one body. The
     * service receives whatever object is passed plus the current networkId, and the reply is
     * parsed into UserResponse.
     */
    private suspend fun sendUpdateRequest(request: Any): Result<UserResponse> {
        return try {
            service.editProfileAsync(request, networkId).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    UserResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to update profile"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Fetches the document status with no arguments or networkId; parsing failures are logged
     * under UserDocumentResponse.
     */
    suspend fun getUserDocumentStatus(): Result<UserDocumentResponse> {
        return try {
            service.getStatusOfDocument().parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    UserDocumentResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to get document status"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Sends the single multipart part exactly as the caller built it; this method sets none of its
     * headers or content.
     */
    suspend fun uploadUserDocument(document: MultipartBody.Part): Result<Unit> {
        return try {
            service.uploadDocument(document).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Failed to upload document"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * The Set is converted with the imported toRequestBody() extension before the call. That
     * conversion runs inside the try, so a failure there is also reported as "Could not save
     * transit passes". Being a Set, it holds each equal itinerary only once.
     */
    suspend fun saveTransitPasses(passes: Set<TransitPassesItinerary>): Result<Unit> {
        return try {
            service.savePasses(passes.toRequestBody()).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Could not save transit passes"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * email and code are wrapped into a CheckCommunityCodeRequest body, while userId and
     * communityId go to the service as separate arguments.
     */
    suspend fun joinCommunity(
        userId: String,
        communityId: String,
        email: String,
        code: String
    ): Result<Unit> {
        return try {
            service.joinOpenCommunity(
                userId,
                communityId,
                CheckCommunityCodeRequest(email, code)
            ).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Could not join open community"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Only the two ids are sent, with no request body.
     */
    suspend fun leaveCommunity(
        userId: String,
        communityId: String
    ): Result<Unit> {
        return try {
            service.leaveCommunity(userId, communityId).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Could not leave the community"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * Loyalty points are looked up by email alone and parsed into UserLoyaltyPointsResponse.
     */
    suspend fun getLoyaltyPoints(email: String): Result<UserLoyaltyPointsResponse> {
        return try {
            service.loyaltyPoints(email).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    UserLoyaltyPointsResponse::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Could not get loyalty points"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }

    /**
     * username and password are wrapped into a CreateExternalUserRequest body, and email is passed
     * as its own argument. A successful reply yields Result<Unit>.
     */
    suspend fun createExternalUser(email: String, username: String, password: String): Result<Unit> {
        return try {
            service.createExternalUser(email, CreateExternalUserRequest(username, password)).parse()
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                Timber.parser(
                    Unit::class.java.simpleName,
                    "Parsing failed",
                    exception
                )
            }
            val message = if (exception is SocketTimeoutException ||
                exception is ConnectException ||
                exception is UnknownHostException
            ) {
                "No internet connection"
            } else {
                "Could not create external user"
            }
            Result.Error(NetworkCallException(message, exception))
        }
    }
}
