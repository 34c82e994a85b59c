package app.plugin.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** Google Sign-In's stored account and options, in private preferences read and written under one lock. */
public final class SignInStore {
    private static SignInStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private SignInStore(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /** One store per process, opened with the application context. */
    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Entries of an account are stored as "prefix:accountId". */
    public static String keyFor(String prefix, String accountId) {
        return prefix + ":" + accountId;
    }

    public String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /** The stored JSON of the default account, null when none is stored. */
    public String loadDefaultAccount() {
        String accountId = getValue("defaultGoogleSignInAccount");
        return accountId == null ? null : getValue(keyFor("googleSignInAccount", accountId));
    }
}
