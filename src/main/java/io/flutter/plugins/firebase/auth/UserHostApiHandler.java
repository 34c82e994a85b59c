package io.flutter.plugins.firebase.auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.authuser.AuthAccount;
import app.bridge.ChannelAdapter;
import app.collect.ErrorMessages;
import channel.MessageListener;
import plugin.ChannelMessage;

/**
 * The handler of one FirebaseAuthUserHostApi pigeon channel (method picks the call: 0 delete, 1 reload,
 * 2 sendEmailVerification, 3 unlink, 4 updateEmail, 5 updatePassword, 6 updatePhoneNumber, 7 updateProfile,
 * 8 verifyBeforeUpdateEmail, 9 getIdToken, 10 linkWithCredential, 11 linkWithProvider, 12 reauthenticateWithCredential,
 * 13 reauthenticateWithProvider). The message is [app, arguments...], the app as [name, tenant id]; the call runs on
 * the app's signed-in user and is answered with its result, or with the error it fails with.
 */
public final class UserHostApiHandler implements MessageListener {
    public final int method;

    /** The api is passed by the caller; the user is found through ChannelAdapter.getAuthInstance, so nothing here reads it. */
    public UserHostApiHandler(ChannelAdapter api, int method) {
        this.method = method;
    }

    @Override
    public void onMessage(Object message, ChannelMessage reply) {
        List arguments = (List) message;
        List app = (List) arguments.get(0);
        PigeonReply result = new PigeonReply(reply);
        AuthAccount user = ChannelAdapter.getAuthInstance(new PigeonApp((String) app.get(0), (String) app.get(1)));
        if (user == null) {
            result.error(Arrays.asList("no-current-user", "No user currently signed in.", null));
            return;
        }
        try {
            result.success(run(user, arguments.size() > 1 ? arguments.get(1) : null));
        } catch (RuntimeException e) {
            result.error(ErrorMessages.fromException(e));
        }
    }

    /** Runs the call on the user; calls that give a user answer its details. */
    private Object run(AuthAccount user, Object argument) {
        switch (method) {
            case 0:
                user.delete();
                return null;
            case 1:
                // Nothing is kept on a server, so the user reloads as it is.
                break;
            case 2:
                user.sendEmailVerification();
                return null;
            case 3:
                user.unlink((String) argument);
                break;
            case 4:
                user.updateEmail((String) argument);
                break;
            case 5:
                user.updatePassword((String) argument);
                break;
            case 6:
                user.updatePhoneNumber((String) ((Map) argument).get("phoneNumber"));
                break;
            case 7: {
                // The profile is [displayName, photoUrl, displayNameChanged, photoUrlChanged].
                List profile = (List) argument;
                user.updateProfile(Boolean.TRUE.equals(profile.get(2)) ? (String) profile.get(0) : user.displayName,
                        Boolean.TRUE.equals(profile.get(3)) ? (String) profile.get(1) : user.photoUrl);
                break;
            }
            case 8:
                user.verifyBeforeUpdateEmail((String) argument);
                return null;
            case 9:
                return Arrays.asList(user.getIdToken(Boolean.TRUE.equals(argument)));
            case 10:
                user.link((String) ((Map) argument).get("providerId"));
                break;
            case 11:
                user.link((String) ((List) argument).get(0));
                break;
            case 12:
                user.reauthenticate((String) ((Map) argument).get("providerId"));
                break;
            default:
                user.reauthenticate((String) ((List) argument).get(0));
                break;
        }
        return Arrays.asList(user.uid, user.email, user.displayName, user.photoUrl, user.phoneNumber,
                user.emailVerified, new ArrayList<>(user.providerIds));
    }
}
