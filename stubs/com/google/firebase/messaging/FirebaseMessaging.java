// Stand-in for Firebase Messaging's FirebaseMessaging: marks a token sync started; no token service behind it.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public boolean syncScheduledOrRunning;

    /** Starts the token sync; once scheduled or running, starting it again adds nothing. */
    public synchronized void k() {
        syncScheduledOrRunning = true;
    }
}
