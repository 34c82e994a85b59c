package j7;

/** A heartbeat source. */
public interface f_2 {
}
