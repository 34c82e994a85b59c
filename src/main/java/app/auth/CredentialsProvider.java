package app.auth;

import app.token.TokenResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.local.m_2;

/** Hands out the current auth token; tokenCounter counts token changes, so a request a change overtook asks again. */
public final class CredentialsProvider {
    public int tokenCounter;
    public TokenResult current;

    /** A task of the current token's string, finished by m_2 against the counter read now. */
    public synchronized Task getToken() {
        return (Task) new m_2(this, tokenCounter).then(Tasks.forResult(current));
    }
}
