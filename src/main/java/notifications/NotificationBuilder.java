/*
 * Collects one notification's title, text and priority in public fields, and its icon and flags in
 * a template Notification. build() copies these into a platform Notification.Builder, then ORs the
 * template's flags onto what that builder produced.
 */
package notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/** Builds a platform notification from the title, text, priority, icon and flags set on it. */
public final class NotificationBuilder {
    /** Longest title or text kept, as the platform's notification builders bound them. */
    private static final int MAX_TEXT_LENGTH = 5120;

    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Null or text of at most 5120 characters is returned unchanged; longer text keeps its first
     * 5120 characters, so 6000 characters become 5120.
     */
    public static CharSequence sanitize(CharSequence text) {
        if (text == null || text.length() <= MAX_TEXT_LENGTH) {
            return text;
        }
        return text.subSequence(0, MAX_TEXT_LENGTH);
    }

    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification built = builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText).setPriority(priority).build();
        // OR keeps any flags the builder set itself and adds those set through setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
