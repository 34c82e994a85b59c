/*
 * Installs itself as the anchor's long-click and hover listener and as the Runnable posted for a
 * delayed show. The static pendingHandler and activeHandler are shared by every instance and hold
 * the handler waiting to show and the one showing. run hides the active popup and clears the wait
 * before showing; hide undoes both.
 */
package widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A view's tooltip below API 26: a long click shows it, hovering shows it after the long-press
 * delay, and leaving hides it. One popup shows at a time.
 */
public final class TooltipPopup implements View.OnLongClickListener, View.OnHoverListener, Runnable {
    /**
     * Shared across all anchors: pendingHandler has a show posted on its anchor, and activeHandler
     * owns the visible popup; either may be null.
     */
    public static TooltipPopup pendingHandler, activeHandler;
    public final View anchor;
    private final CharSequence text;
    private PopupWindow popup;

    public TooltipPopup(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /** Cancels the waiting handler's delayed show and starts handler's, if any. */
    public static void setPendingHandler(TooltipPopup handler) {
        if (pendingHandler != null) {
            // Removing the old callback keeps at most one delayed show queued.
            pendingHandler.anchor.removeCallbacks(pendingHandler);
        }
        pendingHandler = handler;
        if (handler != null) {
            handler.anchor.postDelayed(handler, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        run();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // Starts the timer only when nothing is showing and this handler is not already waiting,
        // so each move does not restart the delay.
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && popup == null && pendingHandler != this) {
            setPendingHandler(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        return false;
    }

    /** Shows the popup below the anchor. */
    @Override
    public void run() {
        if (activeHandler != null) {
            activeHandler.hide();
        }
        // Clears the waiting state, so a long click during a hover wait does not show the popup a
        // second time when the delay ends.
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        TextView label = new TextView(anchor.getContext());
        label.setText(text);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        activeHandler = this;
    }

    public void hide() {
        // Cancels a queued show, so the popup cannot appear after the pointer has left.
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        if (activeHandler == this) {
            activeHandler = null;
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
