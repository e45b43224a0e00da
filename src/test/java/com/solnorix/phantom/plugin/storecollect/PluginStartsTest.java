/*
 * Robolectric smoke test for the plugin. It checks that the runtime builds the plugin's
 * application class and that PluginInfo holds the expected id and version fields. It then checks
 * that the collected-store list screen starts and shows its title.
 */
package com.solnorix.phantom.plugin.storecollect;

import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.activity.CollectedHcbStoresListActivity;
import com.solnorix.phantom.plugin.storecollect.app.PluginApplication;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.app.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginStartsTest {

    @Test
    public void pluginStartsAndOpensTheStoreList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PluginApplication);
        assertEquals("com.solnorix.phantom.plugin.storecollect", PluginInfo.applicationId);
        assertEquals("1.0.5", PluginInfo.versionName);
        assertEquals(10005, PluginInfo.versionCode);

        CollectedHcbStoresListActivity activity = Robolectric.buildActivity(CollectedHcbStoresListActivity.class).setup().get();
        // The title TextView is looked up inside the title_bar view. Both ResourceIds ids must
        // therefore resolve in the store list's layout, or this line throws a NullPointerException
        // before the assertion.
        TextView title = (TextView) activity.findViewById(ResourceIds.IdRes.title_bar).findViewById(ResourceIds.IdRes.title);
        assertEquals("网点列表", title.getText().toString());
    }
}
