/*
 * Holds an Android Context in a public static field that any code can set or read.
 */
package app.collect;

import android.content.Context;

public abstract class AppContextHolder {
    public static Context appContext;
}
