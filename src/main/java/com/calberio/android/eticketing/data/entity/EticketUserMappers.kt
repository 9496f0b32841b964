/*
 * Copies an EticketUser to its stored entity and back, field for field, with nothing added or
 * dropped.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.EticketUser

fun EticketUser.toEntity(): EticketUserEntity = EticketUserEntity(id, defaultValidationDuration, externalAccessToken)

fun EticketUserEntity.toUser(): EticketUser = EticketUser(id, defaultValidationDuration, externalAccessToken)
