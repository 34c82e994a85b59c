// Stand-in for Firebase Auth's signed-in user, which belongs to the sign-in service (not rebuilt): it holds the
// user's profile, providers and id token and changes them as each call asks, with no server; a call it cannot carry
// out throws.
package app.authuser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AuthAccount {
    public String uid;
    public String email;
    public String displayName;
    public String photoUrl;
    public String phoneNumber;
    public boolean emailVerified;
    public final List<String> providerIds = new ArrayList<>();
    public String idToken;
    /** Set once the account is deleted; its FirebaseAuth then has no current user. */
    public boolean deleted;

    public void delete() {
        deleted = true;
    }

    public void sendEmailVerification() {
        checkEmail(email);
    }

    /** The new address gets a link to follow; the email changes only once it is followed. */
    public void verifyBeforeUpdateEmail(String newEmail) {
        checkEmail(newEmail);
    }

    public void updateEmail(String newEmail) {
        checkEmail(newEmail);
        email = newEmail;
        emailVerified = false;
    }

    public void updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < 6) {
            throw new IllegalArgumentException("Password should be at least 6 characters");
        }
    }

    public void updatePhoneNumber(String newPhoneNumber) {
        if (newPhoneNumber == null || newPhoneNumber.isEmpty()) {
            throw new IllegalArgumentException("The phone credential has no phone number");
        }
        phoneNumber = newPhoneNumber;
    }

    public void updateProfile(String newDisplayName, String newPhotoUrl) {
        displayName = newDisplayName;
        photoUrl = newPhotoUrl;
    }

    public void link(String providerId) {
        if (providerIds.contains(providerId)) {
            throw new IllegalStateException("User has already been linked to the given provider.");
        }
        providerIds.add(providerId);
    }

    public void unlink(String providerId) {
        if (!providerIds.remove(providerId)) {
            throw new IllegalStateException("User was not linked to an account with the given provider.");
        }
    }

    /** Signing in again with a linked provider gives a new id token. */
    public void reauthenticate(String providerId) {
        if (!providerIds.contains(providerId)) {
            throw new IllegalStateException("The credential does not belong to this user.");
        }
        getIdToken(true);
    }

    /** The current id token, a new one when forced or when there is none yet. */
    public String getIdToken(boolean forceRefresh) {
        if (idToken == null || forceRefresh) {
            idToken = UUID.randomUUID().toString();
        }
        return idToken;
    }

    private static void checkEmail(String address) {
        if (address == null || !address.contains("@")) {
            throw new IllegalArgumentException("The email address is badly formatted.");
        }
    }
}
