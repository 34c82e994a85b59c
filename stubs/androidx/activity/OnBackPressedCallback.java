// Stand-in for AndroidX Activity's OnBackPressedCallback: whether it takes the back press.
package androidx.activity;

public class OnBackPressedCallback {
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
