package platform.bridge;

/** The key the plugin bridge files its channel entries under. */
public final class ChannelType {
}
