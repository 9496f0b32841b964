/*
 * Turns a data-layer Contract into exactly one WalletContractItem by testing its state in a fixed
 * priority: ongoing, then locked, then not consumable, otherwise ordinary. Since `when` takes the
 * first true branch, a contract that is both ongoing and locked becomes OngoingContract. Relative
 * second counts are turned into absolute dates against the current clock, so the result depends on
 * when the mapping runs.
 */
@file:JvmName("WalletContractItemKt")

package com.calberio.android.eticketing.data.contract

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.canBeConsumed
import com.calberio.android.eticketing.data.isLocked
import com.calberio.android.eticketing.data.isOngoing
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import java.util.Date

/**
 * The fallback branch is enabled and keeps the contract's own start and expiration dates plus the
 * product's origin and destination names.
 */
fun Contract.toWalletContractItem(): WalletContractItem {
    return when {
        // Expiry is now plus remainingTime seconds, so a remainingTime of 90 read at 10:00:00
        // gives 10:01:30. activeTickets becomes the validation quantity.
        isOngoing() -> WalletContractItem.OngoingContract(
                id = id,
                name = product.label,
                imgUrl = product.imgUrl,
                remainingTickets = remainingTickets,
                caption = caption,
                enabled = true,
                validationQuantity = activeTickets,
                qrCode = qrCode,
                expirationDate = Date().add(CalendarType.SECOND, remainingTime.toInt())
        )

        // Locked items are disabled. A null delayBeforeChange adds zero seconds, making endDate
        // the current time.
        isLocked() -> WalletContractItem.LockedContract(
                id = id,
                name = product.label,
                imgUrl = product.imgUrl,
                remainingTickets = remainingTickets,
                caption = caption,
                enabled = false,
                endDate = Date().add(CalendarType.SECOND, delayBeforeChange ?: 0)
        )

        // This branch is reached only when the contract is neither ongoing nor locked, and it
        // yields a disabled item with no dates.
        !canBeConsumed() -> WalletContractItem.ConsumedContract(
                id = id,
                name = product.label,
                imgUrl = product.imgUrl,
                remainingTickets = remainingTickets,
                caption = caption,
                enabled = false
        )

        else -> WalletContractItem.Contract(
                id = id,
                name = product.label,
                imgUrl = product.imgUrl,
                remainingTickets = remainingTickets,
                caption = caption,
                enabled = true,
                startDate = startDate,
                expirationDate = expirationDate,
                origin = product.originName,
                destination = product.destinationName
        )
    }
}
