package app.textinput;

/** The text of an input field and its selection. */
public final class EditState {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;

    public EditState(String text, int selectionStart, int selectionEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}
