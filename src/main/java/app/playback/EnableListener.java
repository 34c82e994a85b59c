package app.playback;

/** Marks a component that can be switched on and off. */
public interface EnableListener {
}
