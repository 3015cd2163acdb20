/*
 * Gson and Parcelable pair of strings for one subscriber row, listed inside DthCIData. The parcel
 * constructor reads key then value, the order writeToParcel writes them. Either may be null, as
 * writeString and readString carry null through.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One key/value row of a DTH subscriber.
 */
public class DataRN implements Parcelable {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    protected DataRN(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    /**
     * Named CREATOR so that DthCIData's createTypedArrayList can rebuild each row.
     */
    public static final Creator<DataRN> CREATOR = new Creator<DataRN>() {
        @Override
        public DataRN createFromParcel(Parcel in) {
            return new DataRN(in);
        }

        @Override
        public DataRN[] newArray(int size) {
            return new DataRN[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
