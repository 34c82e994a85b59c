package stream;

import app.stream.CommitClient;

/** The remote store's settings: config is the client a transaction commits through. */
public final class Settings {
    public final CommitClient config;

    public Settings(CommitClient config) {
        this.config = config;
    }
}
