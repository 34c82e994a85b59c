package channels;

import com.google.firebase.firestore.local.t_2;

/** An event handler subscribed on the event bus, and the auto-init holder it reports to. */
public final class SubscriptionKey {
    public final t_2 owner;

    public SubscriptionKey(t_2 owner) {
        this.owner = owner;
    }
}
