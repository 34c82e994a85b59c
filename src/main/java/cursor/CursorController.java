/*
 * Sets the Android pointer icon shown over a view from a cursor kind name. The name is mapped to a
 * PointerIcon type constant, and the matching system icon is loaded with the view's context and
 * applied to that view.
 */
package cursor;

import android.view.PointerIcon;
import android.view.View;

import widget.MenuCallback;

/** The mouse cursor of a view (Flutter's system cursor kinds), and its toolbar's menu-item listener; owner is the view. */
public final class CursorController implements MenuCallback {
    public final View owner;

    public CursorController(View owner) {
        this.owner = owner;
    }

    /** Shows the system pointer icon of the cursor kind over the owner; unknown kinds show the arrow. */
    public void activate(String kind) {
        // getSystemIcon needs the owner's context to load the icon, and setPointerIcon changes the
        // icon only over the owner view.
        owner.setPointerIcon(PointerIcon.getSystemIcon(owner.getContext(), typeOf(kind)));
    }

    /**
     * Matching is exact and case-sensitive, so "Click" falls through to the arrow. A null kind
     * throws NullPointerException, because a switch on a null String does. Several names share one
     * icon; for example, "resizeColumn" and "resizeLeft" both give TYPE_HORIZONTAL_DOUBLE_ARROW.
     */
    private static int typeOf(String kind) {
        switch (kind) {
            case "none": return PointerIcon.TYPE_NULL;
            case "click": return PointerIcon.TYPE_HAND;
            case "text": return PointerIcon.TYPE_TEXT;
            case "verticalText": return PointerIcon.TYPE_VERTICAL_TEXT;
            case "contextMenu": return PointerIcon.TYPE_CONTEXT_MENU;
            case "help": return PointerIcon.TYPE_HELP;
            // "wait" and "progress" both show the busy icon.
            case "wait": case "progress": return PointerIcon.TYPE_WAIT;
            case "cell": return PointerIcon.TYPE_CELL;
            case "precise": return PointerIcon.TYPE_CROSSHAIR;
            case "alias": return PointerIcon.TYPE_ALIAS;
            case "copy": return PointerIcon.TYPE_COPY;
            // "forbidden" and "noDrop" share the no-drop icon.
            case "forbidden": case "noDrop": return PointerIcon.TYPE_NO_DROP;
            case "move": case "allScroll": return PointerIcon.TYPE_ALL_SCROLL;
            case "grab": return PointerIcon.TYPE_GRAB;
            case "grabbing": return PointerIcon.TYPE_GRABBING;
            case "zoomIn": return PointerIcon.TYPE_ZOOM_IN;
            case "zoomOut": return PointerIcon.TYPE_ZOOM_OUT;
            // Resizes toward a single side map to the two-headed arrow of their axis.
            case "resizeLeftRight": case "resizeColumn": case "resizeLeft": case "resizeRight":
                return PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
            case "resizeUpDown": case "resizeRow": case "resizeUp": case "resizeDown":
                return PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
            // Diagonals are grouped by line, so "resizeDownRight" lies on the same top-left
            // diagonal as "resizeUpLeft".
            case "resizeUpLeftDownRight": case "resizeUpLeft": case "resizeDownRight":
                return PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
            case "resizeUpRightDownLeft": case "resizeUpRight": case "resizeDownLeft":
                return PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
            default: return PointerIcon.TYPE_ARROW;
        }
    }
}
