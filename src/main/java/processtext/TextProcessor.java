package processtext;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import plugin.ResultSink;

/** The activities that process selected text (ACTION_PROCESS_TEXT), by their class name. */
public class TextProcessor {
    public final Activity activity;
    /** The requests waiting for their activity's result, by request code. */
    private final HashMap<Integer, ResultSink> pending = new HashMap<>();
    private final HashSet<Integer> readOnlyRequests = new HashSet<>();
    private int lastRequestCode;

    public TextProcessor(Activity activity) {
        this.activity = activity;
    }

    private List<ResolveInfo> activities() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Class name to label of each text-processing activity. */
    public Object queryTextActions() {
        HashMap<String, String> actions = new HashMap<>();
        for (ResolveInfo info : activities()) {
            actions.put(info.activityInfo.name, info.loadLabel(activity.getPackageManager()).toString());
        }
        return actions;
    }

    /** Starts the named activity on the text for a result; the answer comes when the result does. */
    public void processTextAction(String id, String text, boolean readOnly, ResultSink result) {
        for (ResolveInfo info : activities()) {
            if (info.activityInfo.name.equals(id)) {
                int requestCode = ++lastRequestCode;
                pending.put(requestCode, result);
                if (readOnly) {
                    readOnlyRequests.add(requestCode);
                }
                activity.startActivityForResult(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .setClassName(info.activityInfo.packageName, id)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly), requestCode);
                return;
            }
        }
        result.error("error", "Text processing activity not found", null);
    }

    /**
     * An activity result from the host: a request of this processor is answered with the processed text, or null
     * for a read-only request or when no text comes back. Returns whether the result was one of its requests.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultSink result = pending.remove(requestCode);
        if (result == null) {
            return false;
        }
        boolean readOnly = readOnlyRequests.remove(requestCode);
        result.success(readOnly || resultCode != Activity.RESULT_OK || data == null ? null : data.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        return true;
    }
}
