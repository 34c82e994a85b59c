package embedding;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

/** The fragment hosting a Flutter view: its arguments and the back callback the framework may take over. */
public class HostFragment {
    public final Bundle arguments;
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true);

    public HostFragment(Bundle arguments) {
        this.arguments = arguments;
    }
}
