package app.collect;

/** A log message whose only field is its format. */
public final class FormatMessage {
    public final int format;

    public FormatMessage(int format) {
        this.format = format;
    }
}
