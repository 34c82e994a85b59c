package heartbeat;

/** A heartbeat source. */
public interface HeartbeatController {
}
