// Stand-in for AndroidX Preference's androidx.preference.Preference: a settings entry holding its Context in field a.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context a;

    public Preference(Context context) {
        this.a = context;
    }
}
