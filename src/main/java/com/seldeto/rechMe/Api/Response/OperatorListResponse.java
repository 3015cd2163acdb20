/*
 * Gson model of the operator catalogue reply: status, message, the typed operator list and one
 * customer-number flag at the top level of the reply.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Fragments.dto.OperatorList;

import java.util.ArrayList;

/**
 * The operator catalogue, kept as JSON in the preferences (getOperatorList).
 */
public class OperatorListResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null, not empty, when the reply has no "operators" key, so check it before iterating.
     */
    @SerializedName("operators")
    @Expose
    private ArrayList<OperatorList> operators;
    /**
     * This is separate from each OperatorList's own isTakeCustomerNo; Gson maps it by the
     * serialized name, so the "is" prefix is part of the JSON key.
     */
    @SerializedName("isTakeCustomerNo")
    @Expose
    private boolean isTakeCustomerNo;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<OperatorList> getOperators() {
        return operators;
    }

    public boolean isTakeCustomerNo() {
        return isTakeCustomerNo;
    }
}
