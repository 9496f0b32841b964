/*
 * Mutable holder of a wallet's total and free balances, in cents.
 */
package com.is.android.domain.payment.wallet;

/** The ride-sharing wallet of a user: its balance and the part of it that is free credit, in cents. */
public class Wallet {
    public int amount;
    public int freeAmount;
}
