package app.authuser;

/** The user signed in to Firebase Auth. */
public class AuthAccount {
}
