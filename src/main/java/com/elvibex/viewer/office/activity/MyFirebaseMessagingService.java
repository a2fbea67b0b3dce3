package com.elvibex.viewer.office.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.elvibex.viewer.office.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Shows each incoming FCM message as a notification that opens MainActivity with the message's
 * "url" data value.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyGcmListenerService";


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // A data-only message has no notification payload to show.
        if (message.getNotification() == null) {
            return;
        }
        sendNotification(message.getNotification().getTitle(),
                message.getNotification().getBody(),
                message.getNotification().getSound(),message.getData().get("url"));

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title URL-encoded notification title.
     * @param body  URL-encoded notification body.
     * @param sound notification sound (unused).
     * @param url   URL passed on to {@link MainActivity}.
     */
    private void sendNotification(String title, String body, String sound,String url) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url",url);
        // Request code 0 and notification id 0 are fixed, so each new message replaces the
        // previous notification, and its pending intent takes the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = null;
        try {
            // The builder is left null only when UTF-8 decoding is rejected, and then nothing is
            // shown.
            notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(URLDecoder.decode(title,"UTF-8"))
                            .setContentText(URLDecoder.decode(body,"UTF-8"))
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(pendingIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (notificationBuilder != null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            Log.d(TAG, "No notificationBuilder");
        }

    }
}
