package com.tencent.qqlive.mediaad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdLiveCornerInfoFromM3u8Test {

    /** The tag name is skipped, names match loosely, and a quoted value keeps its commas. */
    @Test
    public void parsesAttributeList() {
        QAdLiveCornerInfoFromM3u8 info = QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(
                "#EXT-X-QQ-LIVE-AD:SEQID=42,EVENT-ID=10001,eventMsg=\"a,b=c\",ENCRYPT=1");

        assertEquals("42", info.seqId);
        assertEquals("10001", info.eventId);
        assertEquals("a,b=c", info.eventMsg);
        assertEquals("1", info.encrypt);
    }

    /** A tag without an event id, or an empty one, gives no event. */
    @Test
    public void tagWithoutEventIsNull() {
        assertNull(QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo("SEQID=1,ENCRYPT=0"));
        assertNull(QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(""));
    }
}
