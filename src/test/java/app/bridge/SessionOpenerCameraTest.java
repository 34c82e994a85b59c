/*
 * Tests camera capture-session plumbing on Robolectric's camera service. It covers a camera
 * opening once it becomes available and its reopen counter being cleared, and image sources
 * forwarding while a processor reapplies its input format. It also covers futures completing
 * surfaces, and SessionOpener releasing the previous session, acquiring surfaces and rolling back
 * when opening fails. A shared capture-session registry and a main-looper Handler connect the
 * pieces. Callbacks posted to that handler run only when the main looper is idled, so tests idle
 * it before asserting.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.FutureAdapter;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import futures.ListenableFuture;

import app.concurrent.ResultCompleter;
import app.plugin.bridge.PlatformBridge;
import camera.CameraHandle;
import camera.Session;
import camera.SessionController;
import camera.State;
import camera.SurfaceRequestInfo;
import camera.SurfaceSpec;
import com.google.android.gms.internal.firebase_auth_api.CaptureSessionRepository;
import camera.DeferrableSurface;
import gl.InputFormat;
import imaging.ImageAvailableListener;
import imaging.SurfaceClosedException;
import imaging.WrappedImageSource;
import params.SessionSettings;
import processing.ProcessorHolder;
import processing.ProcessorNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import util.ExecutorProvider;

@RunWith(RobolectricTestRunner.class)
public class SessionOpenerCameraTest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    private final CaptureSessionRepository registry = new CaptureSessionRepository();

    /**
     * Registers camera 0 with default characteristics and requests an open. It then idles the main
     * looper so the open callback has run before the handle is used.
     */
    private CameraHandle openCamera() {
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraHandle handle = new CameraHandle(manager, "0", main);
        handle.attemptOpen(false);
        shadowOf(Looper.getMainLooper()).idle();
        return handle;
    }

    /**
     * Every controller shares the registry and the main handler. The flag sets the close quirk,
     * which only the quirk test turns on.
     */
    private SessionController session(boolean quirk) {
        return new SessionController(registry, main, new SessionController.CloseQuirk(quirk));
    }

    /**
     * The settings carry an empty list and the controller itself. The surfaces given here are the
     * ones the opened session must acquire.
     */
    private SessionOpener opener(SessionController session, CameraHandle camera, List surfaces) {
        return new SessionOpener(session, camera.device, new SessionSettings(new ArrayList<>(), ExecutorProvider.get(), session), surfaces);
    }

    /**
     * Blocks until the future finishes and returns the cause of its failure, or null if it
     * succeeded.
     */
    private static Throwable failure(ListenableFuture future) throws InterruptedException {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void availableCameraOpensAndStillOpenedClearsReopenCount() {
        CameraHandle handle = new CameraHandle(manager, "0", main);
        // The availability callback is registered before the camera exists, so the availability
        // notice delivered on idle is what opens it.
        manager.registerAvailabilityCallback(new Session(handle), main);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.OPENED, handle.state);
        handle.reopenCount = 2;
        // Selector 12 leaves reopenCount at 2, while PlatformBridge with selector 13 resets it to
        // 0.
        new DispatchRunnable(new Session(handle), 12).run();
        assertEquals(2, handle.reopenCount);
        new DispatchRunnable(new PlatformBridge(handle, 0), 13).run();
        assertEquals(0, handle.reopenCount);
    }

    @Test
    public void imageSourcesForwardAndFormatIsReappliedOnChange() {
        List<Object> got = new ArrayList<>();
        ImageSourceAdapter adapter = new ImageSourceAdapter(null);
        WrappedImageSource wrapper = new WrappedImageSource(adapter);
        // Each listener receives an image source: the adapter forwards itself, and the wrapper
        // forwards itself rather than the adapter it was handed.
        new MultiCallback(8, adapter, (ImageAvailableListener) got::add).forward(null);
        new MultiCallback(0, wrapper, (ImageAvailableListener) got::add).forward(adapter);
        assertEquals(List.of(adapter, wrapper), got);

        ProcessorNode node = new ProcessorNode();
        node.initialized = true;
        node.glThread = Thread.currentThread();
        ProcessorHolder holder = new ProcessorHolder(node);
        // Without YUV capability the program format stays unset, and with it YUV is applied. Once
        // glThread no longer matches the current thread, the update throws IllegalStateException.
        new MultiCallback(0, holder, new SurfaceRequestInfo(new SurfaceRequestInfo.Capabilities(false))).updateFormat(new SurfaceSpec(true));
        assertNull(node.programFormat);
        MultiCallback yuv = new MultiCallback(0, holder, new SurfaceRequestInfo(new SurfaceRequestInfo.Capabilities(true)));
        yuv.updateFormat(new SurfaceSpec(true));
        assertEquals(InputFormat.YUV, node.programFormat);
        node.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> yuv.updateFormat(new SurfaceSpec(false)));
    }

    @Test
    public void recreationCompleterAndSurfaceListResults() throws Exception {
        AtomicReference<Object> slot = new AtomicReference<>();
        // Creating the future places its completer in slot, and setting that completer later
        // supplies the future's value.
        ListenableFuture recreated = FutureAdapter.create(new MultiCallback(0, new SurfaceRequestInfo(null), slot));
        ((ResultCompleter) slot.get()).set("surface");
        assertEquals("surface", recreated.get());

        DeferrableSurface second = new DeferrableSurface();
        // Two surfaces are expected. An empty list fails with IllegalArgumentException, and a null
        // entry fails with SurfaceClosedException naming the matching surface (second). A full
        // list comes back unchanged.
        MultiCallback results = new MultiCallback(0, session(false), new ArrayList<>(List.of(new DeferrableSurface(), second)));
        assertTrue(failure(results.apply(new ArrayList<>())) instanceof IllegalArgumentException);
        assertSame(second, ((SurfaceClosedException) failure(results.apply(Arrays.asList("s", null)))).surface);
        assertEquals(List.of("s", "t"), results.apply(Arrays.asList("s", "t")).get());
    }

    @Test
    public void nextOpenReleasesTheLastSessionAndOpensOnTheDevice() throws Exception {
        // last starts as the registry's session and surface starts with one use. Opening next must
        // release both, leaving only next registered and surface's use count at 0.
        SessionController last = session(false);
        registry.captureSessions.add(last);
        DeferrableSurface surface = new DeferrableSurface();
        surface.acquire();
        SessionController next = session(false);
        List<DeferrableSurface> surfaces = List.of(new DeferrableSurface());
        shared.SessionOpener sessions = new shared.SessionOpener();
        sessions.current = last;
        sessions.queue.add(opener(next, openCamera(), surfaces));
        // Selector 20 runs the queued opener and must resolve to the device's
        // CameraCaptureSession, with next's surface acquired once and stored as its active list.
        Object opened = new MultiCallback(20, sessions, surface).apply(null).get();
        assertTrue(opened instanceof CameraCaptureSession);
        assertEquals(List.of(next), registry.getCaptureSessions());
        assertEquals(0, surface.useCount);
        assertEquals(1, surfaces.get(0).useCount);
        assertSame(surfaces, next.activeSurfaces);
    }

    @Test
    public void quirkDisabledOpenerAndSurfaceRollback() throws Exception {
        CameraHandle camera = openCamera();
        SessionController other = session(false);
        DeferrableSurface held = new DeferrableSurface();
        held.acquire();
        other.activeSurfaces = new ArrayList<>(List.of(held));
        registry.captureSessions.add(other);
        SessionController disabled = session(true);
        disabled.openerDisabled = true;
        // A controller with the quirk and its opener disabled cancels the open. It still empties
        // the registry, releasing the surface held by the other session.
        assertThrows(CancellationException.class, () -> opener(disabled, camera, List.of()).apply(null).get());
        assertTrue(registry.getCaptureSessions().isEmpty());
        assertEquals(0, held.useCount);

        DeferrableSurface ok = new DeferrableSurface();
        DeferrableSurface closed = new DeferrableSurface();
        closed.closed = true;
        SessionController failing = session(false);
        // When one surface is closed, opening fails with SurfaceClosedException. The surface
        // already acquired returns to 0 uses, and the controller is never registered and gets no
        // active surfaces.
        assertTrue(failure(opener(failing, camera, List.of(ok, closed)).apply(null)) instanceof SurfaceClosedException);
        assertEquals(0, ok.useCount);
        assertFalse(registry.captureSessions.contains(failing));
        assertNull(failing.activeSurfaces);
    }
}
