package app.textinput;

/** The configuration of a text input client; extras, when present, carry its autofill values. */
public final class InputConfig {
    public final Extras extras;

    public InputConfig(Extras extras) {
        this.extras = extras;
    }

    /** Autofill values of a client: the field's edit state in value. */
    public static final class Extras {
        public final Object value;

        public Extras(Object value) {
            this.value = value;
        }
    }
}
