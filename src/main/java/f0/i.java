package f0;

import java.util.List;

/** A session's output config. */
public final class i {
    public final v0_2 a;
    public final List b;
    public final Integer c;
    public final Integer d;
    public final z.z_2 e;

    public i(v0_2 surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId, z.z_2 dynamicRange) {
        this.a = surface;
        this.b = sharedSurfaces;
        this.c = mirrorMode;
        this.d = surfaceGroupId;
        this.e = dynamicRange;
    }
}
