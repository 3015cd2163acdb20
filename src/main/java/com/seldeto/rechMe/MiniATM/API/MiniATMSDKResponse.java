/*
 * A read-only view of a JSON transaction reply. Gson fills its 52 fields by reflection, one per
 * key named in @SerializedName, and each field has exactly one getter and no setter, so values
 * only arrive through deserialization. Every field is a String except transactionType (Integer)
 * and isPinVerified (Boolean), so amounts, dates, times and coordinates reach callers as unparsed
 * text. Any key absent from the JSON leaves its field null, including the two boxed ones. Unlike
 * the history reply, this class is not Serializable.
 */
package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiniATMSDKResponse {

    @SerializedName("cid")
    @Expose
    private String cid;
    @SerializedName("applicationId")
    @Expose
    private String applicationId;
    @SerializedName("acquirerName")
    @Expose
    private String acquirerName;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("DES3Key")
    @Expose
    private String dES3Key;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Amounts, including balanceAmount and tipAmount below, are kept as text exactly as sent; a
     * caller doing arithmetic must parse them and handle null or non-numeric values.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("issuerCTI")
    @Expose
    private String issuerCTI;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("batchNumber")
    @Expose
    private String batchNumber;
    @SerializedName("tsi")
    @Expose
    private String tsi;
    /**
     * Boxed Integer so that a missing key stays null; Gson also accepts a numeric JSON string such
     * as "2" here, but a non-numeric value makes deserialization fail.
     */
    @SerializedName("transactionType")
    @Expose
    private Integer transactionType;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * deviceId is a String here but an Integer in the history reply, so the same key is typed
     * differently depending on which reply it came from.
     */
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * Boxed Boolean that is null when the key is missing, so unboxing the result of getPinVerified
     * into a boolean would throw NullPointerException.
     */
    @SerializedName("isPinVerified")
    @Expose
    private Boolean isPinVerified;
    @SerializedName("appLabel")
    @Expose
    private String appLabel;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("stan")
    @Expose
    private String stan;
    @SerializedName("creditDebitCardType")
    @Expose
    private String creditDebitCardType;
    @SerializedName("tvr")
    @Expose
    private String tvr;
    @SerializedName("appPreName")
    @Expose
    private String appPreName;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("ac")
    @Expose
    private String ac;
    @SerializedName("receivingInstitutionCode")
    @Expose
    private String receivingInstitutionCode;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    /**
     * A Java identifier cannot start with a digit, so keys that begin with one, such as 9F12, 9F11
     * and 9F06, are held in underscore-prefixed fields and read through get_9f12, get_9f11 and
     * get_9f06.
     */
    @SerializedName("9F12")
    @Expose
    private String _9f12;
    @SerializedName("terminalId")
    @Expose
    private String terminalId;
    @SerializedName("9F11")
    @Expose
    private String _9f11;
    @SerializedName("cardHolderName")
    @Expose
    private String cardHolderName;
    @SerializedName("retrievalReferenceNumber")
    @Expose
    private String retrievalReferenceNumber;
    @SerializedName("tgTransactionID")
    @Expose
    private String tgTransactionID;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("9F06")
    @Expose
    private String _9f06;
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("balanceAmount")
    @Expose
    private String balanceAmount;
    @SerializedName("tipAmount")
    @Expose
    private String tipAmount;
    @SerializedName("approvalCode")
    @Expose
    private String approvalCode;
    /**
     * Latitude and longitude are strings, so no numeric range or format is enforced at this layer.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("tipOption")
    @Expose
    private String tipOption;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("transactionMode")
    @Expose
    private String transactionMode;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("billNumber")
    @Expose
    private String billNumber;

    /**
     * Each getter returns the deserialized value unchanged, or null if its key was missing; none
     * of them substitutes a default.
     */
    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getDate() {
        return date;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getdES3Key() {
        return dES3Key;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getIssuerCTI() {
        return issuerCTI;
    }

    public String get_9f12() {
        return _9f12;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String get_9f11() {
        return _9f11;
    }

    public String getAppPreName() {
        return appPreName;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAc() {
        return ac;
    }

    public String getReceivingInstitutionCode() {
        return receivingInstitutionCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getTvr() {
        return tvr;
    }

    public String getTipOption() {
        return tipOption;
    }

    public String getTgTransactionID() {
        return tgTransactionID;
    }

    public String getCreditDebitCardType() {
        return creditDebitCardType;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getCid() {
        return cid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTsi() {
        return tsi;
    }

    public String getResult() {
        return result;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddress2() {
        return address2;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCardType() {
        return cardType;
    }

    public String get_9f06() {
        return _9f06;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed value; comparing it with an int through == unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Integer getTransactionType() {
        return transactionType;
    }

    public Boolean getPinVerified() {
        return isPinVerified;
    }

    public String getStan() {
        return stan;
    }

    /**
     * Date and time arrive as separate strings, so any combined timestamp has to be built and
     * parsed by the caller.
     */
    public String getTime() {
        return time;
    }

}
