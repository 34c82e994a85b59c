package app.dispatch;

import java.util.HashMap;
import java.util.Map;

/** Keeps the latest payload received under each code. */
public final class MessageReceiver {
    public final Map<Integer, Object> latest = new HashMap<>();

    public void receive(int code, Object payload) {
        latest.put(code, payload);
    }
}
