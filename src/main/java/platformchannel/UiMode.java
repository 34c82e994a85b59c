/*
 * Maps the channel's system UI mode strings to enum constants, each holding the OR of the View
 * system UI flags to apply. fromValue returns the constant with an equal string and throws
 * NoSuchFieldException otherwise, null included.
 */
package platformchannel;

import android.view.View;

/** A system UI mode and the system UI visibility flags that show it. */
public enum UiMode {
    /**
     * The LAYOUT flags let content draw behind the bars; HIDE_NAVIGATION and FULLSCREEN hide both
     * bars.
     */
    LEAN_BACK("SystemUiMode.leanBack", View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN),
    /**
     * IMMERSIVE and IMMERSIVE_STICKY each add one immersive flag to exactly the lean-back set.
     */
    IMMERSIVE("SystemUiMode.immersive", View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN),
    IMMERSIVE_STICKY("SystemUiMode.immersiveSticky", View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN),
    /**
     * Only the layout flags, so content draws behind the bars while both stay visible.
     */
    EDGE_TO_EDGE("SystemUiMode.edgeToEdge", View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    public final String value;
    public final int flags;

    UiMode(String value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    public static UiMode fromValue(String value) throws NoSuchFieldException {
        for (UiMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        throw new NoSuchFieldException("No such SystemUiMode: " + value);
    }
}
