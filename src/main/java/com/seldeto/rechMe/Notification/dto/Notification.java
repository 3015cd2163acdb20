/*
 * One notification as Gson reads it: title, message and entry date as text, plus isSeen, which
 * NotificationResponse counts to get the unread total.
 */
package com.seldeto.rechMe.Notification.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    /**
     * False when the key is absent, so such entries count as unread.
     */
    @SerializedName("isSeen")
    @Expose
    private boolean isSeen;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public boolean isSeen() {
        return isSeen;
    }
}
