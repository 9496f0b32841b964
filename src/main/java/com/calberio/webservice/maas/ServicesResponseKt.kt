/*
 * Converts the parsed services payload into domain models. toProviders walks each of the three
 * lists. Provider and enterprise entries go through toProvider, and external entries go through
 * toExternalService. Any entry whose conversion throws, such as a missing required field hit by
 * !!, is logged through Timber.parser and dropped, so one bad entry never loses the rest.
 * Authentication fields are copied both onto Provider and into the LinkParameters handed to the
 * action conversion.
 */
package com.calberio.webservice.maas

import com.calberio.log.Timber
import com.calberio.model.core.data.action.Action
import com.calberio.model.maas.data.ExternalService
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import com.calberio.webservice.actions.data.LinkParameters
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * Requires id, name and logo; a null in any of them throws NullPointerException, which toProviders
 * catches. A missing status counts as not linked, and isBeta is true only when beta is exactly
 * true, so null gives false.
 */
fun ProviderResponse.toProvider(): Provider {
    return Provider(
        id = id!!,
        name = name!!,
        logoUrl = logo!!,
        highlightPicture = highlightPicture,
        isLinked = status?.connected ?: false,
        authUrl = authenticationInfo?.authorizeUri,
        redirectUrl = authenticationInfo?.redirectUri,
        signupEndUrl = authenticationInfo?.signupEndUri,
        authFlow = authenticationInfo?.authenticationFlow,
        authScheme = authenticationInfo?.authenticationScheme,
        verifierCode = authenticationInfo?.verifierCode,
        actions = actions.toPlaceTypeAction(
            placeId = id,
            brandId = id,
            linkParameters = LinkParameters(
                authorizeUri = authenticationInfo?.authorizeUri,
                redirectUri = authenticationInfo?.redirectUri,
                signupEndUri = authenticationInfo?.signupEndUri,
                authenticationFlow = authenticationInfo?.authenticationFlow,
                authenticationScheme = authenticationInfo?.authenticationScheme,
                verifierCode = authenticationInfo?.verifierCode,
                isExternal = authenticationInfo?.isExternal,
                interruptionUri = authenticationInfo?.interruptionUri
            )
        ),
        description = Action.Label(description),
        headerImage = headerImage,
        isBeta = beta == true,
        primaryActionsTitle = Action.Label(actionsListTitle),
        interruptionUrl = authenticationInfo?.interruptionUri,
        isExternal = authenticationInfo?.isExternal
    )
}

/**
 * The same rule holds for external services: id, displayName, logo and externalUrl must be
 * non-null. Actions here get only a place id, with no brand id or link parameters.
 */
fun ServicesResponse.ExternalServiceResponse.toExternalService(): ExternalService {
    return ExternalService(
        id = id!!,
        name = displayName!!,
        logo = logo!!,
        highlightPicture = highlightPicture,
        url = externalUrl!!,
        actions = actions.toPlaceTypeAction(placeId = id)
    )
}

fun ServicesResponse.toProviders(): Providers {
    // Entries that fail to map are logged and skipped
    val providers = providers.mapNotNull { response ->
        try {
            response.toProvider()
        } catch (e: Exception) {
            // The caught exception is wrapped in a new Exception before logging, and the entry is
            // then dropped by returning null to mapNotNull.
            Timber.parser(ProviderResponse::class.simpleName ?: "Unknown", response, Exception(e))
            null
        }
    }
    // A failure here is logged under the external service type name, so log entries show which
    // list the bad entry came from.
    val externalServices = externalServices.mapNotNull { response ->
        try {
            response.toExternalService()
        } catch (e: Exception) {
            Timber.parser(
                ServicesResponse.ExternalServiceResponse::class.simpleName ?: "Unknown",
                response,
                Exception(e)
            )
            null
        }
    }
    // Enterprise entries reuse the provider mapping, so they become Provider objects but are kept
    // in their own list.
    val proServices = proServices.mapNotNull { response ->
        try {
            response.toProvider()
        } catch (e: Exception) {
            Timber.parser(ProviderResponse::class.simpleName ?: "Unknown", response, Exception(e))
            null
        }
    }
    // Arguments go in the order providers, external services, enterprise services; each list holds
    // only the entries that converted.
    return Providers(providers, externalServices, proServices)
}
