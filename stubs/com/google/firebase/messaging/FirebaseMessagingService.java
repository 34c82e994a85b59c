// Stand-in for Firebase Messaging's FirebaseMessagingService: counts the intents it is handling and stops once all are finished.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private int runningTasks;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        runningTasks++;
        return START_REDELIVER_INTENT;
    }

    /** Finishes one intent's work; with none left, the service stops. */
    public synchronized void a(Intent intent) {
        if (--runningTasks == 0) {
            stopSelfResult(lastStartId);
        }
    }
}
