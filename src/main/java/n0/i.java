package n0;

/** Turns the edge's surface into the SurfaceOutput for the processor. */
public final class i implements app.util.Function {
    public final l_2 a;
    public final k_2 b;
    public final int c;
    public final z.h_2 d;
    public final z.h_2 e;

    public i(l_2 edge, k_2 surface, int format, z.h_2 primary, z.h_2 secondary) {
        this.a = edge;
        this.b = surface;
        this.c = format;
        this.d = primary;
        this.e = secondary;
    }

    @Override
    public Object apply(Object surface) {
        i0.d output = new i0.d();
        output.set(new SurfaceOutput(surface, c, d, e));
        return output;
    }
}
