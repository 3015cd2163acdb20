package com.pnsol.sdk.vo.request;

/**
 * Stand-in for the card-reader SDK's EMI offer (the real SDK is not served by any registry):
 * a bank and the least amount it takes for an EMI.
 */
public class EMI {
    private String bankName;
    private double minBankAmount;

    public EMI(String bankName, double minBankAmount) {
        this.bankName = bankName;
        this.minBankAmount = minBankAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public double getMinBankAmount() {
        return minBankAmount;
    }
}
