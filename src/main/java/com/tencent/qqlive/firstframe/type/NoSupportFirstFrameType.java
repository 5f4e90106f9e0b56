package com.tencent.qqlive.firstframe.type;

/**
 * Given to data that no registered type recognised; such data has no first frame to decode.
 */
public class NoSupportFirstFrameType extends FirstFrameType {
    public static final String NO_SUPPORT = "NO_SUPPORT";

    public NoSupportFirstFrameType() {
        super(NO_SUPPORT);
    }

    @Override
    public boolean parseHeader(byte[] buffer) {
        return false;
    }

    @Override
    public byte[] decodeFirstFrameForArray(byte[] buffer, int width, int height) throws Throwable {
        throw new UnsupportedOperationException("no first frame support for this format");
    }
}
