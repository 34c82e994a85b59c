package camera;

import imaging.SurfaceClosedException;

/** A deferrable surface of a session: counts its users; once closed it takes no new one. */
public class DeferrableSurface {
    public int useCount;
    public boolean closed;

    public synchronized void acquire() throws SurfaceClosedException {
        if (closed) {
            throw new SurfaceClosedException("Cannot begin use on a closed surface.", this);
        }
        useCount++;
    }

    public synchronized void release() {
        useCount--;
    }
}
