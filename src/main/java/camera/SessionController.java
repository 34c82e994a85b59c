package camera;

import android.os.Handler;

import com.google.android.gms.internal.firebase_auth_api.CaptureSessionRepository;

import futures.ListenableFuture;

import java.util.List;

import shared.SyncSessionBase;

/** A capture session that registers in its registry while open and holds its surfaces until released. */
public class SessionController extends SyncSessionBase {
    public final CloseQuirk quirkFlag;
    public final CaptureSessionRepository registry;
    public final Handler handler;
    public boolean openerDisabled;
    public ListenableFuture openFuture;
    public List activeSurfaces;

    public SessionController(CaptureSessionRepository registry, Handler handler, CloseQuirk quirkFlag) {
        this.registry = registry;
        this.handler = handler;
        this.quirkFlag = quirkFlag;
    }

    /** Closes the session: it leaves the registry and lets go of its surfaces. */
    public void release() {
        synchronized (registry.lock) {
            registry.captureSessions.remove(this);
        }
        synchronized (lock) {
            if (activeSurfaces != null) {
                for (Object surface : activeSurfaces) {
                    ((DeferrableSurface) surface).release();
                }
                activeSurfaces = null;
            }
        }
    }

    /** Whether this device must close its other sessions before one opens. */
    public static class CloseQuirk {
        public final boolean enabled;

        public CloseQuirk(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
