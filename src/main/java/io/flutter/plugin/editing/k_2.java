package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.textinput.EditState;
import app.textinput.InputConfig;
import com.google.android.gms.internal.firebase_auth_api.g9;

/**
 * The text input plugin's state for its view: input method manager (b), input target (e), client configuration (f),
 * editable (h), pending input restart (i), last input connection (j), client rect (m), last edit state (o) and
 * whether the platform view's input connection is locked (p).
 */
public final class k_2 {
    public final View a;
    public final InputMethodManager b;
    public g9 e;
    public InputConfig f;
    public g_2 h;
    public boolean i;
    public InputConnection j;
    public Rect m;
    public EditState o;
    public boolean p;

    public k_2(View view) {
        this.a = view;
        this.b = view.getContext().getSystemService(InputMethodManager.class);
        this.h = new g_2(null, view);
    }

    /** Tells autofill that the current client's view is left, when the client takes part in autofill. */
    public void c() {
        AutofillManager autofill = a.getContext().getSystemService(AutofillManager.class);
        if (f != null && f.extras != null && autofill != null) {
            autofill.notifyViewExited(a);
        }
    }

    /** Tells autofill that the view is entered, when the new client takes part in autofill. */
    public void d(InputConfig configuration) {
        AutofillManager autofill = a.getContext().getSystemService(AutofillManager.class);
        if (configuration.extras != null && autofill != null) {
            autofill.notifyViewEntered(a);
        }
    }
}
