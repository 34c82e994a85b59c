package compat;

import android.app.ActivityManager;

/** Task descriptions from API 28 on, where the icon is a resource id (0 for none). */
public final class TaskDescriptions {
    public static ActivityManager.TaskDescription create(int color, String label) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
