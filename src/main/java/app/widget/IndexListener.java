package app.widget;

/** Told when the step at an index begins and ends. */
public interface IndexListener {
    void onBegin(int index);

    void onEnd(int index);
}
