package fragment;

/** A fragment; subclasses take the permission results and prepare their menu items. */
public class UiFragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onPrepareOptionsMenu() {
    }
}
