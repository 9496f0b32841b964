package com.calberio.android.eticketing.request

import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.google.gson.annotations.SerializedName

data class TicketingProfileRequest(
    @SerializedName("supportId") val supportId: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("birthDate") val birthDate: String?,
)

fun TicketingProfileParameters.toTicketingProfileRequest(): TicketingProfileRequest =
    TicketingProfileRequest(supportId, firstName, lastName, email, birthDate)
