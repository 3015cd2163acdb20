/*
 * A plain mutable holder of thirteen String fields describing one mini ATM transaction record,
 * each with one getter and one setter and no other logic. Nothing is parsed or checked: amount,
 * date and time stay exactly as given, and every field stays null until its setter is called.
 */
package com.seldeto.rechMe.MiniATM.API;

public class CustomTypeMiniATMHistorySDK {
    /**
     * Where a field name starts with a capital letter it differs from its setter's parameter name,
     * so those setters can assign without this.
     */
    private String TransactionId;
    private String TransactionType;
    private String TransactionAmount;
    private String DateOfTransaction;
    private String TimeOfTransaction;
    private String rrn;
    private String TransactionStatus;
    private String digitCardNumber;
    private String cardName;
    private String cardHolderName;
    private String settlementStatus;
    private String BankGeneratedInvoiceNo;
    private String BillNumber;

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    /**
     * The amount is stored as given with no numeric check, so a caller that needs arithmetic must
     * parse it itself and handle a malformed or null value.
     */
    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getDateOfTransaction() {
        return DateOfTransaction;
    }

    public void setDateOfTransaction(String dateOfTransaction) {
        DateOfTransaction = dateOfTransaction;
    }

    public String getTimeOfTransaction() {
        return TimeOfTransaction;
    }

    public void setTimeOfTransaction(String timeOfTransaction) {
        TimeOfTransaction = timeOfTransaction;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        // Here the field and the parameter share the name rrn, so this is required, as in the
        // other lowercase-named setters below; without it the parameter would be assigned to
        // itself and the field would stay null.
        this.rrn = rrn;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getDigitCardNumber() {
        return digitCardNumber;
    }

    public void setDigitCardNumber(String digitCardNumber) {
        this.digitCardNumber = digitCardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getBankGeneratedInvoiceNo() {
        return BankGeneratedInvoiceNo;
    }

    public void setBankGeneratedInvoiceNo(String bankGeneratedInvoiceNo) {
        BankGeneratedInvoiceNo = bankGeneratedInvoiceNo;
    }

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }
}
