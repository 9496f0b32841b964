/*
 * Maps collected validation input onto the validation request type, field by field.
 */
@file:JvmName("ValidationDataKt")

package com.calberio.android.eticketing.data

import com.calberio.android.eticketing.request.ValidationRequest

/**
 * validationOption becomes validationOptionCode; every other copied field keeps its name.
 */
fun ValidationData.toValidationRequest() = ValidationRequest(
    contractId = contractId,
    numberOfUnitsToBeValidated = numberOfUnitsToBeValidated,
    qrCodeTagId = qrCodeTagId,
    lat = lat,
    lng = lng,
    gateId = gateId,
    validationOptionCode = validationOption
)
