/*
 * Decides on each incoming call by reading a contact-management switch from shared preferences.
 * When the switch is off, every call is allowed. When it is on, the number goes to
 * CallFilterEvaluator, and the result says whether to block and how. Blocked calls with a REJECT
 * decision are rejected. Any other blocked decision disallows the call without rejecting it. Both
 * blocked responses also skip the call log and the notification.
 */
package com.example.kidguard;

import android.content.Context;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;

import app.collect.CallFilterEvaluator;

import app.channel.ContactCheckResult;
import app.channel.ContactScreeningComponents;
import app.channel.ScreeningResult;

public final class KidGuardCallScreeningService extends CallScreeningService {
    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        ContactScreeningComponents.enableScreeningComponents(getApplicationContext());
        Log.d("KidGuard", "CallScreeningService ready");
    }

    @Override // android.telecom.CallScreeningService
    public final void onScreenCall(Call.Details details) {
        CallScreeningService.CallResponse response;
        Uri handle = details.getHandle();
        // For a tel: handle this is the number after the scheme; with no handle the number is null
        // and is still logged and passed to the evaluator.
        String number = handle != null ? handle.getSchemeSpecificPart() : null;
        // The flag defaults to false, so a missing preference allows every call.
        if (!getApplicationContext().getSharedPreferences("kidguard_contact_rules", Context.MODE_PRIVATE).getBoolean("management_enabled", false)) {
            Log.d("KidGuard", "CallScreen allow (management OFF): " + number);
            // A builder with no flags set allows the call.
            respondToCall(details, new CallScreeningService.CallResponse.Builder().build());
            return;
        }
        ContactCheckResult checkResult = CallFilterEvaluator.evaluate(getApplicationContext(), number);
        ScreeningResult screeningResult = checkResult.callDecision;
        boolean shouldBlock = checkResult.shouldBlock;
        Log.d("KidGuard", "CallScreen number=" + number + " block=" + shouldBlock + " decision=" + screeningResult + " management=ON");
        if (!shouldBlock) {
            response = new CallScreeningService.CallResponse.Builder().build();
        } else {
            switch (screeningResult) {
                case REJECT:
                    // REJECT both disallows and rejects the call, and leaves no call-log entry or
                    // notification.
                    response = new CallScreeningService.CallResponse.Builder().setDisallowCall(true).setRejectCall(true).setSkipCallLog(true).setSkipNotification(true).build();
                    break;
                default:
                    // Any other blocking decision disallows the call with the reject flag off, and
                    // also skips the log and the notification.
                    response = new CallScreeningService.CallResponse.Builder().setDisallowCall(true).setRejectCall(false).setSkipCallLog(true).setSkipNotification(true).build();
                    break;
            }
        }
        respondToCall(details, response);
    }
}
