/*
 * Holds the label of one wallet transaction for display.
 */
package com.is.android.domain.payment.wallet;

/** A past movement of the wallet, as the server words it. */
public class Transaction {
    public String label;
}
