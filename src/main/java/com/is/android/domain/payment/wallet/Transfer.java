/*
 * Carries the amount of a wallet top-up, fixed at construction.
 */
package com.is.android.domain.payment.wallet;

/** A top-up of the wallet, in cents. */
public class Transfer {
    public final int amount;

    public Transfer(int amount) {
        this.amount = amount;
    }
}
