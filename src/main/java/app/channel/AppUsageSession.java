package app.channel;

/** One stretch of time an app spent in front; endTime stays null while it runs. */
public final class AppUsageSession {
    public final String packageName;
    public final long startTime;
    public Long endTime;

    public AppUsageSession(String packageName, long startTime) {
        this.packageName = packageName;
        this.startTime = startTime;
    }
}
