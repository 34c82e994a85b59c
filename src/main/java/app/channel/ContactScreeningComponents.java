/*
 * Walks a fixed list of component class names and switches each one to enabled through the package
 * manager.
 */
package app.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

/** The app's components that screen calls, enabled so that the system can bind them. */
public final class ContactScreeningComponents {
    /**
     * Raw list of fully qualified class names; each element is cast to String when it is used.
     */
    public static final List screeningComponents = Collections.singletonList("com.example.kidguard.KidGuardCallScreeningService");

    private ContactScreeningComponents() {
    }

    public static void enableScreeningComponents(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (Object className : screeningComponents) {
            // DONT_KILL_APP keeps the running app process alive while the setting changes.
            packageManager.setComponentEnabledSetting(new ComponentName(context, (String) className), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
