package com.calberio.android.eticketing.domain

/** What is shown of a ticket being used: its proof as a QR code, or the running ticket alone. */
sealed class OngoingView {
    abstract val contractId: String

    data class QrCodeProof(override val contractId: String, val qrCode: String) : OngoingView()

    data class Ongoing(override val contractId: String) : OngoingView()
}

/** A ticket being used shows its validation proof when it has one ([token], the proof's QR code). */
class GetOngoingTicketsViewUseCase {
    operator fun invoke(contractId: String, token: String?): OngoingView =
        if (token.isNullOrEmpty()) OngoingView.Ongoing(contractId) else OngoingView.QrCodeProof(contractId, token)
}
