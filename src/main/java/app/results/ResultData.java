package app.results;

/** A result that EventDispatcher delivers. */
public final class ResultData {}
