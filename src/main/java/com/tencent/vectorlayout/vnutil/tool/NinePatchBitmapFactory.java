package com.tencent.vectorlayout.vnutil.tool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a NinePatchDrawable from a plain bitmap: the pixels from startX to endX and from startY
 * to endY stretch, the rest keeps its size.
 */
public class NinePatchBitmapFactory {

    // Region colour of the serialized chunk meaning "not a solid colour".
    private static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable createNinePatchWithCapInsets(Resources res, Bitmap bitmap,
            final int startX, final int endX, final int startY, final int endY, String srcName) {
        List<Range> xRanges = new ArrayList<Range>() {
            {
                add(new Range(startX, endX));
            }
        };
        List<Range> yRanges = new ArrayList<Range>() {
            {
                add(new Range(startY, endY));
            }
        };
        byte[] chunk = createChunk(xRanges, yRanges);
        return new NinePatchDrawable(res, bitmap, chunk, new Rect(), srcName);
    }

    /**
     * The chunk layout that NinePatch reads: a flag byte, the div and colour counts, two unused
     * offsets, the four paddings, an unused offset, then the x divs, y divs and region colours.
     */
    private static byte[] createChunk(List<Range> xRanges, List<Range> yRanges) {
        int xDivs = xRanges.size() * 2;
        int yDivs = yRanges.size() * 2;
        int colors = (xDivs + 1) * (yDivs + 1);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 * 7 + 4 * (xDivs + yDivs + colors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs);
        buffer.put((byte) yDivs);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        // paddings left, right, top, bottom
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (Range range : xRanges) {
            buffer.putInt(range.start);
            buffer.putInt(range.end);
        }
        for (Range range : yRanges) {
            buffer.putInt(range.start);
            buffer.putInt(range.end);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    private static class Range {
        final int start;
        final int end;

        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
