/*
 * Declares a first-frame type named "SHARPP_ANIM". Its first-frame decode and its header test both
 * delegate to SharpPUtils, and the decode passes data, offset and length straight through.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import com.tencent.qqlive.firstframe.type.FirstFrameType;
import com.tencent.sharpP.SharpPUtils;

public class VBSharpPFirstFrameType extends FirstFrameType {
    public VBSharpPFirstFrameType(){
        super("SHARPP_ANIM");
    }

    @Override
    public byte[] decodeFirstFrameForArray(byte[] data, int offset, int length) throws Throwable {
        return SharpPUtils.decodeFirstFrameForArray(data, offset, length);
    }

    @Override
    public boolean parseHeader(byte[] data) {
        if (data == null) {
            return false;
        }
        boolean isGif = false;
        try {
            // Null input, a false check, or any Throwable from the check (Errors included) all
            // make parseHeader answer false.
            isGif = SharpPUtils.isSharpPAnim(data);
        } catch (Throwable e) {
            e.printStackTrace();
            isGif = false;
        }
        return isGif;
    }
}
