package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.textinput.EditState;

/** The editable text of the input client, with the plugins listening to it. */
public final class ListenableEditingState extends SpannableStringBuilder {
    public final List<TextInputPlugin> listeners = new ArrayList<>();

    /** The view is passed by callers; nothing here reads it. */
    public ListenableEditingState(EditState state, View view) {
        if (state != null) {
            setEditingState(state);
        }
    }

    public void addListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    /** Takes the state's text and selection (none when its start is negative). */
    public void setEditingState(EditState state) {
        replace(0, length(), state.text);
        if (state.selectionStart >= 0) {
            Selection.setSelection(this, state.selectionStart, state.selectionEnd);
        } else {
            Selection.removeSelection(this);
        }
    }
}
