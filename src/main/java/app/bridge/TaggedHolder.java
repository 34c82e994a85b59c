/*
 * The class packs several roles into one, with four generic fields reused differently for each
 * kind. As a serial executor, first is the lock, second queues waiting tasks and flag marks a task
 * in flight. executeSerially submits at once only when nothing is marked and queues otherwise, and
 * runNext hands over the next queued task or clears the mark. As a lifecycle reporter, third is
 * the channel, first holds the last raw state and second the last state sent. As a toString
 * helper, first is the head of a linked list of named nodes, third is its tail, and the add
 * methods append to that list.
 */
package app.bridge;

import channels.MessageChannel;
import common.Node;
import database.DatabaseKey;
import dispatch.Dispatch;
import lifecycle.LifecycleState;
import messaging.Messenger;
import nodes.ValueNode;
import queue.QueuedTask;
import results.Codecs;
import text.StringHelper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

// kind selects the role: 0 database info, 2 serial executor, 3 lifecycle reporter, 4 toString helper.
public final class TaggedHolder { 
    /**
     * Set once by each constructor: the no-argument one gives 2, the String one 4, the Messenger
     * one 3, and the five-argument one takes it from its last argument.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public boolean flag;
    
    public TaggedHolder() {
        kind = 2;
        first = new Object();
        second = new ArrayDeque();
        third = new AtomicReference(); 
    }

    /**
     * Links the new node after the current tail in third and then makes it the tail. This needs
     * third to hold a Node, as the String constructor sets. A plain Node with a null value is
     * skipped when flag is true.
     */
    public void addObjectField(Object value, String name) {
        Node node = new Node(7);
        ((Node) third).link = node;
        third = node;
        node.value = value;
        node.name = name;
    }

    /**
     * The number is stored as text through addField, so it is always printed.
     */
    public void addLongField(String name, long value) {
        addField(name, String.valueOf(value));
    }

    public void addBooleanField(String name, boolean value) {
        addField(name, String.valueOf(value));
    }

    /**
     * Uses a ValueNode, which toString prints even when null values are omitted.
     */
    public void addField(String name, String value) {
        Node node = new ValueNode(7); 
        ((Node) third).link = node;
        third = node;
        node.value = value;
        node.name = name;
    }
    
    /**
     * Example: a state with ordinal 1 and leakyDisplays false is adjusted to INACTIVE and sends
     * "AppLifecycleState.inactive" once; calling again with the same arguments sends nothing.
     */
    public void updateLifecycleState(LifecycleState nextState, boolean leakyDisplays) {
        LifecycleState lastAdjustedLifecycleState = (LifecycleState) this.first;
        if (lastAdjustedLifecycleState != nextState || leakyDisplays != this.flag) {
            if (nextState != null || lastAdjustedLifecycleState != null) {
                LifecycleState adjustedLifecycleState = null;
                switch (nextState.ordinal()) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                        adjustedLifecycleState = nextState;
                        break;
                    case 1:
                        if (leakyDisplays) {
                            adjustedLifecycleState = LifecycleState.RESUMED;
                        } else {
                            adjustedLifecycleState = LifecycleState.INACTIVE;
                        }
                        break;
                }

                // The raw input is remembered, not the adjusted state, so the next call compares
                // against what the caller passed.
                this.first = nextState;
                this.flag = leakyDisplays;
                // A message goes out only when the adjusted state differs from the last one sent.
                if (adjustedLifecycleState != (LifecycleState) this.second) {
                    String channelMessage = "AppLifecycleState." + adjustedLifecycleState.name().toLowerCase(Locale.ROOT);
                    ((MessageChannel) third).send(channelMessage, null);
                    this.second = adjustedLifecycleState;
                }
            } else {
                // When both states are null, only the flag is recorded and nothing is sent.
                this.flag = leakyDisplays;
            }
        }
    }

        /**
         * Stores the arguments unchanged. With type 0, toString reads first as the database key
         * and third as the host text.
         */
        public TaggedHolder(Object insert, Object update, Object delete, boolean hasChanges, int type) { kind = type; first = insert; second = update; third = delete; flag = hasChanges; }
    
        /**
         * first and third start as the same head node, so the list is empty and the first add
         * links straight after the head. flag false means null values are printed.
         */
        public TaggedHolder(String tag) {
                kind = 4;
                third = first = new Node(7);
                this.flag = false;
                this.second = tag;
            }
    
    /**
     * Reading and setting flag under the lock on first makes the in-flight decision atomic; the
     * submit itself happens outside the lock.
     */
    public void executeSerially(Runnable task, Executor executor) {
        synchronized (first) {
            if (this.flag) {
                ((ArrayDeque) second).add(new QueuedTask(task, executor));
                return;
            }
            this.flag = true;
        }
        submitTask(task, executor);
        }

        
    /**
     * Takes the next task under the lock, or clears flag when the queue is empty so the next
     * executeSerially submits directly.
     */
    public void runNext() {
        QueuedTask nextTask;
        synchronized (first) {
            if (((ArrayDeque) second).isEmpty()) {
                this.flag = false;
                return;
            } else {
                nextTask = (QueuedTask) ((ArrayDeque) second).remove();
            }
        }
        submitTask(nextTask.runnable, nextTask.executor);
    }

        
    public void submitTask(Runnable runnable, Executor executor) {
        Dispatch dispatch = new Dispatch(4, this, runnable); 
        try {
            executor.execute(dispatch);
        } catch (RejectedExecutionException e) {
            runNext();
        }
    }
    @Override
public String toString() {
    switch (kind) {
        case 0:
            StringBuilder sb = new StringBuilder("DatabaseInfo(databaseId:");
            sb.append((DatabaseKey) first);
            sb.append(" host:");
            // For kind 0, first must be a DatabaseKey and third the host string.
            return StringHelper.appendAll(sb, (String) third, ")");
        case 4:
            boolean omitNullValues = this.flag;
            StringBuilder sb2 = new StringBuilder(32);
            sb2.append((String) second);
            sb2.append('{');
            Object node = ((Node) first).link;
            String separator = "";
            while (node != null) {
                Object value = ((Node) node).value;
                
                // Example: with flag true, a plain Node holding null is skipped, but a ValueNode
                // holding null still prints as "name=null".
                if ((node instanceof ValueNode) || value != null || !omitNullValues) {
                    sb2.append(separator);
                    separator = ", ";
                    
                    String str = ((Node) node).name;
                    if (str != null) {
                        sb2.append(str);
                        sb2.append('=');
                    }
                    
                    if (value == null || !value.getClass().isArray()) {
                        sb2.append(value);
                    } else {
                        // The array is wrapped in a one-element array so deepToString handles
                        // primitive and nested arrays alike, and then the outer brackets are
                        // stripped: int[]{1, 2} gives "[[1, 2]]", appended as "[1, 2]".
                        str = Arrays.deepToString(new Object[]{value});
                        sb2.append(str, 1, str.length() - 1);
                    }
                }
                node = ((Node) node).link;
            }
            sb2.append('}');
            return sb2.toString();
        default:
            return super.toString();
    }
}

            /**
             * Starts with no recorded states and flag true, so a first update with false always
             * differs and is processed.
             */
            public TaggedHolder(Messenger messenger) {
        kind = 3;
            MessageChannel lifecycleChannel = new MessageChannel(messenger, "flutter/lifecycle", Codecs.STRING, null);
        first = null;
            second = null;
            flag = true;
            third = lifecycleChannel;
        }

}
