/*
 * Sets or clears a view's tooltip. On API 26 and later it uses the platform setter. Below that,
 * any pending TooltipPopup anchored to this view is dropped first. Empty text then hides an active
 * popup for the view and removes long-click and hover handling, while non-empty text creates a
 * TooltipPopup for the view.
 */
package app.collect;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import widget.TooltipApi26;
import widget.TooltipPopup;

public abstract class ViewTooltipHelper {

    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TooltipApi26.setTooltipText(view, tooltipText);
            return;
        }
        TooltipPopup pendingPopup = TooltipPopup.pendingHandler;
        if (pendingPopup != null && pendingPopup.anchor == view) {
            TooltipPopup.setPendingHandler(null);
        }
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipPopup activePopup = TooltipPopup.activeHandler;
            if (activePopup != null && activePopup.anchor == view) {
                activePopup.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipPopup(view, tooltipText);
    }
}
