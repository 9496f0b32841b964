package com.calberio.authentication.webservice.data.request

import com.google.gson.Gson
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The JSON body that saves the user's transit passes: {"passes": [...]}.
 */
fun Set<TransitPassesItinerary>.toRequestBody(): RequestBody =
    Gson().toJson(mapOf("passes" to this.toList()))
        .toRequestBody("application/json; charset=utf-8".toMediaType())
