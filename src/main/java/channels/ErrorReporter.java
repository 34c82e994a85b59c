package channels;

import messaging.Messenger;
import plugin.ResultSink;
import results.Codecs;

/** The sink of an event channel: events and errors, encoded like call results, are sent on the channel. */
public class ErrorReporter extends ResultSink {
    public ErrorReporter(Messenger messenger, String channel, Codecs codec) {
        super(codec, message -> messenger.send(channel, message, null));
    }
}
