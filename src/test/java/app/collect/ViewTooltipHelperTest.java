package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import widget.TooltipPopup;

@RunWith(RobolectricTestRunner.class)
public class ViewTooltipHelperTest {
    @Test
    public void setsAndClearsTheTooltip() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewTooltipHelper.setTooltip(view, "Delete");
        assertEquals("Delete", view.getTooltipText());
        ViewTooltipHelper.setTooltip(view, null);
        assertNull(view.getTooltipText());
    }

    @Test
    public void belowApi26APopupShowsOnLongClickAndClears() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            View view = new View(activity);
            activity.setContentView(view);
            ViewTooltipHelper.setTooltip(view, "Delete");
            view.performLongClick();
            assertSame(view, TooltipPopup.activeHandler.anchor);
            ViewTooltipHelper.setTooltip(view, "");
            assertNull(TooltipPopup.activeHandler);
            assertFalse(view.isLongClickable());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
