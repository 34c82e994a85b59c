package processtext;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

import plugin.ResultSink;

/** The activities that process selected text (ACTION_PROCESS_TEXT), by their class name. */
public class TextProcessor {
    public final Activity activity;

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

    /** Starts the named activity on the text; the processed text returns to the activity, so the answer is null. */
    public void processTextAction(String id, String text, boolean readOnly, ResultSink result) {
        for (ResolveInfo info : activities()) {
            if (info.activityInfo.name.equals(id)) {
                activity.startActivity(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .setClassName(info.activityInfo.packageName, id)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly));
                result.success(null);
                return;
            }
        }
        result.error("error", "Text processing activity not found", null);
    }
}
