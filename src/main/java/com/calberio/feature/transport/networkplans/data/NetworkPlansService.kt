/*
 * Declares the backend call for a network's plan catalogue and the Gson shapes of its reply. Every
 * field is nullable with a null default, so missing JSON keys parse as null, and the repository
 * drops plans without a label or link.
 */
package com.calberio.feature.transport.networkplans.data

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit interface of the plan catalogue of InstantCore v3. */
interface NetworkPlansService {

    /** The plans of the network of kind [source] (a PlanInfo.Source name). */
    @GET("networks/{networkId}/maps")
    suspend fun getPlans(
        @Path("networkId") networkId: Int,
        @Query("source") source: String,
    ): Response<PlansResponse>
}

/**
 * A reply without a maps key leaves this null, which the repository treats as no plans.
 */
data class PlansResponse(
    @SerializedName("maps") val maps: List<PlanResponse>? = null,
)

data class PlanResponse(
    @SerializedName("label") val label: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("lastModifiedAt") val lastModifiedAt: Long? = null,
    @SerializedName("sizeInMb") val sizeInMb: Double? = null,
    @SerializedName("categoryLabel") val categoryLabel: String? = null,
    @SerializedName("categoryCode") val categoryCode: Int? = null,
)
