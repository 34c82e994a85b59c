package fragment;

import android.app.Activity;

/** The activity that hosts the fragments and their options menu. */
public class HostActivity extends Activity {
}
