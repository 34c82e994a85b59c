/*
 * Describes one output of a capture session: its main deferrable surface, further shared surfaces,
 * and an optional mirror mode, surface group and dynamic range.
 */
package camera;

import java.util.List;

/** A session's output config. */
public final class OutputConfig {
    public final DeferrableSurface surface;
    public final List sharedSurfaces;
    /**
     * Boxed Integer, so null can mean no value is set.
     */
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final DynamicRange dynamicRange;

    public OutputConfig(DeferrableSurface surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId, DynamicRange dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
