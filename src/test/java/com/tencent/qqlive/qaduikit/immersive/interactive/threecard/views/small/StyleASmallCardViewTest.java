/*
 * Checks that a style-A small card shows up when played with its main show animation. The card is
 * built from an entity that has only a style and a title. It comes from
 * QAdImmersiveThreeCardEntityPopViewUtils.createSmallCardView, and then setData, onPopReset and
 * showWithAnimation run in that order.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardStyle;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qadutils.QAdImmersiveThreeCardEntityPopViewUtils;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The style-A small card of the immersive three-card ad. */
@RunWith(RobolectricTestRunner.class)
public class StyleASmallCardViewTest {

    @Test
    public void cardWithoutActionButtonShows() {
        Context context = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(context, false, 1, "1");
        // The entity carries no action button, so the card must show without one.
        AdFloatCardEntity entity = new AdFloatCardEntity.Builder()
                .card_style(AdFloatCardStyle.STYLE_SMALL_CARD_A).card_title("Shop").build();
        AbstractQAdImmersiveEntityPopView card = QAdImmersiveThreeCardEntityPopViewUtils.createSmallCardView(entity, context);
        card.setData(new QAdImmersiveItem("Poster", null, null, null), entity);
        // Resetting before the show makes the show start from the reset state.
        card.onPopReset();

        card.showWithAnimation(card.getShowAnimationMain());

        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
