package com.tencent.qqlive.firstframe.type;

/**
 * One animated image format whose first frame can be decoded on its own: it recognises the format
 * from the header bytes and decodes the first frame to encoded image bytes. The name is the image
 * format's name.
 */
public abstract class FirstFrameType {
    private final String name;

    public FirstFrameType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean parseHeader(byte[] buffer);

    /**
     * @return the encoded first frame, or null while the buffer does not hold a whole frame yet
     */
    public abstract byte[] decodeFirstFrameForArray(byte[] buffer, int width, int height) throws Throwable;

    @Override
    public String toString() {
        return name;
    }
}
