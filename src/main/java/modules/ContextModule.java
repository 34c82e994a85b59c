package modules;

import android.content.Context;

/** Supplies the application context to the objects built from it. */
public class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
