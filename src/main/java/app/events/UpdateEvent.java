package app.events;

/** An update event that EventDispatcher delivers. */
public final class UpdateEvent {}
