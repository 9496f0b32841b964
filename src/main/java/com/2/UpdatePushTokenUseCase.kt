/*
 * Registers a push-messaging token. A given token is sent as is. A missing one is fetched from the
 * messaging service, passed to the alerting subscriber if one exists, and sent only when a
 * resource flag allows it. Sending runs on the IO dispatcher and uploads the token with the sender
 * ID only for a connected user.
 */
package com.`2`

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.FirebaseApp
import com.calberio.log.Timber
import com.calberio.messaging.Messaging
import com.calberio.repository.core.data.fcm.FCMTokenRepository
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.R
import com.`is`.android.domain.alerting.AlertingCompat
import kotlinx.coroutines.withContext

class UpdatePushTokenUseCase(
    private val tokenRepository: TokenRepository,
    private val fcmTokenRepository: FCMTokenRepository,
    private val dispatcher: CoroutinesDispatcherProvider,
    private val messaging: Messaging,
    private val sharedPreferences: SharedPreferences
) {

    suspend operator fun invoke(context: Context, token: String?) {
        // A token from the caller skips both the alerting update and the resource-flag check.
        if (token != null) {
            sendToken(token)
        } else {
            // No token given: fetch the current one from the messaging service
            val token = messaging.getToken()
            // If the service returns null, nothing is updated, sent or stored.
            if (token != null) {
                if (AlertingCompat.hasSubscribed(context)) {
                    AlertingCompat.updateSubscriber(token, context)
                }
                if (context.resources.getBoolean(R.bool.fcm_send_token)) {
                    sendToken(token)
                }
            }
        }
    }

    private suspend fun sendToken(token: String) {
        withContext(dispatcher.io) {
            // This call throws if the default Firebase app has not been initialized.
            val firebaseApp = FirebaseApp.getInstance()
            val fcmToken = token
            if (tokenRepository.hasConnectedUser()) {
                Timber.d("<FCMTOKEN> %s", fcmToken)
                Timber.d("<SENDERID> %s", firebaseApp.options.gcmSenderId)
                fcmTokenRepository.sendFCMToken(fcmToken, firebaseApp.options.gcmSenderId)
            }

            // The token is stored locally whether or not it was sent
            sharedPreferences.edit {
                putString("pref_fcm_token", fcmToken)
            }
        }
    }
}
