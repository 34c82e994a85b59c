package resources;

import java.io.Closeable;

/** A cached resource; release() closes it when its cache lets it go. */
public class CachedEntry extends ResourceHandle {
    public CachedEntry(Closeable resource) {
        super(resource);
    }

    public void release() {
        close();
    }
}
