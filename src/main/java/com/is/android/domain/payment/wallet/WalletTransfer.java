/*
 * Holds the redirect address returned after a top-up request.
 */
package com.is.android.domain.payment.wallet;

/** The answer to a top-up: the payment page where the user completes it. */
public class WalletTransfer {
    public String redirectUrl;
}
