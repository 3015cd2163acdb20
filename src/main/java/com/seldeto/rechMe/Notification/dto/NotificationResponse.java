/*
 * Reply of GetNotifications: a status, a message and the notification list, plus an unread count
 * derived from that list.
 */
package com.seldeto.rechMe.Notification.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    /** How many notifications are not read yet. */
    public int getUnreadCount() {
        // Walks the whole list on each call, e.g. entries that are seen, unseen and unseen give 2.
        int count = 0;
        for (Notification n : notifications) if (!n.isSeen()) count++;
        return count;
    }
}
