package widget;

import android.view.View;

/**
 * The platform tooltip, API 26 and above.
 */
public final class TooltipApi26 {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
