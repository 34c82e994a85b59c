package app.collect;

import java.util.Arrays;

import auth.SignInResult;

/** The pigeon message of a sign-in result: its fields in order. */
public final class ResultMessages {
    private ResultMessages() {
    }

    public static Object fromResult(SignInResult result) {
        return Arrays.asList(result.uid, result.isNewUser);
    }
}
