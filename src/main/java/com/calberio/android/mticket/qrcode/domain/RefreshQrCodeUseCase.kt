/*
 * Asks the repository for a new proof QR code of one validation and returns its Result as it is.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/** A new QR code for the proof of the validation [validationId] (the proof's code changes over time). */
class RefreshQrCodeUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(validationId: String): Result<String> = repository.refreshProofQrCode(validationId)
}
