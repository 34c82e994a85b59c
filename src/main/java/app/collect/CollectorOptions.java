package app.collect;

/**
 * Options of a collector.
 */
public class CollectorOptions {
}
