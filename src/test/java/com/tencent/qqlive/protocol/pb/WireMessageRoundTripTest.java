/*
 * Checks that generated protocol messages survive an encode and decode through their ADAPTER,
 * including nested messages, repeated fields, negative ints, a float, a boolean and enums. It also
 * checks that enum values the generated enums do not know leave the field null on decode, without
 * losing the rest of the message. Each test builds a message or writes its bytes by hand, decodes
 * them, and compares fields or re-encoded bytes.
 */
package com.tencent.qqlive.protocol.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireMessageRoundTripTest {

    /**
     * Builds a video id from a type and a string id; it fills both the single id field and the
     * repeated id list below.
     */
    private static WTVideoId id(WTVideoIdType type, String value) {
        return new WTVideoId.Builder().video_type(type).str_id(value).build();
    }

    @Test
    public void nestedAndRepeatedFieldsComeBackEqual() throws Exception {
        // Sets fields of many kinds at once so that one round trip covers each kind: a nested
        // message, a two-element list, negative ints, a float, a boolean and enums.
        WTVideoInfo info = new WTVideoInfo.Builder()
                .video_id(id(WTVideoIdType.WT_VIDEOID_TYPE_VID, "v1"))
                .video_id_info(Arrays.asList(id(WTVideoIdType.WT_VIDEOID_TYPE_CID, "c1"),
                        id(WTVideoIdType.WT_VIDEOID_TYPE_LID, "l1")))
                .count_time(-1)
                .video_title("title")
                .time_offset(-5)
                .speed_ratio(1.5f)
                .skip_start_end(true)
                .live_info(new WTLiveVideoInfo.Builder().live_state(WTLiveState.WT_LIVE_STATE_BEFORE).build())
                .play_type(WTRoomPlayType.WT_ROOM_PLAY_TYPE_LIVE)
                .type(7)
                .build();

        byte[] bytes = WTVideoInfo.ADAPTER.encode(info);
        // The size computed ahead must equal the number of bytes actually written.
        assertEquals(bytes.length, WTVideoInfo.ADAPTER.encodedSize(info));
        WTVideoInfo back = WTVideoInfo.ADAPTER.decode(bytes);
        // Message equality compares field values, so this one check covers every field set above.
        assertEquals(info, back);
        // Order in the repeated field is checked apart from equality: the second element must
        // still be the l1 id.
        assertEquals(2, back.video_id_info.size());
        assertEquals("l1", back.video_id_info.get(1).str_id);
    }

    @Test
    public void unknownEnumValueIsKeptAsUnknownField() throws Exception {
        // tag 15 (play_type), varint 99: no such WTRoomPlayType
        byte[] bytes = ByteString.decodeHex("7863").toByteArray();
        // Decoding the unknown value must not throw, and the typed field reads as null.
        WTVideoInfo back = WTVideoInfo.ADAPTER.decode(bytes);
        assertNull(back.play_type);
        // Re-encoding gives back the exact input bytes, which shows the unknown value was kept
        // rather than dropped.
        assertEquals(ByteString.of(bytes), ByteString.of(WTVideoInfo.ADAPTER.encode(back)));
    }

    @Test
    public void unknownFloatCardTypeKeepsTheCard() throws Exception {
        // tag 1 (card_type), varint 99: no such AdFloatCardEntityType; tag 6 (card_title) "t"
        byte[] bytes = ByteString.decodeHex("0863320174").toByteArray();
        // An unknown value in the first field must not stop the decode, because card_title comes
        // after it and is still read.
        AdFloatCardEntity back = AdFloatCardEntity.ADAPTER.decode(bytes);
        assertNull(back.card_type);
        assertEquals("t", back.card_title);
    }
}
