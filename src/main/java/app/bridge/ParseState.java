package app.bridge;

import app.codec.StandardCodec;
import channel.CallListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import messaging.Messenger;
import model.FieldKey;

/**
 * One parse of user data: its mode, the field paths for the mask and, in payload, the FieldValueEntry transforms.
 * Built on a messenger it is a method channel instead; in the accessibility role payload holds the message handler.
 */
public class ParseState {
    public final ParseMode mode;
    public final HashSet mask;
    public Object payload;
    public final CallChannel channel;

    public ParseState(ParseMode mode) {
        this.mode = mode;
        this.mask = new HashSet();
        this.payload = new ArrayList();
        this.channel = null;
    }

    public ParseState(Messenger messenger, String name, StandardCodec codec) {
        this.mode = null;
        this.mask = null;
        this.channel = new CallChannel(messenger, name, codec);
    }

    /** A context at the document's root: the empty path. */
    public ParseContext newContext() {
        return new ParseContext(this, new FieldKey(List.of()), false);
    }

    public void setHandler(CallListener handler) {
        channel.setCallHandler(handler);
    }
}
