/*
 * Gson and Parcelable model of one DTH subscriber's details, with every value kept as a string
 * exactly as the JSON gives it, including the balance and the monthly recharge amount. The parcel
 * constructor and writeToParcel must list the five strings in the same order, since a parcel
 * carries no field names. Swapping two of them would silently swap their values.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A DTH subscriber's details; MonthlyRecharge is a plain amount.
 */
public class DTHInfoRecords implements Parcelable {
    @SerializedName("customerName")
    @Expose
    private String customerName;
    /**
     * The JSON keys mix cases (Balance, planname, NextRechargeDate), and each SerializedName must
     * match exactly, or Gson leaves the field null.
     */
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("planname")
    @Expose
    private String planname;
    @SerializedName("NextRechargeDate")
    @Expose
    private String nextRechargeDate;
    /**
     * Kept as a String, so a caller that needs a number must parse it, e.g. "299" into 299.
     */
    @SerializedName("MonthlyRecharge")
    @Expose
    private String monthlyRecharge;

    protected DTHInfoRecords(Parcel in) {
        customerName = in.readString();
        balance = in.readString();
        planname = in.readString();
        nextRechargeDate = in.readString();
        monthlyRecharge = in.readString();
    }

    public static final Creator<DTHInfoRecords> CREATOR = new Creator<DTHInfoRecords>() {
        @Override
        public DTHInfoRecords createFromParcel(Parcel in) {
            return new DTHInfoRecords(in);
        }

        @Override
        public DTHInfoRecords[] newArray(int size) {
            return new DTHInfoRecords[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(balance);
        dest.writeString(planname);
        dest.writeString(nextRechargeDate);
        dest.writeString(monthlyRecharge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBalance() {
        return balance;
    }

    public String getPlanname() {
        return planname;
    }

    public String getNextRechargeDate() {
        return nextRechargeDate;
    }

    public String getMonthlyRecharge() {
        return monthlyRecharge;
    }
}
