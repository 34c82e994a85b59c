package fragment;

/** A fragment; subclasses take the permission results, and prepare and handle their menu items. */
public class UiFragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onPrepareOptionsMenu() {
    }

    /** Whether the fragment handled the chosen options item. */
    public boolean onOptionsItemSelected() {
        return false;
    }
}
