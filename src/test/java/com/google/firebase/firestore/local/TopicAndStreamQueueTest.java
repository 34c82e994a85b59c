/*
 * Checks two kinds of queued work. In the first test, h0_2 instances are applied to one TopicSync:
 * the subscribe and unsubscribe tasks must succeed, and the final topic set holds only the topic
 * that was not removed. In the second test, m0_2 instances receive stream events but do not call
 * the listener directly. They hand their work to an AsyncQueue, so the listener sees nothing until
 * the captured runnables are run by hand.
 */
package com.google.firebase.firestore.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.messaging.TopicSync;
import app.rpc.CallStatus;
import app.stream.StreamEvent;
import app.stream.StreamListener;
import app.util.AsyncQueue;

import com.google.android.gms.internal.firebase_auth_api.u9_2;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicAndStreamQueueTest {
    @Test
    public void topicOperationsAreQueuedThenSynced() {
        TopicSync sync = new TopicSync();
        // Subscribing news and sports and then removing news leaves only sports in sync.topics.
        Task subscribed = new h0_2(2, "news").then(sync);
        new h0_2(2, "sports").then(sync);
        assertTrue(subscribed.isSuccessful());
        // The serializer constructor fixes kind 1, which unsubscribes.
        Task unsubscribed = new h0_2(new u9_2(), "news").then(sync);
        assertTrue(unsubscribed.isSuccessful());
        assertEquals(Set.of("sports"), sync.topics);
    }

    @Test
    public void streamEventsAreForwardedOntoTheQueue() {
        List<Runnable> queued = new ArrayList<>();
        // The executor only records runnables, so nothing reaches the listener until the list is
        // drained below.
        AsyncQueue queue = new AsyncQueue(queued::add);
        List<Object> seen = new ArrayList<>();
        StreamListener listener = new StreamListener() {
            public void onReady() {
                seen.add("ready");
            }

            public void onFailure(CallStatus status) {
                seen.add(status);
            }
        };
        CallStatus unavailable = new CallStatus(14, "unavailable");
        // An event with a null status leads to onReady, and a non-null status leads to onFailure
        // with that same status object, as the order in the final assertion shows.
        new m0_2(1, listener, queue).accept(new StreamEvent(null));
        new m0_2(1, listener, queue).accept(new StreamEvent(unavailable));
        assertTrue(seen.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of("ready", unavailable), seen);
    }
}
