/*
 * Each branch casts the shared payload to its own type, and a payload of the wrong type fails only
 * when run() reaches that cast, not when the instance is built. Two branches reschedule themselves
 * by queuing a new DispatchRunnable with the same payload and id: index backfill repeats every
 * 60000 ms and garbage collection every 300000 ms. Most other branches make one call on the
 * payload, or check a state first and then act, and they keep no state of their own between runs.
 */
package app.bridge;

import android.database.Cursor;

import androidx.lifecycle.LifecycleEvent;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.flutter.plugin.platform.PlatformViewFrame;
import io.flutter.plugins.firebase.auth.ClearHandlerTask;

import actions.PendingAction;
import auth.UserHandle;
import app.observer.ObserverHolder;
import camera.CameraHandle;
import camera.Session;
import camera.State;
import channels.MessageChannel;
import channels.SubscriptionKey;
import app.collect.Assertions;
import app.collect.TopicOperationQueue;
import common.Node;
import engine.Engine;
import engine.Wrapper;
import fragment.ChildController;
import fragment.HostActivity;
import fragment.ListenerRegistry;
import fragment.StatefulFragment;
import java.util.concurrent.Future;
import app.concurrent.ResultCompleter;
import host.Holder;
import host.Pool;
import maps.EntryMap;
import markers.EntryMarker;
import app.mutation.MutationBatch;
import online.Timer;
import output.OutputSession;
import app.plugin.bridge.PlatformBridge;
import resources.CachedEntry;
import resources.ResourceHandle;
import resources.ResourceSession;
import messaging.Messenger;
import java.util.concurrent.ExecutorService;
import app.stream.StreamBase;
import stream.Settings;
import app.stream.StreamRetryTask;
import app.stream.StreamState;
import app.logging.DebugLog;
import app.util.AsyncQueue;
import util.TimerId;

import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.local.LocalDocumentsView;
import com.google.firebase.firestore.local.MemoryMutationQueue;
import com.google.firebase.firestore.local.OverlayMigration;
import com.google.firebase.firestore.local.RemoteDocumentCache;
import com.google.firebase.firestore.local.RowReader;
import com.google.firebase.firestore.local.SQLitePersistence;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

// Runs one of several deferred actions; taskId selects the action and payload holds its target.
public final class DispatchRunnable implements Runnable {

    /**
     * Fixed at construction, so every run of one instance goes through the same branch of run().
     */
    public final int taskId;
    /**
     * Held as Object and cast inside run() to whatever type the chosen branch expects.
     */
    public final Object payload;

    /**
     * Arguments come payload first, then id, in the reverse order of the fields.
     */
    public DispatchRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    // The marker argument only selects this constructor.
    public DispatchRunnable(Map.Entry entry, EntryMarker marker) {
        // Id 27 ties this constructor to the branch that reads the entry's SubscriptionKey.
        this.taskId = 27;
        this.payload = entry;
    }
    
    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // Builds a fresh TransactionState from the settings' config and runs the attempt's
                // function on it. The resulting task and that same state go to a MultiCallback.
                TransactionAttempt pendingTask = (TransactionAttempt) payload;
                Settings settings = pendingTask.settings;
                // Throws NullPointerException here if settings is null, before any state is built.
                settings.getClass();
                TransactionState request = new TransactionState(settings.config);
                Task onSuccessTask = pendingTask.function.runUpdate(request);
                // Completion is handled on the attempt's queue executor rather than on whatever
                // thread finished the task.
                onSuccessTask.addOnCompleteListener(pendingTask.queue.executor, new MultiCallback(0, pendingTask, request));
                return;
                
            case 1:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) payload;
                LifecycleRegistry lifecycleRegistry = lifecycleOwner.registry;
                // ON_PAUSE is sent only when resumedCounter is zero; ON_STOP then needs startedCounter zero and pauseSent set, so a
                // stop never comes without a prior pause.
                if (lifecycleOwner.resumedCounter == 0) {
                    lifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    // stopSent is set only after ON_STOP has been dispatched.
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
                
            case 2:
                ((HostActivity) payload).invalidateOptionsMenu();
                return;
                
            case 3:
                Holder holder = (Holder) payload;
                // The stored runnable runs once and is then cleared, so running this branch again
                // does nothing until a new runnable is stored.
                if (holder.runnable != null) {
                    holder.runnable.run();
                    holder.runnable = null;
                    return;
                }
                return;
                
            case 4:
                Pool.drain((Pool) payload);
                return;
                
            case 5:
                StatefulFragment statefulFragment = (StatefulFragment) payload;
                ChildController childController = statefulFragment.childController;
                // The saved state is restored into the child's registry and then cleared, so a
                // later run would pass null to restore.
                childController.stateRegistry.restore(statefulFragment.savedState);
                statefulFragment.savedState = null;
                return;
                
            case 6:
                Iterator iterator = ((ListenerRegistry) payload).listeners.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    com.google.protobuf.p_2.throwUnsupported();
                    return;
                }
                return;
                
            case 7:
                ((Engine) ((Wrapper) payload).engine).jni.prefetchDefaultFontManager();
                return;
                
            case 8:
                Object[] logArgs = new Object[1];
                Scheduler backfillScheduler = (Scheduler) payload;
                IndexBackfiller backfiller = (IndexBackfiller) backfillScheduler.target;
                // Runs the backfill inside one persistence transaction. Its result is treated as
                // an Integer count of written documents and logged.
                Object written = backfiller.persistence.runTransaction("Backfill Indexes", new DispatchSupplier(backfiller, 4));
                logArgs[0] = (Integer) written;
                written.getClass();
                DebugLog.write("IndexBackfiller", "Documents written: %s", logArgs);
                // Reschedules this same branch 60000 ms (one minute) later with the same Scheduler
                // and stores the new handle in task, replacing the previous one.
                backfillScheduler.task = ((AsyncQueue) backfillScheduler.queue).schedule(TimerId.INDEX_BACKFILL, 60000L, new DispatchRunnable(backfillScheduler, 8));
                return;
                
            case 9:
                com.google.firebase.firestore.local.t_2 gcTask = (com.google.firebase.firestore.local.t_2) payload;
                LocalStore collector = (LocalStore) gcTask.c;
                u9_2 params = (u9_2) gcTask.e;
                ((SQLitePersistence) collector.database).runTransaction("Collect garbage", new MultiCallback(5, collector, params));
                gcTask.a = true;
                // The next collection is queued 300000 ms (five minutes) later with the same
                // payload, so collection repeats for as long as each run completes.
                gcTask.d = ((AsyncQueue) gcTask.b).schedule(TimerId.GARBAGE_COLLECTION, 300000L, new DispatchRunnable(gcTask, 9));
                return;
                
            case 10:
                OverlayMigration migration = (OverlayMigration) payload;
                // A one-element array is handed to the RowReader so the row loop can set it. The
                // overlay rebuild below runs only when it ends up true.
                Boolean[] buildOverlaysPending = {false};
                SQLitePersistence persistence = migration.db;
                persistence.query("SELECT migration_name FROM data_migrations").forEach(new RowReader(buildOverlaysPending, 1));
                if (buildOverlaysPending[0]) {
                    HashSet uids = new HashSet();
                    // Collects each distinct user id that owns a mutation queue; duplicates
                    // collapse in the HashSet.
                    Cursor cursor = persistence.query("SELECT DISTINCT uid FROM mutation_queues").startQuery();
                    try {
                        while (cursor.moveToNext()) {
                            uids.add(cursor.getString(0));
                        }
                    } catch (Throwable th) {
                        // On failure the cursor is closed, and any error from close is attached as
                        // suppressed, so the original exception is the one rethrown.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    // On the normal path the cursor is closed here, once all rows are read.
                    cursor.close();
                    RemoteDocumentCache localStore = persistence.remoteDocumentCache;
                    for (String uid : (HashSet<String>) uids) {
                        UserHandle user = new UserHandle(uid);
                        MemoryMutationQueue mutationQueue = persistence.getMutationQueue(user, persistence.getIndexManager(user));
                        // Gathers every key touched by any queued batch for this user. Those
                        // documents are loaded from the remote cache, and their overlays are
                        // recomputed with that user's queue, overlay cache and index manager.
                        HashSet keys = new HashSet();
                        Iterator batches = mutationQueue.getAllBatches().iterator();
                        while (batches.hasNext()) {
                            keys.addAll(((MutationBatch) batches.next()).getKeys());
                        }
                        new LocalDocumentsView(localStore, mutationQueue, persistence.getOverlayCache(user), persistence.getIndexManager(user)).recalculateAndSaveOverlays(localStore.getAll(keys));
                    }
                    // The migration row is removed only after every user's overlays are rebuilt;
                    // an exception earlier skips this delete.
                    persistence.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    return;
                }
                return;
                
            case 11:
                ((PendingAction) payload).complete();
                return;
                
            case 12:
                Session session = (Session) payload;

                // Opening is retried only from these two states; any other camera state is left as
                // it is.
                if (session.camera.state == State.PENDING_OPEN || session.camera.state == State.OPENING_WITH_ERROR) {
                    session.camera.attemptOpen(false);
                    return;
                }
                return;
                
            case 13:
                PlatformBridge platformBridge = (PlatformBridge) payload;
                // Checked at run time because the camera may have left OPENED between scheduling
                // and execution.
                if (((CameraHandle) platformBridge.target).state == State.OPENED) {
                    ((CameraHandle) platformBridge.target).onStillOpened();
                    return;
                }
                return;
                
            case 14:
                ((Future) payload).cancel(true);
                return;
                
            case 15:
                Object[] streamLogArgs = new Object[1];
                StreamBase openedStream = (StreamBase) ((ObserverHolder) payload).owner;
                String simpleName = openedStream.getClass().getSimpleName();
                // The identity hash, printed in hex by %x, tags each log line with the stream
                // instance it came from.
                streamLogArgs[0] = Integer.valueOf(System.identityHashCode(openedStream));
                DebugLog.write(simpleName, "(%x) Stream is open", streamLogArgs);
                // The stream is marked open and its backoff is reset before the idle timer is
                // considered.
                openedStream.state = StreamState.Open;
                openedStream.backoff.reset();
                // An idle timer is scheduled at 10000 ms only when none exists, so repeated open
                // notices don't stack timers.
                if (openedStream.idleTimer == null) {
                    openedStream.idleTimer = openedStream.queue.schedule(openedStream.timerId, 10000L, new StreamRetryTask(openedStream, 1));
                    return;
                }
                return;
                
            case 16:
                Timer timer = (Timer) payload;
                // Cleared first because this timer has already fired.
                timer.pendingTimer = null;
                Assertions.check("Timer should be canceled if we transitioned to a different state.", timer.state == OnlineState.UNKNOWN);
                timer.logFailure("Backend didn't respond within 10 seconds\n");
                // After the failure is logged, the online state is forced to OFFLINE.
                timer.setState(OnlineState.OFFLINE);
                return;
                
            case 17:
                ((ResultCompleter) payload).set(null);
                return;
                
            case 18:
                ScheduledFuture scheduledFuture = (ScheduledFuture) payload;
                scheduledFuture.cancel(true);
                return;
                
            case 19:
                Throwable failure = (Throwable) payload;
                // This branch never returns normally. An OutOfMemoryError is rethrown as a new one
                // with the original as its cause, and anything else is wrapped in a
                // RuntimeException.
                if (failure instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (26.3.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(failure);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (26.3.0).", failure);
                
            case 20:
                Scheduler scheduler = (Scheduler) payload;
                ((AsyncQueue) scheduler.queue).verifyCurrentThread();
                // Acts only while target is set: stop() runs first, then the stored task runs
                // directly on this thread.
                if (scheduler.target != null) {
                    scheduler.stop();
                    ((Runnable) scheduler.task).run();
                    return;
                }
                return;
                
            case 21:
                ((PlatformViewFrame) payload).finishFrame(false);
                return;
                
            case 22:
                ((ResourceHandle) payload).close();
                return;
                
            case 23:
                ResourceSession resourceSession = (ResourceSession) payload;
                // The closed flag is set before finish(), so finish() runs with it already true.
                resourceSession.closed = true;
                resourceSession.finish();
                return;
                
            case 24:
                Node holderNode = (Node) payload;
                EntryMap map = (EntryMap) holderNode.link;
                // A null map means there is nothing to release; otherwise every cached value in it
                // is released.
                if (map != null) {
                    Iterator it = map.values().iterator();
                    while (it.hasNext()) {
                        ((CachedEntry) it.next()).release();
                    }
                    return;
                }
                return;
                
            case 25:
                OutputSession outputSession = (OutputSession) payload;
                // The finished flag is set before finish(), so finish() runs with it already true.
                outputSession.finished = true;
                outputSession.finish();
                return;
                
            case 26:
                TopicOperationQueue operationQueue = (TopicOperationQueue) payload;
                EntryMap map2 = (EntryMap) operationQueue.extra;
                // Same release loop as for the node's map, here over the queue's extra map when
                // present.
                if (map2 != null) {
                    Iterator it2 = map2.values().iterator();
                    while (it2.hasNext()) {
                        ((CachedEntry) it2.next()).release();
                    }
                    return;
                }
                return;
                
            case 27:
                Map.Entry entry = (Map.Entry) payload;
                // Only the entry's key is read; its value is ignored.
                com.google.firebase.firestore.local.t_2 owner = ((SubscriptionKey) entry.getKey()).owner;
                // k is called only when owner.isAutoInitEnabled() holds.
                if (owner.isAutoInitEnabled()) {
                    ((FirebaseMessaging) owner.e).k();
                    return;
                }
                return;
                
            case 28:
                ((Messenger.Reply) payload).reply(null);
                return;
                
            // Any taskId not listed above, including negatives and values above 28, lands here and
            // needs a MessageChannel payload.
            default:
                // The clear task is submitted to the channel's executor, not run here, so it runs
                // later on that executor's thread.
                MessageChannel channel = (MessageChannel) payload;
                ((ExecutorService) channel.runner).submit(new ClearHandlerTask(channel, 23));
                return;
        }
    }
}
