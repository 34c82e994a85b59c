// Stand-in for AndroidX Preference's androidx.preference.EditTextPreference: a preference edited as text.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    public EditTextPreference(Context context) {
        super(context);
    }
}
