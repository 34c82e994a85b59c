package resources;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/** An open resource; close() closes it. */
public class ResourceHandle {
    public final Closeable resource;

    public ResourceHandle(Closeable resource) {
        this.resource = resource;
    }

    public void close() {
        try {
            resource.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
