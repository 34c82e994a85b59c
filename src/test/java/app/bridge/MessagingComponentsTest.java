/*
 * Checks small messaging and component callbacks started through MultiCallback and
 * DispatchRunnable. A request deduplicator must release finished ids, and the messaging service
 * must stop itself once its last intent completes. Library version entries must be read from the
 * app context, and an auto-init event must start a token sync. Robolectric supplies the
 * application, the service lifecycle and the package manager.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import channels.SubscriptionKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.local.t_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.p_2;
import components.ComponentContainer;
import components.ComponentSpec;
import install.RequestDeduplicator;
import markers.EntryMarker;

import java.util.AbstractMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingComponentsTest {
    @Test
    public void finishedRequestLeavesTheDeduplicator() throws Exception {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        deduplicator.pending.put("id", "running");
        Task task = Tasks.forResult("token");
        // Selector 0 removes the finished id from pending and hands the same task back unchanged.
        assertSame(task, new MultiCallback(0, deduplicator, "id").then(task));
        assertTrue(deduplicator.pending.isEmpty());
    }

    @Test
    public void finishingTheLastIntentStopsTheService() {
        // startCommand(0, 1) starts the service with start id 1. Completing that intent's task
        // through selector 2 must make the service stop itself.
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().startCommand(0, 1).get();
        new MultiCallback(2, service, new Intent()).onComplete(Tasks.forResult(null));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void libraryVersionsComeFromTheAppContext() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentContainer container = new ComponentContainer();
        container.instances.put(Context.class, app);
        // The installer name contains a space and a slash, and the installer entry must report
        // both replaced by underscores ("a_store_b").
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "a store/b");
        ComponentSpec targetSdk = new ComponentSpec(new MultiCallback(25, "android-target-sdk", new p_2(24)));

        // The fire-android entry built from the target-sdk spec must report the application's
        // targetSdkVersion as text.
        VersionEntry target = (VersionEntry) new MultiCallback(0, "fire-android", targetSdk).buildInfo(container);
        VersionEntry installer = (VersionEntry) new MultiCallback(25, "android-installer", new p_2(27)).buildInfo(container);

        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), target.version);
        assertEquals("a_store_b", installer.version);
    }

    @Test
    public void autoInitEventStartsTheTokenSyncOnlyWhenEnabled() {
        t_2 autoInit = new t_2();
        FirebaseMessaging messaging = new FirebaseMessaging();
        autoInit.e = messaging;
        // The same event is dispatched twice. While false is assigned to autoInit.d, no sync is
        // scheduled; after null is assigned, one is.
        autoInit.d = false;
        Map.Entry entry = new AbstractMap.SimpleEntry(new SubscriptionKey(autoInit), null);
        new DispatchRunnable(entry, new EntryMarker()).run();
        assertFalse(messaging.syncScheduledOrRunning);
        autoInit.d = null;
        new DispatchRunnable(entry, new EntryMarker()).run();
        assertTrue(messaging.syncScheduledOrRunning);
    }
}
