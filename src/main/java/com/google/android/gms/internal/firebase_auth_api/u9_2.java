package com.google.android.gms.internal.firebase_auth_api;

import app.collect.QueryTarget;
import app.model.ResourcePath;
import app.plugin.bridge.PlatformBridge;

import channel.CallListener;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.ChannelMessage;
import plugin.ResultSink;

import widget.OverlayStyle;

/**
 * The serializer: decodes a stored query's target. Also a platform channel holding its message handler in c_3
 * (with the parsers of its arguments), and the keyboard channel's call handler for owner.
 */
public final class u9_2 implements CallListener {
    public Object c_3;
    /** As the garbage collector: its reference delegate (local.LruReferenceDelegate); c_3 then holds its GcParams. */
    public Object referenceDelegate;
    /** The keyboard channel; its target, when set, is the map of pressed keys. */
    public PlatformBridge owner;

    public u9_2() {
    }

    public u9_2(PlatformBridge owner) {
        this.owner = owner;
    }

    /** "getKeyboardState" answers the pressed keys, none while owner has no state. */
    @Override
    public void onMethodCall(ChannelMessage call, ResultSink result) {
        if (!"getKeyboardState".equals(call.primary)) {
            result.notImplemented();
            return;
        }
        result.success(owner.target != null ? owner.target : new HashMap());
    }

    /** Colours are ARGB ints; an icon brightness of "Brightness.dark" asks for dark icons. Absent keys stay null. */
    public static OverlayStyle parseOverlayStyle(u9_2 channel, JSONObject style) throws JSONException, NoSuchFieldException {
        return new OverlayStyle(style.isNull("statusBarColor") ? null : style.getInt("statusBarColor"),
                darkIcons(style, "statusBarIconBrightness"),
                style.isNull("systemNavigationBarColor") ? null : style.getInt("systemNavigationBarColor"),
                darkIcons(style, "systemNavigationBarIconBrightness"));
    }

    private static Boolean darkIcons(JSONObject style, String key) throws JSONException, NoSuchFieldException {
        if (style.isNull(key)) {
            return null;
        }
        String brightness = style.getString(key);
        if (!brightness.equals("Brightness.dark") && !brightness.equals("Brightness.light")) {
            throw new NoSuchFieldException("No such Brightness: " + brightness);
        }
        return brightness.equals("Brightness.dark");
    }

    /** The overlays to show: "SystemUiOverlay.top" (status bar) and "SystemUiOverlay.bottom" (navigation bar). */
    public static ArrayList parseOverlays(u9_2 channel, JSONArray overlays) throws JSONException, NoSuchFieldException {
        ArrayList<String> shown = new ArrayList<>();
        for (int index = 0; index < overlays.length(); index++) {
            String overlay = overlays.getString(index);
            if (!overlay.equals("SystemUiOverlay.top") && !overlay.equals("SystemUiOverlay.bottom")) {
                throw new NoSuchFieldException("No such SystemUiOverlay: " + overlay);
            }
            shown.add(overlay);
        }
        return shown;
    }

    /**
     * The target path is the parent ("projects/P/databases/D/documents/...") less its first five
     * segments, then the collection id (2) of each selector in the structured query's from (2).
     */
    public static QueryTarget decodeQueryTarget(String parent, byte[] query) throws InvalidProtocolBufferException {
        ArrayList<String> segments = new ArrayList<>();
        String[] parts = parent.split("/");
        for (int i = 5; i < parts.length; i++) {
            segments.add(parts[i]);
        }
        try {
            CodedInputStream input = CodedInputStream.newInstance(query);
            for (int tag; (tag = input.readTag()) != 0; ) {
                if (tag != 18) {
                    input.skipField(tag);
                    continue;
                }
                int limit = input.pushLimit(input.readRawVarint32());
                for (int inner; (inner = input.readTag()) != 0; ) {
                    if (inner == 18) {
                        segments.add(input.readStringRequireUtf8());
                    } else {
                        input.skipField(inner);
                    }
                }
                input.popLimit(limit);
            }
        } catch (IOException e) {
            throw e instanceof InvalidProtocolBufferException ? (InvalidProtocolBufferException) e : new InvalidProtocolBufferException(e);
        }
        return new QueryTarget(new ResourcePath(segments));
    }
}
