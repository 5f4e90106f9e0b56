package com.tencent.qqlive.modules.vb.image.impl.format;

import com.tencent.sharpP.SharpPDecoder;

/**
 * Creates a new SharpP decoder; each decoder holds one native handle, so callers never share one.
 */
public class VBSharpPDecoderFactory {
    public static SharpPDecoder create() {
        return new SharpPDecoder();
    }
}
