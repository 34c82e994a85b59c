package app.uploader;

import app.bridge.Uploader;
import app.transport.TransportContext;

/** Schedules the next upload attempt (attempt + 1) of a context instead of uploading now. */
public final class RetryTask implements Runnable {
    public final Uploader uploader;
    public final TransportContext context;
    public final int attempt;

    public RetryTask(Uploader uploader, TransportContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        uploader.workScheduler.schedule(context, attempt + 1, false);
    }
}
