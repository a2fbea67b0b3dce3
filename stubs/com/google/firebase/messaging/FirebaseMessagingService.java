// Stand-in for Firebase Cloud Messaging's service (not served here): an Android service that
// receives push messages through onMessageReceived and new registration tokens through onNewToken.
// No messaging server reaches it here: whoever holds a message hands it to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
