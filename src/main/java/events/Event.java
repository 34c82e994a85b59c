package events;

/**
 * An event handed to listeners.
 */
public class Event {
}
