package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.textinput.EditState;

/** The editable text of the input client, with the plugins listening to it. */
public final class g_2 extends SpannableStringBuilder {
    public final List<k_2> listeners = new ArrayList<>();

    /** The view is passed by callers; nothing here reads it. */
    public g_2(EditState state, View view) {
        if (state != null) {
            f(state);
        }
    }

    public void a(k_2 listener) {
        listeners.add(listener);
    }

    public void e(k_2 listener) {
        listeners.remove(listener);
    }

    /** Takes the state's text and selection (none when its start is negative). */
    public void f(EditState state) {
        replace(0, length(), state.text);
        if (state.selectionStart >= 0) {
            Selection.setSelection(this, state.selectionStart, state.selectionEnd);
        } else {
            Selection.removeSelection(this);
        }
    }
}
