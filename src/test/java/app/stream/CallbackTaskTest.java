package app.stream;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import app.camera.*;
import app.concurrent.ResultCompleter;
import app.control.CanceledException;
import app.dispatch.*;
import app.events.*;
import app.logging.DebugLog;
import app.observer.ObserverHolder;
import app.results.ResultData;
import app.util.AsyncQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    private final List<Object> got = new ArrayList<>();

    private static Throwable error(ResultCompleter c) {
        try {
            c.future.join();
            return null;
        } catch (CompletionException e) {
            return e.getCause();
        }
    }

    @Test
    public void streamMessagesOpenTheStreamThenReachTheConsumer() {
        DebugLog.enabled = true;
        StreamBase stream = new StreamBase(new AsyncQueue(Runnable::run), got::add);
        stream.start();
        ObserverHolder observer = new ObserverHolder(stream, Runnable::run);
        observer.onMessage("first");
        assertEquals(StreamState.Open, stream.state);
        observer.onMessage("next");
        assertEquals(List.of("first", "next"), got);
    }

    @Test
    public void receiverResultAndUpdateAreDelivered() {
        MessageDispatcher messages = new MessageDispatcher(new MessageReceiver(), Runnable::run);
        messages.post(7, "x");
        assertEquals("x", messages.receiver.latest.get(7));
        EventDispatcher events = new EventDispatcher(got::add, Runnable::run);
        ResultData result = new ResultData();
        UpdateEvent update = new UpdateEvent();
        events.postResult(1, result);
        events.postUpdate(2, update);
        assertEquals(List.of(result, update), got);
    }

    @Test
    public void enableTorch() {
        ResultCompleter noFlash = new ResultCompleter();
        new TorchSwitch(false, Runnable::run).enableTorch(1, noFlash);
        assertTrue(error(noFlash) instanceof IllegalStateException);

        TorchSwitch torch = new TorchSwitch(true, Runnable::run);
        torch.torchState = 1;
        ResultCompleter inactive = new ResultCompleter();
        torch.enableTorch(1, inactive);
        assertTrue(error(inactive) instanceof CanceledException);
        assertEquals(0, torch.torchState);

        torch.isActive = true;
        ResultCompleter previous = new ResultCompleter();
        ResultCompleter latest = new ResultCompleter();
        torch.enableTorch(1, previous);
        torch.enableTorch(2, latest);
        assertTrue(error(previous) instanceof CanceledException);
        assertSame(latest, torch.pendingCompleter);
        assertFalse(latest.future.isDone());
        assertTrue(torch.targetTorchEnabled);
        assertEquals(2, torch.captureControl.torch);
        assertEquals(2, torch.torchState);
    }

    @Test
    public void cameraCallbacksAreForwarded() {
        new CaptureCallbackHolder(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int id) {
                got.add(id);
            }
        }, Runnable::run).onCaptureSequenceAborted(null, 5);
        new DeviceCallbackHolder(new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {}

            @Override
            public void onDisconnected(CameraDevice device) {}

            @Override
            public void onError(CameraDevice device, int error) {
                got.add(error);
            }
        }, Runnable::run).onError(null, 3);
        assertEquals(List.of(5, 3), got);
    }
}
