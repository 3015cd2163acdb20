/*
 * Gson target for the fetch bill reply: a status and message, plus the BBPS bill details nested
 * under a key that may be spelled bbpsResponse or bBPSResponse. The bill holds the amount as text,
 * the customer's name and the bill dates. Its flags decide whether paying is allowed or only a
 * message is shown. Two lists hold the other amounts the biller accepts and extra lines of detail.
 * refID and fetchBillID correspond to the RefID and FetchBillID fields of RechargeRequest.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A fetched bill. exactness: 1 pay exactly the bill, 2 at least the bill, 3 at most the bill.
 * refID and fetchBillID tie the payment to this fetch.
 */
public class FetchBillResponse {
    /**
     * A boxed Integer, so a reply without statuscode gives null, and unboxing it into an int
     * throws a NullPointerException.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * alternate lets Gson accept either spelling of the key. If both appear in one reply, the one
     * processed last wins.
     */
    @SerializedName(value = "bbpsResponse", alternate = "bBPSResponse")
    @Expose
    private BBPSResponse bBPSResponse;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public BBPSResponse getbBPSResponse() {
        return bBPSResponse;
    }

    public static class BBPSResponse {
        /**
         * Kept as text, so any check against exactness needs it parsed first. For example, with
         * exactness 2 and an amount of "450.00", a payment of 500 passes and 400 does not.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("customerName")
        @Expose
        private String customerName;
        @SerializedName("billNumber")
        @Expose
        private String billNumber;
        @SerializedName("billDate")
        @Expose
        private String billDate;
        @SerializedName("dueDate")
        @Expose
        private String dueDate;
        @SerializedName("billPeriod")
        @Expose
        private String billPeriod;
        /**
         * For a bill of 450, exactness 1 allows only 450, 2 allows 450 or more, and 3 allows 450
         * or less. This class stores the code and enforces none of these rules.
         */
        @SerializedName("exactness")
        @Expose
        private int exactness;
        /**
         * isEditable, isEnablePayment and isShowMsgOnly are primitives, so a key missing from the
         * reply reads as false.
         */
        @SerializedName("isEditable")
        @Expose
        private boolean isEditable;
        @SerializedName("isEnablePayment")
        @Expose
        private boolean isEnablePayment;
        @SerializedName("isShowMsgOnly")
        @Expose
        private boolean isShowMsgOnly;
        /**
         * errorMsg belongs to the bill part and is separate from the outer msg, so a reply can
         * carry both.
         */
        @SerializedName("errorMsg")
        @Expose
        private String errorMsg;
        @SerializedName("refID")
        @Expose
        private String refID;
        /**
         * A primitive int, so a bill without fetchBillID gives 0, whereas RechargeRequest's
         * FetchBillID is an Integer that can be left out.
         */
        @SerializedName("fetchBillID")
        @Expose
        private int fetchBillID;
        /**
         * Either list is null when its key is missing from the reply, so check before iterating.
         */
        @SerializedName("billAmountOptions")
        @Expose
        private List<BillAmountOption> billAmountOptions;
        @SerializedName("billAdditionalInfo")
        @Expose
        private ArrayList<BillAdditionalInfo> billAdditionalInfo;

        public String getAmount() {
            return amount;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getBillDate() {
            return billDate;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getBillPeriod() {
            return billPeriod;
        }

        public int getExactness() {
            return exactness;
        }

        public boolean getIsEditable() {
            return isEditable;
        }

        public boolean getIsEnablePayment() {
            return isEnablePayment;
        }

        public boolean getIsShowMsgOnly() {
            return isShowMsgOnly;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getRefID() {
            return refID;
        }

        public int getFetchBillID() {
            return fetchBillID;
        }

        public List<BillAmountOption> getBillAmountOptions() {
            return billAmountOptions;
        }

        public ArrayList<BillAdditionalInfo> getBillAdditionalInfo() {
            return billAdditionalInfo;
        }
    }

    /** Another amount the biller accepts, e.g. "Minimum due". */
    public static class BillAmountOption {
        @SerializedName("amountName")
        @Expose
        private String amountName;
        @SerializedName("amountValue")
        @Expose
        private String amountValue;

        public String getAmountName() {
            return amountName;
        }

        public String getAmountValue() {
            return amountValue;
        }
    }

    /** A line of the bill's details, e.g. "Units consumed". */
    public static class BillAdditionalInfo implements Serializable {
        /**
         * Only this nested type is Serializable, so the list of detail lines can be put into an
         * Intent or Bundle extra on its own.
         */
        @SerializedName("infoName")
        @Expose
        private String infoName;
        @SerializedName("infoValue")
        @Expose
        private String infoValue;

        public String getInfoName() {
            return infoName;
        }

        public String getInfoValue() {
            return infoValue;
        }
    }
}
