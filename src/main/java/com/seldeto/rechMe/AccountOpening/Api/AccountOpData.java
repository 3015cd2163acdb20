/*
 * Parcelable model of an account-opening offer, filled by Gson from JSON and carried between
 * screens as a parcel. The constructor reads the strings in the order writeToParcel writes them:
 * name, content, redirectURL. Any new field must be added at the same spot in both, or the values
 * shift.
 */
package com.seldeto.rechMe.AccountOpening.Api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An account-opening offer: its name, its text and the link where the account is opened.
 */
public class AccountOpData implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("redirectURL")
    @Expose
    private String redirectURL;

    protected AccountOpData(Parcel in) {
        name = in.readString();
        content = in.readString();
        redirectURL = in.readString();
    }

    /**
     * CREATOR is the static entry Android looks up to rebuild instances from a parcel; it must be
     * public and named exactly CREATOR.
     */
    public static final Creator<AccountOpData> CREATOR = new Creator<AccountOpData>() {
        @Override
        public AccountOpData createFromParcel(Parcel in) {
            return new AccountOpData(in);
        }

        @Override
        public AccountOpData[] newArray(int size) {
            return new AccountOpData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(redirectURL);
    }
}
