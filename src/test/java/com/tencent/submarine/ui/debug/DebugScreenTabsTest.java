/*
 * Builds the debug activity from an intent that carries a key from DebugAccessExt.genCKey and a
 * devState extra. Robolectric runs it through setup, and the test then finds the tab layout by
 * view id to check the tab count, the first tab's title and its selected background colour.
 */
package com.tencent.submarine.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.tencent.submarine.R;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business_debug.DebugAccessExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The debug screen, opened as the search box opens it, shows its tab menu with the first tab selected. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DebugScreenTabsTest {

    @Test
    public void tabsShow() {
        // The key is whatever genCKey produces, not a fixed string, and the isFinishing check
        // below shows the activity accepted it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugTestActivity.class)
                .putExtra("ckey", DebugAccessExt.genCKey())
                .putExtra("devState", "0");
        DebugTestActivity activity = Robolectric.buildActivity(DebugTestActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        VerticalTabLayout tabs = activity.findViewById(R.id.tablayout_menu);
        // Exactly one tab is expected, so every lookup below reads index 0.
        assertEquals(1, tabs.getTabCount());
        assertEquals("日志管理", ((TextView) tabs.getTabAt(0).findViewById(R.id.tabview_title)).getText().toString());
        // The selected state is read as a plain ColorDrawable on the tab's content view, so the
        // cast fails if that background is any other drawable type.
        ColorDrawable selected = (ColorDrawable) tabs.getTabAt(0).findViewById(R.id.tabview_content).getBackground();
        assertNotNull(selected);
        assertEquals(activity.getColor(R.color.personal_center_tab_selected), selected.getColor());
    }
}
