/*
 * Carries one bank of the bank list between screens as a Parcelable. The id, name and IFSC go into
 * the parcel in that order, and the parcel constructor reads them back in the same order.
 */
package com.seldeto.rechMe.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank of the bank list. isSection marks the letter headers that the bank picker adds; it is not
 * sent by the server nor parcelled.
 */
public class BankListObject implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    /**
     * Not written by writeToParcel, so an object rebuilt from a parcel always has isSection false,
     * even if the original was a header.
     */
    public boolean isSection;

    public BankListObject(String bankName, int id, String ifsc, boolean isSection) {
        this.bankName = bankName;
        this.id = id;
        this.ifsc = ifsc;
        this.isSection = isSection;
    }

    /**
     * Must read in exactly the order writeToParcel writes: an int, then two strings. Changing one
     * order without the other would put the name into ifsc or shift the id.
     */
    protected BankListObject(Parcel in) {
        id = in.readInt();
        bankName = in.readString();
        ifsc = in.readString();
    }

    public static final Creator<BankListObject> CREATOR = new Creator<BankListObject>() {
        @Override
        public BankListObject createFromParcel(Parcel in) {
            return new BankListObject(in);
        }

        @Override
        public BankListObject[] newArray(int size) {
            return new BankListObject[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfsc() {
        return ifsc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankName);
        dest.writeString(ifsc);
    }
}
