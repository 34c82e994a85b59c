package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import plugin.ChannelMessage;
import results.Codecs;

/**
 * The JSON codec of the platform channels: values are written as JSON text and read back as JSONObject,
 * JSONArray and plain values; a method call is {"method": name, "args": arguments}.
 */
public final class JsonCodec implements Codecs {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer encode(Object message) {
        Object json = JSONObject.wrap(message);
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        Object value;
        try {
            value = new JSONTokener((String) STRING.decode(message)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public ChannelMessage decodeMethodCall(ByteBuffer message) {
        JSONObject call = (JSONObject) decode(message);
        Object args = call.opt("args");
        return new ChannelMessage(call.optString("method"), args == JSONObject.NULL ? null : args);
    }
}
