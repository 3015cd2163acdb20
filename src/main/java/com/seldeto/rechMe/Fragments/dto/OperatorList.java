/*
 * Gson model of one operator, also Parcelable so it can travel in an Intent or Bundle. Gson fills
 * the fields by their serialized names. The Parcel constructor and writeToParcel copy the same
 * nineteen fields in one fixed sequence, and CREATOR rebuilds single objects and arrays from a
 * Parcel. The class has only getters, so an instance does not change after it is parsed or
 * unparcelled.
 */
package com.seldeto.rechMe.Fragments.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One operator of the server's catalogue with its number and amount rules. opType is the service
 * id it belongs to (1 prepaid, 3 DTH, 22 AEPS...). Handed between screens as a Parcelable.
 */
public class OperatorList implements Parcelable {
    @SerializedName("oid")
    @Expose
    private int oid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("opType")
    @Expose
    private int opType;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * length and lengthMax are separate ints; when either is absent from the JSON it reads as 0.
     */
    @SerializedName("length")
    @Expose
    private int length;
    @SerializedName("lengthMax")
    @Expose
    private int lengthMax;
    @SerializedName("startWith")
    @Expose
    private String startWith;
    @SerializedName("regExAccount")
    @Expose
    private String regExAccount;
    /**
     * min and max arrive as strings, so any numeric comparison must parse them first.
     */
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("isBBPS")
    @Expose
    private boolean isBBPS;
    @SerializedName("isBilling")
    @Expose
    private boolean isBilling;
    @SerializedName("isTakeCustomerNo")
    @Expose
    private boolean isTakeCustomerNo;
    @SerializedName("isAccountNumeric")
    @Expose
    private boolean isAccountNumeric;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("accountRemak")
    @Expose
    private String accountRemak;
    @SerializedName("redirectURL")
    @Expose
    private String redirectURL;
    @SerializedName("planDocName")
    @Expose
    private String planDocName;
    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a change to either method must be mirrored in the other, or every later field
     * receives the wrong value.
     */
    protected OperatorList(Parcel in) {
        oid = in.readInt();
        name = in.readString();
        opType = in.readInt();
        image = in.readString();
        length = in.readInt();
        lengthMax = in.readInt();
        startWith = in.readString();
        regExAccount = in.readString();
        min = in.readString();
        max = in.readString();
        // Each boolean travels as one byte, written as 1 for true and 0 for false; on reading, any
        // nonzero byte counts as true.
        isBBPS = in.readByte() != 0;
        isBilling = in.readByte() != 0;
        isTakeCustomerNo = in.readByte() != 0;
        isAccountNumeric = in.readByte() != 0;
        accountName = in.readString();
        accountRemak = in.readString();
        // planDocName comes before redirectURL both here and in writeToParcel, although the fields
        // are declared the other way round; only the two methods have to agree.
        planDocName = in.readString();
        redirectURL = in.readString();
        isActive = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(oid);
        dest.writeString(name);
        dest.writeInt(opType);
        dest.writeString(image);
        dest.writeInt(length);
        dest.writeInt(lengthMax);
        dest.writeString(startWith);
        dest.writeString(regExAccount);
        dest.writeString(min);
        dest.writeString(max);
        dest.writeByte((byte) (isBBPS ? 1 : 0));
        dest.writeByte((byte) (isBilling ? 1 : 0));
        dest.writeByte((byte) (isTakeCustomerNo ? 1 : 0));
        dest.writeByte((byte) (isAccountNumeric ? 1 : 0));
        dest.writeString(accountName);
        dest.writeString(accountRemak);
        dest.writeString(planDocName);
        dest.writeString(redirectURL);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Required by the Parcelable contract: Android looks up this exact public static field to
     * rebuild objects from a Parcel.
     */
    public static final Creator<OperatorList> CREATOR = new Creator<OperatorList>() {
        @Override
        public OperatorList createFromParcel(Parcel in) {
            return new OperatorList(in);
        }

        @Override
        public OperatorList[] newArray(int size) {
            return new OperatorList[size];
        }
    };

    public int getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public int getOpType() {
        return opType;
    }

    public String getImage() {
        return image;
    }

    public int getLength() {
        return length;
    }

    public int getLengthMax() {
        return lengthMax;
    }

    public String getStartWith() {
        return startWith;
    }

    public String getRegExAccount() {
        return regExAccount;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public boolean getBBPS() {
        return isBBPS;
    }

    public boolean getIsBilling() {
        return isBilling;
    }

    public boolean getIsTakeCustomerNo() {
        return isTakeCustomerNo;
    }

    public boolean isAccountNumeric() {
        return isAccountNumeric;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountRemak() {
        return accountRemak;
    }

    public String getPlanDocName() {
        return planDocName;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
