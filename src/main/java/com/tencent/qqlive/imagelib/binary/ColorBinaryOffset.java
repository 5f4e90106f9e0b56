/*
 * Holds three immutable float factors, one each for red, green and blue, plus a shared instance
 * and a readable string form.
 */
package com.tencent.qqlive.imagelib.binary;

public class ColorBinaryOffset {

    public ColorBinaryOffset(float redOffset, float greenOffset, float blueOffset) {
        this.redOffset = redOffset;
        this.greenOffset = greenOffset;
        this.blueOffset = blueOffset;
    }

    /**
     * Shared instance with every factor set to 1.
     */
    public static ColorBinaryOffset NO_OP = new ColorBinaryOffset(1F, 1F, 1F);

    public final float redOffset;

    public final float greenOffset;

    public final float blueOffset;

    @Override
    public String toString() {
        return "ColorBinaryOffset{" +
                "redOffset=" + redOffset +
                ", greenOffset=" + greenOffset +
                ", blueOffset=" + blueOffset +
                '}';
    }
}
