/*
 * A Robolectric test of RitListAdapter. It builds the row for the second item and checks its name
 * text, then clicks the row root and checks that the started Intent targets ToolRitDetailActivity.
 * Finally it launches that activity from the Intent and checks that it shows the item's info
 * string.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.RitItem;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.tencent.videolite.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RitListAdapterTest {

    @Test
    public void tappingASlotOpensItsDetailScreenWithItsInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RitListAdapter adapter = new RitListAdapter(host, Arrays.asList(
                new RitItem("splash", "id=1 type=splash"), new RitItem("feed", "id=2 type=feed")));
        // Position 1 selects the second RitItem, "feed", and the FrameLayout serves as the parent
        // for inflating the row.
        View row = adapter.getView(1, null, new FrameLayout(host));
        assertEquals("feed", ((TextView) row.findViewById(R.id.tools_rit_item_name)).getText().toString());

        row.findViewById(R.id.tools_rit_item_root).performClick();
        // Robolectric records started activities instead of launching them, so this returns the
        // Intent fired by the click.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ToolRitDetailActivity.class.getName(), started.getComponent().getClassName());

        // Building the detail activity from the captured Intent hands it whatever the adapter put
        // in that Intent.
        ToolRitDetailActivity detail = Robolectric.buildActivity(ToolRitDetailActivity.class, started).setup().get();
        assertEquals("id=2 type=feed", ((TextView) detail.findViewById(R.id.tools_rit_info)).getText().toString());
    }
}
