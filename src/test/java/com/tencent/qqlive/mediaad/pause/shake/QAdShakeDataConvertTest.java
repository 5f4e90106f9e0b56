/*
 * Builds the mock pause light-interaction info, sends it through jce serialization and back, then
 * converts the received copy and checks the shake fields and the guide style.
 */
package com.tencent.qqlive.mediaad.pause.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo;
import com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pause shake settings sent as jce reach the shake controller's pb item, also after a round
 * trip through the wire format.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdShakeDataConvertTest {

    @Test
    public void shakeSettingsSurviveWireAndConversion() {
        AdPauseLightInteractionInfo sent = QAdShakeDataConvert.INSTANCE.mockPauseLightInteractionInfo();
        // Writes the mock to bytes and reads it into a new object, so the check covers only fields
        // that survive the wire format.
        JceOutputStream out = new JceOutputStream();
        sent.writeTo(out);
        AdPauseLightInteractionInfo received = new AdPauseLightInteractionInfo();
        received.readFrom(new JceInputStream(out.toByteArray()));

        AdShakeLightInteractionItem item =
                QAdShakeDataConvert.INSTANCE.convertShakeItem(received).shake_item;
        assertNotNull(item);
        // The expected values are the ones the mock sets; each one must pass both the round trip
        // and the conversion.
        assertEquals(Integer.valueOf(2), item.shake_times);
        assertEquals(Integer.valueOf(300), item.shake_acceleration);
        assertEquals(1.0f, item.shake_accelerate_factory.factory_z, 0f);
        assertEquals(Integer.valueOf(3000), item.common_item.start_time);
        assertEquals("#ff6022", item.icon_background_color);
        assertEquals(2, QAdShakeDataConvert.INSTANCE.getGuideStyle(received));
    }
}
