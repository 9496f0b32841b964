/*
 * Converts a Contract into a PortfolioItem. It copies contract fields and flattens product fields
 * such as label, image, validation switches and route names into the item.
 */
@file:JvmName("PortfolioItemKt")

package com.calberio.android.eticketing.data.porfolio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.isDisabled
import com.calberio.android.eticketing.data.isOngoing

import kotlinx.collections.immutable.toImmutableList

/**
 * Each call wraps the mutable state in fresh observables. Selection always starts false, while
 * ongoing, quantity, remaining time and support are taken from the contract's current values. The
 * disabled flag is evaluated once here. Null validation lists stay null, and any others are
 * converted to immutable lists.
 */
fun Contract.toPortfolioItem() = PortfolioItem(
    id = id,
    imgUrl = product.imgUrl,
    name = product.label,
    selected = ObservableBoolean(false),
    ongoing = ObservableBoolean(isOngoing()),
    validationEnabled = product.validationEnabled,
    multiValidationEnabled = product.multiValidationEnabled,
    offlineValidationEnabled = product.offlineValidationEnabled,
    disabled = isDisabled(),
    remainingTickets = remainingTickets,
    remainingValidations = remainingValidations,
    validationQuantity = ObservableInt(activeTickets),
    validationMethod = validationMethod,
    remainingTime = ObservableLong(remainingTime),
    onThisSupport = ObservableBoolean(onThisSupport),
    delayBeforeChange = delayBeforeChange,
    caption = caption,
    qrCode = qrCode,
    startDate = startDate,
    expirationDate = expirationDate,
    supportId = supportId,
    origin = product.originName,
    destination = product.destinationName,
    cityName = product.cityName,
    description = product.description,
    validationOptions = validationOptions?.toImmutableList(),
    multiValidationProofs = multiValidationProofs?.toImmutableList()
)
