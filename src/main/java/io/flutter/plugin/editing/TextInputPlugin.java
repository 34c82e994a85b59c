package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.textinput.EditState;
import app.textinput.InputConfig;
import com.google.android.gms.internal.firebase_auth_api.InputTarget;

/**
 * The text input plugin's state for its view: input method manager, input target, client configuration,
 * editable, pending input restart, last input connection, client rect, last edit state and
 * whether the platform view's input connection is locked.
 */
public final class TextInputPlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;
    public InputTarget inputTarget;
    public InputConfig configuration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public InputConnection lastInputConnection;
    public Rect lastClientRect;
    public EditState lastEditState;
    public boolean inputConnectionLocked;

    public TextInputPlugin(View view) {
        this.view = view;
        this.inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        this.editable = new ListenableEditingState(null, view);
    }

    /** Tells autofill that the current client's view is left, when the client takes part in autofill. */
    public void notifyViewExited() {
        AutofillManager autofill = view.getContext().getSystemService(AutofillManager.class);
        if (configuration != null && configuration.extras != null && autofill != null) {
            autofill.notifyViewExited(view);
        }
    }

    /** Tells autofill that the view is entered, when the new client takes part in autofill. */
    public void notifyViewEntered(InputConfig configuration) {
        AutofillManager autofill = view.getContext().getSystemService(AutofillManager.class);
        if (configuration.extras != null && autofill != null) {
            autofill.notifyViewEntered(view);
        }
    }
}
