/*
 * Gson and Parcelable model of the key/value form of a DTH subscriber: a status code and a list of
 * DataRN rows. Parceling writes the code, then the rows with writeTypedList. The constructor reads
 * them back in that order with DataRN.CREATOR, and a null row list comes back as null.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A DTH subscriber as key/value rows (statusCode 1 = found); key "MonthlyRecharge" is the amount.
 */
public class DthCIData implements Parcelable {
    /**
     * An int, so a missing statusCode reads 0, which is not the found value 1.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("data")
    @Expose
    private List<DataRN> data;

    protected DthCIData(Parcel in) {
        statusCode = in.readInt();
        data = in.createTypedArrayList(DataRN.CREATOR);
    }

    public static final Creator<DthCIData> CREATOR = new Creator<DthCIData>() {
        @Override
        public DthCIData createFromParcel(Parcel in) {
            return new DthCIData(in);
        }

        @Override
        public DthCIData[] newArray(int size) {
            return new DthCIData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataRN> getData() {
        return data;
    }
}
