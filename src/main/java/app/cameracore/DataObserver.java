package app.cameracore;

/** Observer of an observable: its new values and its errors. */
public interface DataObserver {
    void onNewData(Object value);

    void onError(Throwable error);
}
