package app.collect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    @Test
    public void checksTheManifestsRequests() {
        // The application hands its context on at start.
        Context context = AppContextHolder.appContext;
        assertTrue(PermissionChecker.hasPermission(context, "android.permission.POST_NOTIFICATIONS"));
        assertFalse(PermissionChecker.hasPermission(context, "android.permission.READ_CONTACTS"));
    }
}
