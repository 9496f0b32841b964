/*
 * Turns the configuration response into the model. When a challenge method is present, it
 * generates a code verifier and challenge and puts the challenge into the authorization URL.
 */
package com.calberio.webservice.core.data.configuration

import android.util.Base64

import com.calberio.model.core.data.configuration.Configuration

import java.security.MessageDigest
import java.security.SecureRandom

private fun generateCodeVerifier(): String {
    val random = SecureRandom()
    // The 64 random bytes encode to an 86-character URL-safe string with no padding or line
    // breaks.
    val bytes = ByteArray(64)
    random.nextBytes(bytes)
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

private fun generateCodeChallenge(codeVerifier: String, codeChallengeMethod: String?): String {
    // Only the exact string "plain" returns the verifier unchanged; any other method gets its
    // SHA-256 digest in URL-safe Base64.
    return when (codeChallengeMethod) {
        "plain" -> codeVerifier
        else -> {
            val bytes = codeVerifier.toByteArray(Charsets.UTF_8)
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes)
            val digest: ByteArray = messageDigest.digest()
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}

internal fun ConfigurationResponse.toConfigurationModel(): Configuration {
    // Both values stay null when codeChallengeMethod is null, so the !! below runs only after a
    // verifier exists.
    val codeVerifier = codeChallengeMethod?.let { generateCodeVerifier() }
    val codeChallenge = codeChallengeMethod?.let {
        generateCodeChallenge(
            codeVerifier = codeVerifier!!,
            codeChallengeMethod = codeChallengeMethod
        )
    }

    return Configuration(
        authorizationUrl = when {
            // The placeholder text is replaced by the challenge, and the model's
            // codeChallengeVariable then holds the challenge itself, not the placeholder.
            codeChallenge != null && codeChallengeVariable != null ->
                authorizationUrl!!.replace(codeChallengeVariable, codeChallenge)
            else -> authorizationUrl!!
        },
        clientId = clientId!!,
        grantType = grantType!!,
        redirectUrl = redirectUrl!!,
        codeChallengeMethod = codeChallengeMethod,
        codeChallengeVariable = codeChallenge,
        codeVerifierValue = codeVerifier
    )
}
