package auth;

/** A signed-in user of the local store, by uid. */
public final class UserHandle {
    public final String uid;

    public UserHandle(String uid) {
        this.uid = uid;
    }
}
