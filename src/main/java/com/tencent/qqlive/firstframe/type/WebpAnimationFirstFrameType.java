/*
 * Recognises animated WebP data by stepping byte by byte through the RIFF container header and
 * testing the animation bit of the VP8X flags. Decoding of the first frame is handed to WebPUtils,
 * which returns that frame as PNG bytes, or null when there is no frame. The type registers itself
 * under FirstFrameManager.WEBP_ANIMATED.
 */
package com.tencent.qqlive.firstframe.type;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.utils.FirstFrameUtils;
import com.tencent.qqlive.firstframe.webp.WebPUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @action 动态 webp
 **/
public class WebpAnimationFirstFrameType extends FirstFrameType {

    // 0000 0010 表示动图的标志位
    public static final int WEBP_EXTENDED_ANIM_FLAG = 2;

    public WebpAnimationFirstFrameType() {
        super(FirstFrameManager.WEBP_ANIMATED);
    }

    @Override
    public boolean parseHeader(byte[] buffer) {
        return isWebpAnimation(buffer);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public byte[] decodeFirstFrameForArray(byte[] buffer, int width, int height) throws Throwable {
        return WebPUtils.decodeFirstFrameForArray(buffer, width, height);
    }

    /**
     * Reads from a read-only view starting at position 0, so the caller's array cannot be written
     * through it. A read past the end yields -1, which as a char matches none of the four-letter
     * tags.
     */
    public static boolean isWebpAnimation(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
        asReadOnlyBuffer.position(0);
        asReadOnlyBuffer.order(ByteOrder.LITTLE_ENDIAN);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append((char) FirstFrameUtils.read16Bit(asReadOnlyBuffer));
        }
        // RIFF webp容器
        if (!"RIFF".equals(sb.toString())) {
            return false;
        }
        // Skips the four-byte RIFF size field, which sits between the RIFF and WEBP tags.
        FirstFrameUtils.skip(asReadOnlyBuffer, 4);
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb1.append((char) FirstFrameUtils.read16Bit(asReadOnlyBuffer));
        }
        if (!"WEBP".equals(sb1.toString())) {
            return false;
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb2.append((char) FirstFrameUtils.read16Bit(asReadOnlyBuffer));
        }
        if (!"VP8X".equals(sb2.toString())) {
            return false;
        }
        // Skips the four-byte VP8X chunk size, so the next byte read is the feature flags byte.
        FirstFrameUtils.skip(asReadOnlyBuffer, 4);
        int firstByte = FirstFrameUtils.read16Bit(asReadOnlyBuffer);
        // For example, flags 0x12 give 0x12 & 2 = 2, so the data counts as animated; flags 0x10
        // give 0, so it does not.
        if ((firstByte & WEBP_EXTENDED_ANIM_FLAG) != 0) {
            return true;
        }
        return false;
    }
}
