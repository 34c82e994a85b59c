package result;

/** Takes the result an activity or a permission request delivers. */
public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
