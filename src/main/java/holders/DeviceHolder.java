package holders;

/** Holds the camera device access a session opens through. */
public class DeviceHolder {
    public Object device;
}
