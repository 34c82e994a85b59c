package app.bridge;

/**
 * Widens bounds ([minX, maxX, minY, maxY]) by points mapped through a column-major 4x4 matrix, divided by the
 * perspective term unless the matrix is affine.
 */
public final class BoundsAccumulator {
    public boolean affine;
    public double[] matrix;
    public double[] bounds;

    public void include(double x, double y) {
        double w = affine ? 1 : 1 / (matrix[3] * x + matrix[7] * y + matrix[15]);
        double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
        double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
