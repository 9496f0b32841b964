/*
 * Builds validation data by asking for a precise location and combining it with the caller's
 * inputs. It has no error path: it always returns Success.
 */
package com.calberio.android.eticketing.domain.validations

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result

open class ProvideValidationDataUseCase(
    private val locationClient: FusedLocationClient,
) {

    open suspend operator fun invoke(
        contractId: String,
        number: Int,
        qrCodeTagId: String,
        isHandwritten: Boolean,
        validationOption: String?,
    ): Result<ValidationData> {
        // The run receiver may be null. In that case lat and lng become null instead of failing
        // the result.
        return locationClient.requestExactLocation().run {
            Result.Success(
                ValidationData(
                    contractId = contractId,
                    numberOfUnitsToBeValidated = number,
                    qrCodeTagId = qrCodeTagId,
                    lat = this?.latitude,
                    lng = this?.longitude,
                    isHandwritten = isHandwritten,
                    validationOption = validationOption
                )
            )
        }
    }
}
