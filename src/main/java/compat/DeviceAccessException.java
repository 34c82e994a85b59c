package compat;

/** A camera device refused an operation. */
public class DeviceAccessException extends Exception {
    public DeviceAccessException(Throwable cause) {
        super(cause);
    }
}
