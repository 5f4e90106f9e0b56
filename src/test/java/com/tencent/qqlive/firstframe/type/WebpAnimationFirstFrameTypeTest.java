/*
 * Checks WebpAnimationFirstFrameType.parseHeader against 30-byte buffers built by header(). The
 * only buffer accepted is a RIFF/WEBP container whose chunk is VP8X and whose flags byte has the
 * 0x02 animation bit set. A cleared bit, a VP8L chunk and a broken RIFF tag are each rejected.
 */
package com.tencent.qqlive.firstframe.type;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class WebpAnimationFirstFrameTypeTest {

    /**
     * Writes "RIFF" at 0, "WEBP" at 8, the chunk tag at 12 and the flags at 20, which is where a
     * VP8X chunk's flags sit in the WebP layout. The size fields stay zero.
     */
    private static byte[] header(String chunk, int flags) {
        byte[] b = new byte[30];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 4);
        System.arraycopy("WEBP".getBytes(StandardCharsets.US_ASCII), 0, b, 8, 4);
        System.arraycopy(chunk.getBytes(StandardCharsets.US_ASCII), 0, b, 12, 4);
        b[20] = (byte) flags;
        return b;
    }

    @Test
    public void onlyExtendedWebpWithAnimationFlagIsTaken() {
        WebpAnimationFirstFrameType type = new WebpAnimationFirstFrameType();
        // 0x12 keeps the 0x02 bit and 0x10 drops it, so only the first of these two passes.
        assertTrue(type.parseHeader(header("VP8X", 0x12)));
        assertFalse(type.parseHeader(header("VP8X", 0x10)));
        assertFalse(type.parseHeader(header("VP8L", 0x02)));
        byte[] notRiff = header("VP8X", 0x02);
        notRiff[0] = 'X';
        assertFalse(type.parseHeader(notRiff));
    }
}
