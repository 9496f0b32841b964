/*
 * Gson shape of the services payload: two provider lists and one list of external services. Every
 * property has a default, so absent keys give empty lists or nulls. Note that proServices is read
 * from the "enterpriseServices" key.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

data class ServicesResponse(
    @SerializedName("providers")
    val providers: List<ProviderResponse> = emptyList(),
    @SerializedName("externalServices")
    val externalServices: List<ExternalServiceResponse> = emptyList(),
    @SerializedName("enterpriseServices")
    val proServices: List<ProviderResponse> = emptyList(),
) {
    /**
     * Every field here is nullable, but toExternalService requires id, displayName, logo and
     * externalUrl to be present.
     */
    data class ExternalServiceResponse(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("displayName")
        val displayName: String? = null,
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("highlightPicture")
        val highlightPicture: String? = null,
        @SerializedName("externalUrl")
        val externalUrl: String? = null,
        @SerializedName("actions")
        val actions: List<ActionResponse> = emptyList(),
    )
}
