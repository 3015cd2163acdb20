/*
 * Gson and Parcelable model of a DTH subscriber lookup result: telephone, operator, a status int,
 * a single record in data and a list in records. The parcel constructor must read the fields in
 * the exact order writeToParcel writes them (tel, operator, status, data, records).
 * writeParcelable and writeTypedList accept null, so absent parts come back as null after the
 * round trip.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A DTH subscriber: number, operator and the details in records (or in data, one record).
 */
public class DTHInfoData implements Parcelable {
    @SerializedName("tel")
    @Expose
    private String tel;
    @SerializedName("operator")
    @Expose
    private String operator;
    /**
     * status is an int, so a missing JSON status reads 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private DTHInfoRecords data;
    @SerializedName("records")
    @Expose
    private List<DTHInfoRecords> records;

    protected DTHInfoData(Parcel in) {
        tel = in.readString();
        operator = in.readString();
        status = in.readInt();
        // readParcelable needs the record class's loader to find DTHInfoRecords when unparceling.
        data = in.readParcelable(DTHInfoRecords.class.getClassLoader());
        // This uses DTHInfoRecords.CREATOR directly, matching writeTypedList, which writes no
        // class names.
        records = in.createTypedArrayList(DTHInfoRecords.CREATOR);
    }

    public static final Creator<DTHInfoData> CREATOR = new Creator<DTHInfoData>() {
        @Override
        public DTHInfoData createFromParcel(Parcel in) {
            return new DTHInfoData(in);
        }

        @Override
        public DTHInfoData[] newArray(int size) {
            return new DTHInfoData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tel);
        dest.writeString(operator);
        dest.writeInt(status);
        dest.writeParcelable(data, flags);
        dest.writeTypedList(records);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTel() {
        return tel;
    }

    public String getOperator() {
        return operator;
    }

    public int getStatus() {
        return status;
    }

    public DTHInfoRecords getData() {
        return data;
    }

    public List<DTHInfoRecords> getRecords() {
        return records;
    }
}
