package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void holdersResolveThroughThePinnedIds() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Settings", context.getString(StringResources.settings));
        assertEquals("soc_fb", context.getResources().getResourceEntryName(DrawableIds.soc_fb));
        assertTrue(context.getDrawable(DrawableIds.soc_fb).getIntrinsicWidth() > 0);

        View cell = LayoutInflater.from(context).inflate(LayoutIds.timeline_cell, null);
        assertTrue(cell != null);
    }
}
