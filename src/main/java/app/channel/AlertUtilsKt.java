/*
 * Static helpers that build a high-importance notification channel and give it its user-visible
 * description, with both texts in French.
 */
package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel the time-limit alerts are posted on. */
public final class AlertUtilsKt {
    private AlertUtilsKt() {
    }

    public static NotificationChannel createAlertChannel() {
        return new NotificationChannel("kidguard_alerts", "Alertes KidGuard", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Only changes the channel object passed in; registering the channel is left to the caller.
     */
    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("Avertissements avant la fin du temps autorisé sur une application");
    }
}
