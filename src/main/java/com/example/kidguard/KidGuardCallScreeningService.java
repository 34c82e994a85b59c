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

import java.util.List;

public final class KidGuardCallScreeningService extends CallScreeningService {
    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        List list = ContactScreeningComponents.screeningComponents;
        Context applicationContext = getApplicationContext();
        ContactScreeningComponents.enableScreeningComponents(applicationContext);
        Log.d("KidGuard", "CallScreeningService ready");
    }

    @Override // android.telecom.CallScreeningService
    public final void onScreenCall(Call.Details details) {
        CallScreeningService.CallResponse build;
        Uri handle = details.getHandle();
        // The number is null when the call has no handle, and it is passed on as null.
        String schemeSpecificPart = handle != null ? handle.getSchemeSpecificPart() : null;
        Context applicationContext = getApplicationContext();
        // A missing preference reads as false, so management is off by default and every call is
        // allowed.
        if (!applicationContext.getSharedPreferences("kidguard_contact_rules", 0).getBoolean("management_enabled", false)) {
            Log.d("KidGuard", "CallScreen allow (management OFF): " + schemeSpecificPart);
            respondToCall(details, new CallScreeningService.CallResponse.Builder().build());
            return;
        }
        Context applicationContext2 = getApplicationContext();
        ContactCheckResult evaluate = CallFilterEvaluator.evaluate(applicationContext2, schemeSpecificPart);
        ScreeningResult screeningResult = evaluate.callDecision;
        boolean z = evaluate.shouldBlock;
        Log.d("KidGuard", "CallScreen number=" + schemeSpecificPart + " block=" + z + " decision=" + screeningResult + " management=ON");
        if (!z) {
            build = new CallScreeningService.CallResponse.Builder().build();
        } else {
            // Every blocking decision disallows the call and hides it from the call log and
            // notifications. Only REJECT also sets reject-call.
            switch (screeningResult) {
                case REJECT:
                    build = new CallScreeningService.CallResponse.Builder().setDisallowCall(true).setRejectCall(true).setSkipCallLog(true).setSkipNotification(true).build();
                    break;
                default:
                    build = new CallScreeningService.CallResponse.Builder().setDisallowCall(true).setRejectCall(false).setSkipCallLog(true).setSkipNotification(true).build();
                    break;
            }
        }
        // Each path builds exactly one response, and every screened call receives one.
        respondToCall(details, build);
    }
}
