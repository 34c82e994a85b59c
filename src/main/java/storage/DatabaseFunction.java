package storage;

/** Work on the event store's open database that gives a result. */
public interface DatabaseFunction {
    Object transform(Object database);
}
