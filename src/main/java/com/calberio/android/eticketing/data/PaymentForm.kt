/*
 * Carries a payment form's state together with optional HTML content, a form URL, a token and
 * three outcome URLs, and implements Parcelable by hand. The mode property derives how the form is
 * delivered from which content field is filled in. writeToParcel and createFromParcel must keep
 * the same field order, because a parcel is read back by position; paymentState travels as its
 * enum name.
 */
package com.calberio.android.eticketing.data

import android.os.Parcel
import android.os.Parcelable

data class PaymentForm(
    val paymentState: PaymentState,
    val htmlContent: String?,
    val formUrl: String?,
    val token: String?,
    val successUrl: String?,
    val rejectedUrl: String?,
    val cancelUrl: String?
) : Parcelable {

    /**
     * HTML wins when both are present, and empty strings count as absent: an htmlContent of ""
     * with a set formUrl gives URL, while both null or empty gives UNKNOWN.
     */
    val mode: PaymentResponseType
        get() {
            return when {
                !htmlContent.isNullOrEmpty() -> PaymentResponseType.HTML
                !formUrl.isNullOrEmpty() -> PaymentResponseType.URL
                else -> PaymentResponseType.UNKNOWN
            }
        }

    /**
     * Order here is the contract with createFromParcel; null strings are written as-is and read
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentState.name)
        parcel.writeString(htmlContent)
        parcel.writeString(formUrl)
        parcel.writeString(token)
        parcel.writeString(successUrl)
        parcel.writeString(rejectedUrl)
        parcel.writeString(cancelUrl)
    }

    /**
     * equals and hashCode cover the same seven fields, so equal forms always hash alike; a null
     * field adds 0 to the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentForm) return false

        if (paymentState != other.paymentState) return false
        if (htmlContent != other.htmlContent) return false
        if (formUrl != other.formUrl) return false
        if (token != other.token) return false
        if (successUrl != other.successUrl) return false
        if (rejectedUrl != other.rejectedUrl) return false
        if (cancelUrl != other.cancelUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentState.hashCode()
        result = 31 * result + (htmlContent?.hashCode() ?: 0)
        result = 31 * result + (formUrl?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (successUrl?.hashCode() ?: 0)
        result = 31 * result + (rejectedUrl?.hashCode() ?: 0)
        result = 31 * result + (cancelUrl?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentForm> {
        /**
         * Reads in write order; the !! throws if the state string is null, and valueOf throws on a
         * name PaymentState lacks.
         */
        override fun createFromParcel(parcel: Parcel) =
            PaymentForm(
                PaymentState.valueOf(parcel.readString()!!),
                htmlContent = parcel.readString(),
                formUrl = parcel.readString(),
                token = parcel.readString(),
                successUrl = parcel.readString(),
                rejectedUrl = parcel.readString(),
                cancelUrl = parcel.readString()
            )

        override fun newArray(size: Int): Array<PaymentForm?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "PaymentForm(paymentState=$paymentState, htmlContent=$htmlContent, formUrl=$formUrl, " +
            "token=$token, successUrl=$successUrl, rejectedUrl=$rejectedUrl, cancelUrl=$cancelUrl)"
    }
}
