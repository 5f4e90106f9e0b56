/*
 * Checks that an immersive-poster feed info, after an encode-and-decode round trip through the
 * AdFeedInfo adapter, is turned by QAdImmersiveViewDataHelper into an item whose float card
 * entities, poster URL, style and immersive type match what was built. Each card entity has its
 * own type and a distinct delay value, so each assertion shows which entity landed in which slot.
 */
package com.tencent.qqlive.immersivead;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.protocol.pb.AdFloatCardInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardStyle;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdImmersiveType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QAdImmersiveViewDataHelperTest {

    /**
     * Builds a float card entity of the given type whose show delay also serves as a marker that
     * the assertions read back.
     */
    private static AdFloatCardEntity entity(AdFloatCardEntityType type, int delay) {
        return new AdFloatCardEntity.Builder().card_type(type).card_delay_show_time(delay).build();
    }

    /** A feed info read from the wire gives the immersive item its float card slots, style and type. */
    @Test
    public void createImmersiveItemFromWireFeedInfo() throws Exception {
        AdFloatCardInfo.Builder card = new AdFloatCardInfo.Builder().cardTitle("title");
        card.cardPosterUrl = "http://poster";
        card.cardStyle = AdFloatCardStyle.STYLE_IMMERSIVE_WHITE_BG;
        // The three vertical entities are added out of slot order (small, idle, big) with delays
        // 2, 1, 3, so the getters must pick by card type, not by list position.
        card.cardEntity.addAll(Arrays.asList(entity(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_SMALL, 2),
                entity(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_IDLE, 1),
                entity(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_BIG, 3)));
        card.horizontalCardEntity.add(entity(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_BIG, 4));
        AdImmersivePoster poster = new AdImmersivePoster.Builder().float_card_info(card.build())
                .immersive_type(AdImmersiveType.AD_IMMERSIVE_TYPE_Form).build();
        AdFeedInfo sent = new AdFeedInfo.Builder().data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER)
                .data(PBParseUtils.makeAny(AdImmersivePoster.class, poster)).build();
        // Encoding and decoding through the adapter makes the helper read the poster from wire
        // bytes inside the packed data field rather than from the built objects.
        AdFeedInfo received = AdFeedInfo.ADAPTER.decode(AdFeedInfo.ADAPTER.encode(sent));

        QAdImmersiveItem item = new QAdImmersiveViewDataHelper(received).createImmersiveItem();

        assertEquals(1, (int) item.getIdleFloatCardEntity().card_delay_show_time);
        assertEquals(2, (int) item.getSmallFloatCardEntity().card_delay_show_time);
        assertEquals(3, (int) item.getBigFloatCardEntity().card_delay_show_time);
        // The horizontal entity list is kept apart from the vertical slots; its only element
        // carries delay 4.
        assertEquals(4, (int) item.getHorizontalCardEntity().get(0).card_delay_show_time);
        assertEquals("http://poster", item.getFloatCardPosterUrl());
        // The enum values set above come back as plain ints: 1 for the white-background style and
        // 2 for the form type.
        assertEquals(1, item.getAdFloatCardStyle());
        assertEquals(2, item.getImmersiveType());
    }
}
