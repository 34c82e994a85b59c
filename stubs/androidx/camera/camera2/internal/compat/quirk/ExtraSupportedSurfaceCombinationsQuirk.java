// Stand-in for CameraX camera2's ExtraSupportedSurfaceCombinationsQuirk: the device quirk of extra surface combinations.
package androidx.camera.camera2.internal.compat.quirk;

/** The quirk of devices that support more surface combinations than their hardware level lists. */
public class ExtraSupportedSurfaceCombinationsQuirk {
}
