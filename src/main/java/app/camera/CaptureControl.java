package app.camera;

/** Capture settings the repeating request carries: the torch value. */
public final class CaptureControl {
    public int torch;

    public void applyTorch(int torch) {
        this.torch = torch;
    }
}
