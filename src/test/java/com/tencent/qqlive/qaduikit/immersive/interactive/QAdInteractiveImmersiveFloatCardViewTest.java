/*
 * Checks that a float card in the optimization style binds an item that has a title but no
 * subtitle, and that the title appears in the card's title view. UtilsConfig is set with the
 * application before the view is built.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.UtilsConfig;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The immersive float card binds an ad in the optimization style. */
@RunWith(RobolectricTestRunner.class)
public class QAdInteractiveImmersiveFloatCardViewTest {

    @Test
    public void optimizationStyleCardWithoutSubtitleBinds() {
        Context context = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(context, false, 1, "1");
        // The item is made from "Poster" and three nulls, and no subtitle is ever set, which is
        // the case under test.
        QAdImmersiveItem item = new QAdImmersiveItem("Poster", null, null, null);
        item.setFloatCardTitle("Shop");
        // Selects the optimization style, which is the branch this test covers.
        item.setUseOptimizationThemeStyle(true);

        QAdInteractiveImmersiveFloatCardView card = new QAdInteractiveImmersiveFloatCardView(context);
        card.setData(item);

        assertEquals("Shop", ((TextView) card.findViewById(R.id.immersive_float_card_title)).getText().toString());
    }
}
