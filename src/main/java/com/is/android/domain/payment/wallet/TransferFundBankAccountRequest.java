/*
 * Immutable request naming the bank account, by IBAN and BIC, that receives a wallet withdrawal.
 */
package com.is.android.domain.payment.wallet;

/** A transfer of the wallet's withdrawable balance to the bank account of this IBAN and BIC. */
public class TransferFundBankAccountRequest {
    public final String iban;
    public final String bic;

    public TransferFundBankAccountRequest(String iban, String bic) {
        this.iban = iban;
        this.bic = bic;
    }
}
