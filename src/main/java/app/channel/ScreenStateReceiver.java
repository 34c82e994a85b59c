package app.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.kidguard.KidGuardAccessibilityService;

/**
 * Keeps screen-off time out of app use: the running session closes when the screen goes off, and
 * the same app's session starts again when the user unlocks the device.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    private String pausedPackage;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        long now = System.currentTimeMillis();
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            AppUsageSession session = KidGuardAccessibilityService.currentSession;
            if (session != null) {
                session.endTime = Long.valueOf(now);
                KidGuardAccessibilityService.sessionHistory.add(session);
                KidGuardAccessibilityService.currentSession = null;
                pausedPackage = session.packageName;
            }
        } else if ("android.intent.action.USER_PRESENT".equals(action) && pausedPackage != null) {
            // An app switched to while the screen was off has already opened its own session.
            if (KidGuardAccessibilityService.currentSession == null) {
                KidGuardAccessibilityService.currentSession = new AppUsageSession(pausedPackage, now);
            }
            pausedPackage = null;
        }
    }
}
