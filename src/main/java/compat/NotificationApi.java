package compat;

/** Called before the API 26 notification-channel calls; nothing needs preparing on the platform API. */
public final class NotificationApi {
    private NotificationApi() {
    }

    public static void prepare() {
    }
}
