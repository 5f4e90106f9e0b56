// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPSubtitleFrameBuffer {
    /** The subtitle image's size and its planes (ARGB bytes in the first). */
    public int srcWidth;
    public int srcHeight;
    public byte[][] data;

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    public byte[][] getData() {
        return data;
    }
}
