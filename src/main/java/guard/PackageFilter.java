package guard;

/** Packages whose windows are not app use. */
public final class PackageFilter {
    private PackageFilter() {
    }

    public static boolean isIgnored(String packageName) {
        // The app's own windows (its block screen) and the system UI (status bar, lock screen).
        return packageName.equals("com.example.kidguard") || packageName.equals("com.android.systemui");
    }
}
