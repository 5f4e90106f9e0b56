/*
 * Holds an image's stretchable region: a start and a length on each axis, returned either raw or
 * multiplied by a scale factor. A start of NO_STRETCH on either axis marks the image as not
 * stretchable, and EMPTY is such an instance built by the no-argument constructor.
 */
package com.tencent.vectorlayout.css.attri.data;

public class VLImageData {
    public final static VLImageData EMPTY = new VLImageData();
    /**
     * Sentinel start value; isStretchable needs both starts to be above it.
     */
    public final static int NO_STRETCH = -1;

    private final int mStretchXStart;
    private final int mStretchXLength;
    private final int mStretchYStart;
    private final int mStretchYLength;

    public VLImageData() {
        // Both starts become NO_STRETCH and, through the two-argument constructor, both lengths
        // become 1.
        this(NO_STRETCH, NO_STRETCH);
    }

    public VLImageData(int xStart, int xLength, int yStart, int yLength) {
        mStretchXStart = xStart;
        mStretchXLength = xLength;
        mStretchYStart = yStart;
        mStretchYLength = yLength;
    }

    public VLImageData(int xStart, int yStart) {
        mStretchXStart = xStart;
        mStretchXLength = 1;
        mStretchYStart = yStart;
        mStretchYLength = 1;
    }

    public int getStretchXLength() {
        return mStretchXLength;
    }

    public int getStretchXLength(int scale) {
        // A length of exactly 1 is returned unscaled: length 3 at scale 2 gives 6, but length 1 at
        // scale 2 stays 1.
        return mStretchXLength != 1 ? mStretchXLength * scale : mStretchXLength;

    }

    public int getStretchXStart() {
        return mStretchXStart;
    }

    public int getStretchXStart(int scale) {
        // Starts are always scaled, so start 4 at scale 2 gives 8.
        return mStretchXStart * scale;
    }

    public int getStretchYLength() {
        return mStretchYLength;
    }

    public int getStretchYLength(int scale) {
        return mStretchYLength != 1 ? mStretchYLength * scale : mStretchYLength;
    }

    public int getStretchYStart() {
        return mStretchYStart;
    }

    public int getStretchYStart(int scale) {
        return mStretchYStart * scale;
    }

    public boolean isStretchable() {
        return mStretchXStart > NO_STRETCH && mStretchYStart > NO_STRETCH;
    }

    public String toJsonString() {
        return "{"
                + "startX=" + mStretchXStart
                + ",lengthX=" + mStretchXLength
                + ",startY=" + mStretchYStart
                + ",lengthY=" + mStretchYLength
                + "}";
    }

    @Override
    public String toString() {
        return "VNImageData{" +
                "mStretchXStart=" + mStretchXStart +
                ", mStretchXLength=" + mStretchXLength +
                ", mStretchYStart=" + mStretchYStart +
                ", mStretchYLength=" + mStretchYLength +
                '}';
    }
}
