package com.calberio.features

/**
 * Defines two scan setups: Default, with an optional informationFragment string, or ValidTicket,
 * with a required title and handwritten entry off by default.
 */
sealed class QrCodeData {
    data class Default constructor(
        val informationFragment: String? = null
    ) : QrCodeData()

    data class ValidTicket constructor(
        val title: String,
        val subTitle: String? = null,
        val allowHandwritten: Boolean = false
    ) : QrCodeData()
}
