package com.example.kidguard;

import app.channel.AppUsageSession;

/** A Runnable whose body is picked by kind; only kind 10 is built. */
public final class LimitChecker implements Runnable {
    /** Kind 10: period of the time-limit check; the warning bands are one minute wide. */
    private static final long LIMIT_CHECK_PERIOD_MS = 30000;

    public final Object target;
    public final int kind;

    public LimitChecker(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 10: the periodic time-limit check of the app in front, posted again each time.
        KidGuardAccessibilityService service = (KidGuardAccessibilityService) this.target;
        AppUsageSession session = KidGuardAccessibilityService.currentSession;
        if (session != null) {
            KidGuardAccessibilityService.checkTimeLimit(service, session.packageName);
        }
        service.handler.postDelayed(this, LIMIT_CHECK_PERIOD_MS);
    }
}
