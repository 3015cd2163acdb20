/*
 * Fetches the notifications with a session request and shows each as one row. When any are unseen,
 * it calls ReadNotifications with the same request. The activity result starts with a count of 0
 * and takes the unread count only after the server confirms the read. A failed or unfinished
 * mark-read therefore reports 0.
 */
package com.seldeto.rechMe.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldeto.rechMe.Api.Request.BasicRequest;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Notification.dto.Notification;
import com.seldeto.rechMe.Notification.dto.NotificationResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notifications and marks them read on the server. Its result carries
 * "Notification_Count": how many were unread and are read now.
 */
public class NotificationListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Notifications");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Set before any network call, so leaving early or after a failed fetch still returns
        // RESULT_OK with a count of 0.
        setResult(RESULT_OK, new Intent().putExtra("Notification_Count", 0));

        final ListView list = findViewById(R.id.notificationList);
        // The empty view shows while the list has no adapter or an empty one, so it is visible
        // during loading and for a reply with no notifications.
        list.setEmptyView(findViewById(R.id.noNotification));
        final BasicRequest request = UtilMethods.INSTANCE.sessionRequest(this);
        UtilMethods.INSTANCE.endPoint().GetNotifications(request).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse body = response.body();
                // Anything but status 1 counts as failure. The server's message is shown when
                // there is a body; otherwise a fixed text is shown.
                if (body == null || body.getStatuscode() != 1) {
                    UtilMethods.INSTANCE.Error(NotificationListActivity.this, body != null ? body.getMsg() : "Something went wrong, try after some time.");
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (Notification n : body.getNotifications()) {
                    rows.add(n.getTitle() + "\n" + n.getMessage() + "\n" + n.getEntryDate());
                }
                list.setAdapter(new ArrayAdapter<>(NotificationListActivity.this, android.R.layout.simple_list_item_1, rows));
                // Counts unseen entries of the fetched list, e.g. five entries of which two have
                // isSeen false give 2, the value the result will carry.
                final int unread = body.getUnreadCount();
                if (unread > 0) markRead(request, unread);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                UtilMethods.INSTANCE.NetworkError(NotificationListActivity.this);
            }
        });
    }

    /**
     * Reuses the fetch request, so the same session marks the notifications read. A failure or a
     * status other than 1 leaves the result at 0.
     */
    private void markRead(BasicRequest request, final int unread) {
        UtilMethods.INSTANCE.endPoint().ReadNotifications(request).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    setResult(RESULT_OK, new Intent().putExtra("Notification_Count", unread));
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
            }
        });
    }
}
