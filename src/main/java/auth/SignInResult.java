package auth;

/** The outcome of a sign-in: the user's id and whether the sign-in created the account. */
public class SignInResult {
    public final String uid;
    public final boolean isNewUser;

    public SignInResult(String uid, boolean isNewUser) {
        this.uid = uid;
        this.isNewUser = isNewUser;
    }
}
