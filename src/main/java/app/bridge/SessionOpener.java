/*
 * Packs four untyped values into one object that serves as a callback of several kinds, with each
 * interface method casting the four fields to its own types. deliverResult completes a first user
 * task once and queues later results. apply opens a camera capture session and passes a second
 * SessionOpener to FutureAdapter.create, and attachCompleter reads that instance's fields in the
 * same order. get writes a local mutation batch and saves its overlays. onComplete starts an API
 * call.
 */
package app.bridge;

import android.app.PendingIntent;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import app.collect.Checks;
import util.ExecutorProvider;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth_api.CaptureSessionRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.local.LocalDocumentsResult;
import com.google.firebase.firestore.local.LocalDocumentsView;
import com.google.firebase.firestore.local.MemoryMutationQueue;
import com.google.firebase.firestore.local.OverlayCache;
import com.google.firebase.firestore.local.OverlayedDocument;
import com.google.firebase.firestore.local.RemoteDocumentCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.DeferredAction;
import adapters.FutureAdapter;
import futures.ListenableFuture;
import camera.DeviceBridge;
import camera.SessionController;
import futures.CallbackListener;
import futures.FutureUtil;
import futures.FailedFuture;
import clients.ApiClient;
import compat.DeviceAccessException;
import compat.DeviceAccessV28;
import compat.HandlerBinding;
import app.util.AsyncQueue;
import executors.TaskExecutor;
import app.concurrent.ResultCompleter;
import concurrent.CompleterResolver;
import handlers.ResultForwarder;
import holders.DeviceHolder;
import futures.FutureCallback;
import app.model.Document;
import app.model.DocumentKey;
import app.model.SnapshotVersion;
import model.FieldKey;
import model.ObjectData;
import app.mutation.Mutation;
import app.mutation.MutationBatch;
import mutations.EditCondition;
import mutations.FieldEdit;
import mask.PathMask;
import mutations.PatchEdit;
import params.SessionSettings;
import protos.ProtoValue;
import request.ParcelClient;
import results.TaskResult;
import camera.DeferrableSurface;
import imaging.SurfaceClosedException;
import app.time.Timestamp;
import app.util.Function;
import app.util.Supplier;

/**
 * Shared callback; which method the caller invokes decides how the four captured values are read.
 */
public final class SessionOpener implements Supplier, OnCompleteListener, CompleterResolver, Function {
    /**
     * The type of each of the four fields depends on which method is called, and a mismatch fails
     * with ClassCastException at the cast.
     */
    public final Object owner;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SessionOpener(Object owner, Object second, Object third, Object fourth) {
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public void deliverResult(TaskResult result) {
        ResultDispatcher dispatcher = (ResultDispatcher) this.owner;
        AtomicBoolean fulfilled = (AtomicBoolean) this.second;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
        AsyncQueue queue = (AsyncQueue) this.fourth;
        // compareAndSet flips the flag only once, so even under concurrent calls exactly one
        // caller sets the task's result. checkState then fails if the task was completed some
        // other way.
        if (fulfilled.compareAndSet(false, true)) {
            Checks.checkState("Already fulfilled first user task", !completionSource.getTask().isComplete());
            completionSource.setResult(result);
        } else {
            // Every later result is wrapped in a DeferredAction of kind 2 with the dispatcher and
            // handed to the queue instead of the task.
            queue.enqueue(new DeferredAction(2, dispatcher, result));
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        SessionController session = (SessionController) this.owner;
        CameraDevice cameraDevice = (CameraDevice) this.second;
        SessionSettings settings = (SessionSettings) this.third;
        List surfaces = (List) this.fourth;
        // When quirkFlag is enabled, every controller in registry.getCaptureSessions() is released before the new
        // session opens.
        if (session.quirkFlag.enabled) {
            Iterator it = session.registry.getCaptureSessions().iterator();
            while (it.hasNext()) {
                ((SessionController) it.next()).release();
            }
        }
        session.log("start openCaptureSession");
        // All session setup below happens under session.lock, so a disabled opener is seen before
        // any state changes. In that case a FailedFuture carrying a CancellationException is
        // returned.
        synchronized (session.lock) {
            if (session.openerDisabled) {
                return new FailedFuture(new CancellationException("Opener is disabled"), 1);
            }
            CaptureSessionRepository registry = session.registry;
            // registry.captureSessions is only changed while holding registry.lock.
            synchronized (registry.lock) {
                ((LinkedHashSet) registry.captureSessions).add(session);
            }
            Handler handler = session.handler;
            DeviceHolder holder = new DeviceHolder();
            // On API 28 and newer the device is wrapped in DeviceAccessV28. Older versions use a
            // DeviceBridge bound to the session's handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.device = new DeviceAccessV28(Objects.requireNonNull(cameraDevice), null);
            } else {
                holder.device = new DeviceBridge(cameraDevice, new HandlerBinding(handler));
            }
            // The new SessionOpener's fields are session, surfaces, holder and settings, the order
            // attachCompleter casts them in.
            ListenableFuture openFuture = FutureAdapter.create(new SessionOpener(session, surfaces, holder, settings));
            // The future is stored on the session before the listener is attached. The listener
            // runs sessionCallback on the provided executor once the future completes.
            session.openFuture = openFuture;
            FutureCallback sessionCallback = new FutureCallback(23, session, null);
            TaskExecutor executor = ExecutorProvider.get();
            openFuture.addListener(new CallbackListener(0, openFuture, sessionCallback), executor);
            return FutureUtil.guard(session.openFuture);
        }
    }

    @Override
    public Object get() {
        LocalStore cache = (LocalStore) this.owner;
        HashSet keys = (HashSet) this.second;
        List edits = (List) this.third;
        Timestamp writeTime = (Timestamp) this.fourth;
        HashMap remoteDocs = ((RemoteDocumentCache) cache.remoteDocuments).getAll(keys);
        HashSet missingKeys = new HashSet();
        for (Map.Entry entry : (Set<Map.Entry>) remoteDocs.entrySet()) {
            if (!((Document) entry.getValue()).exists()) {
                missingKeys.add((DocumentKey) entry.getKey());
            }
        }
        LocalDocumentsView documentsView = (LocalDocumentsView) cache.localDocuments;
        HashMap overlayMap = new HashMap();
        documentsView.populateOverlays(overlayMap, remoteDocs.keySet());
        HashMap views = documentsView.computeViews(remoteDocs, overlayMap, new HashSet());
        ArrayList baseEdits = new ArrayList();
        Iterator it = edits.iterator();
        while (it.hasNext()) {
            Mutation edit = (Mutation) it.next();
            // Each edit's key must be among keys, because views only has entries for the documents
            // read from remoteDocs.
            Document document = ((OverlayedDocument) views.get(edit.key)).document;
            ObjectData baseData = null;
            for (FieldEdit fieldEdit : (List<FieldEdit>) edit.transforms) {
                FieldKey field = fieldEdit.field;
                ProtoValue current = document.data.get(field);
                // A transform whose operation gives null adds nothing. For example, with two
                // transforms where one returns null, baseData holds one field, and an edit with no
                // non-null results adds no base patch.
                ProtoValue baseValue = fieldEdit.operation.apply(current);
                if (baseValue != null) {
                    if (baseData == null) {
                        baseData = new ObjectData();
                    }
                    baseData.set(field, baseValue);
                }
            }
            if (baseData != null) {
                // The patch's mask is built from exactly the fields set in baseData.
                baseEdits.add(new PatchEdit(edit.key, baseData, ObjectData.maskOf(baseData.build().fields()), EditCondition.of(true)));
            }
        }
        // The batch receives the write time, the base patches and the original edits. Its batchId
        // also keys the overlays saved below.
        MutationBatch batch = ((MemoryMutationQueue) cache.mutationQueue).addMutationBatch(writeTime, baseEdits, edits);
        int batchId = batch.batchId;
        HashMap overlays = new HashMap();
        for (DocumentKey key : (HashSet<DocumentKey>) batch.getKeys()) {
            Document document = ((OverlayedDocument) views.get(key)).document;
            PathMask mask = batch.apply(document, ((OverlayedDocument) views.get(key)).mutatedFields);
            if (missingKeys.contains(key)) {
                // For keys found missing before the batch, a null mask is passed to
                // Mutation.overlay instead of the mask returned by batch.apply.
                mask = null;
            }
            Mutation overlay = Mutation.overlay(document, mask);
            if (overlay != null) {
                overlays.put(key, overlay);
            }
            // A document that still does not exist after the batch is applied gets SnapshotVersion.NONE.
            if (!document.exists()) {
                document.setVersion(SnapshotVersion.NONE);
            }
        }
        ((OverlayCache) cache.overlayCache).saveOverlays(batchId, overlays);
        // Returns the batch id together with the views, whose documents may have had their version
        // reset above.
        return LocalDocumentsResult.fromOverlayedDocuments(batchId, views);
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) throws SurfaceClosedException, DeviceAccessException {
        SessionController session = (SessionController) this.owner;
        List<DeferrableSurface> surfaces = (List) this.second;
        DeviceHolder holder = (DeviceHolder) this.third;
        SessionSettings settings = (SessionSettings) this.fourth;
        synchronized (session.lock) {
            // The nested blocks lock the same monitor again, which Java allows, so they do not
            // deadlock.
            synchronized (session.lock) {
                List previous = session.activeSurfaces;
                if (previous != null) {
                    Iterator it = previous.iterator();
                    while (it.hasNext()) {
                        ((DeferrableSurface) it.next()).release();
                    }
                    session.activeSurfaces = null;
                }
            }
            synchronized (session.lock) {
                if (!surfaces.isEmpty()) {
                    int acquired = 0;
                    try {
                        // acquired counts successful acquisitions. For example, with 3 surfaces
                        // where the second throws, acquired is 1, so index 0 is released and the
                        // exception is rethrown with activeSurfaces still null.
                        do {
                            surfaces.get(acquired).acquire();
                            acquired++;
                        } while (acquired < surfaces.size());
                    } catch (SurfaceClosedException e) {
                        // Undo the acquisitions made before the failure.
                        for (int i = acquired - 1; i >= 0; i--) {
                            surfaces.get(i).release();
                        }
                        throw e;
                    }
                }
                session.activeSurfaces = surfaces;
            }
            // A second call on the same session fails here, after surfaces were already swapped,
            // so the completer is set at most once.
            Checks.checkState("The openCaptureSessionCompleter can only set once!", session.openCompleter == null);
            session.openCompleter = completer;
            ((DeviceBridge) holder.device).openSession(settings);
            return "openCaptureSession[session=" + session + "]";
        }
    }

    @Override
    public void onComplete(Task task) {
        GoogleApi client = (ApiClient) this.owner;
        ParcelClient request = (ParcelClient) this.second;
        PendingIntent pendingIntent = (PendingIntent) this.third;
        // The getClass call throws NullPointerException for a null task; the task's result is
        // otherwise ignored.
        task.getClass();
        TaskApiCall builder = TaskApiCall.builder();
        builder.remoteCall = new DeviceBridge(22, request, pendingIntent);
        builder.methodKey = 2424;
        // A success is forwarded through a ResultForwarder built from the fourth field, and a
        // failure goes to the attached failure listener.
        client.runCall(1, builder.build()).addOnSuccessListener(new SuccessListener(new ResultForwarder(this.fourth, 3), 11)).addOnFailureListener(new com.google.protobuf.p_2(18));
    }
}
