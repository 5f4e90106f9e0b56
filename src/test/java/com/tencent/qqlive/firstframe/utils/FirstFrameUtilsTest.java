/*
 * Registers a test FirstFrameType with FirstFrameManager and feeds buffers to
 * FirstFrameUtils.decodeFirstFrame to see how a FirstFrame's status, bytes and detail info are
 * filled in. The type claims any buffer starting with 'T' and decodes only once at least three
 * bytes are present. The same frame therefore moves from NEEDMOREDATA to SUCCESS as the data
 * grows, while a buffer starting with 'X' is reported as unsupported.
 */
package com.tencent.qqlive.firstframe.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.qqlive.firstframe.FirstFrame;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.type.FirstFrameType;

import org.junit.Test;

public class FirstFrameUtilsTest {

    @Test
    public void registeredTypeDecodesFirstFrameAndUnknownDataIsNotSupported() {
        FirstFrameManager.addFirstFrameSupportType(new FirstFrameType("TEST_ANIM") {
            @Override
            public boolean parseHeader(byte[] buffer) {
                return buffer.length > 0 && buffer[0] == 'T';
            }

            @Override
            public byte[] decodeFirstFrameForArray(byte[] buffer, int width, int height) {
                // Returning null for short input leaves the frame waiting for more data. For {'T',
                // 1, 2} the result is {1, 2}.
                return buffer.length < 3 ? null : new byte[]{buffer[1], buffer[2]};
            }
        });

        FirstFrame frame = new FirstFrame(10, 10);
        // With only two bytes the decoder returns null, so the frame stays at NEEDMOREDATA.
        FirstFrameUtils.decodeFirstFrame(new byte[]{'T', 1}, frame);
        assertEquals(FirstFrame.status.NEEDMOREDATA, frame.getStatus());
        FirstFrameUtils.decodeFirstFrame(new byte[]{'T', 1, 2}, frame);
        assertEquals(FirstFrame.status.SUCCESS, frame.getStatus());
        assertArrayEquals(new byte[]{1, 2}, frame.getFirstFrameBytes());
        // receiverDataSize equals the length of the latest buffer, 3.
        assertEquals(3, frame.getDetailInfo().receiverDataSize);

        FirstFrame unknown = new FirstFrame(10, 10);
        FirstFrameUtils.decodeFirstFrame(new byte[]{'X', 1, 2}, unknown);
        assertFalse(unknown.isSupport());
    }
}
