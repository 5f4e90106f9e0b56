/*
 * Keeps a view's border: a color, style and width for each side, and a radius for each corner.
 * Sides are indexed by the DIRECTION_* constants and corners by CORNER_* (0 to 3 each). Widths and
 * radii are YogaValues, so recompute converts them through a ratio provider before the getters
 * return pixels. needClip and needDraw read the converted numbers to decide whether clipping or
 * painting is needed. BorderStyle maps style names to enum values and builds the repeating shaders
 * for dashed and dotted lines.
 */
package com.tencent.vectorlayout.css.attri.data;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.YogaRatioClient;
import com.tencent.vectorlayout.css.YogaRatioProvider;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.Arrays;

public class VLBorderData implements YogaRatioClient {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_BOTTOM = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_ALL = 4;

    /**
     * Shared default: transparent, zero width and radius, style NONE. Its setters change it for
     * every holder.
     */
    public static final VLBorderData NO_BORDER = new VLBorderData();

    public static final String NONE_NAME = "none";
    public static final String SOLID_NAME = "solid";
    public static final String DASHED_NAME = "dashed";
    public static final String DOTTED_NAME = "dotted";

    /**
     * Stored in this class as its ordinal (NONE 0, SOLID 1, DASHED 2, DOTTED 3) in mBorderStyles.
     */
    public enum BorderStyle {
        NONE(NONE_NAME), SOLID(SOLID_NAME), DASHED(DASHED_NAME), DOTTED(DOTTED_NAME);

        private final String name;

        BorderStyle(String name) {
            this.name = name;
        }

        /**
         * A null or unknown name gives NONE; matching is case-sensitive.
         */
        public static BorderStyle fromName(String name) {
            if (name == null) {
                return NONE;
            }
            switch (name) {
                case SOLID_NAME:
                    return BorderStyle.SOLID;
                case DASHED_NAME:
                    return BorderStyle.DASHED;
                case DOTTED_NAME:
                    return BorderStyle.DOTTED;
                case NONE_NAME:
                default:
                    return BorderStyle.NONE;
            }
        }

        @Nullable
        public Shader getLineShader(float lineWidth, int lineColor, int direction) {
            // Both colors share the stop 0.5, so each repeat period is half lineColor and half
            // transparent with a hard edge. The dashed period is 6 widths (width 2 gives a 6 px
            // dash and a 6 px gap); the dotted period is 2 widths. Left and right sides repeat
            // vertically, top and bottom horizontally. DIRECTION_ALL or any other value gives
            // null.
            switch (this) {
                case DASHED: {
                    if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
                        return new LinearGradient(0, 0, 0, lineWidth * 6, new int[] {lineColor, 0}, new float[] { 0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    if (direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM) {
                        return new LinearGradient(0, 0, lineWidth * 6, 0, new int[] {lineColor, 0}, new float[] { 0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    return null;
                }
                case DOTTED: {
                    if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
                        return new LinearGradient(0, 0, 0, lineWidth * 2, new int[] {lineColor, 0}, new float[] { 0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    if (direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM) {
                        return new LinearGradient(0, 0, lineWidth * 2, 0, new int[] {lineColor, 0}, new float[] { 0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    return null;
                }
                case SOLID:
                case NONE:
                default:
                    return null;
            }
        }
    }

    public static final int DIRECTION_SIZE = 4;

    public static final int CORNER_TOP_LEFT = 0;
    public static final int CORNER_TOP_RIGHT = 1;
    public static final int CORNER_BOTTOM_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 3;

    private final int[] mBorderColors = new int[DIRECTION_SIZE];
    /**
     * Sized to 4 like the other arrays, but indexed by direction rather than by corner.
     */
    private final int[] mBorderStyles = new int[CORNER_BOTTOM_LEFT + 1];
    /**
     * Indexed by the CORNER_* constants, while widths, colors and styles use DIRECTION_*.
     */
    private final YogaValue[] mBorderRadii = new YogaValue[CORNER_BOTTOM_LEFT + 1];
    private final YogaValue[] mBorderWidths = new YogaValue[DIRECTION_SIZE];

    /**
     * Filling with the shared YogaValue.ZERO is harmless under recompute, because its ratio stays
     * 1.
     */
    public VLBorderData() {
        setBorderColors(0x00000000);
        setBorderRadiues(YogaValue.ZERO);
        setBorderWidths(YogaValue.ZERO);
        setBorderStyles(BorderStyle.NONE.ordinal());
    }

    /**
     * True if any side width or any corner radius is non-zero. Index i pairs a side with a corner
     * only because both arrays have 4 entries.
     */
    public boolean needClip() {
        for (int i = 0; i < mBorderWidths.length; i++) {
            final float widthValue = mBorderWidths[i].getValue();
            final float radiusValue = mBorderRadii[i].getValue();
            if (!Utils.floatsEqual(widthValue, 0)
                || !Utils.floatsEqual(radiusValue, 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when some side has both a non-zero width and a style other than NONE. Colors are
     * not checked, so a transparent border with a style still counts.
     */
    public boolean needDraw() {
        for (int i = 0; i < mBorderWidths.length; i++) {
            if (!Utils.floatsEqual(mBorderWidths[i].getValue(), 0) && mBorderStyles[i] != BorderStyle.NONE.ordinal()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void recompute(YogaRatioProvider ratioProvider) {
        // After a fill, an array can hold one object several times. Repeat calls on it find the
        // ratio unchanged and leave its value alone.
        for (YogaValue radius : mBorderRadii) {
            radius.recompute(ratioProvider);
        }
        for (YogaValue width : mBorderWidths) {
            width.recompute(ratioProvider);
        }
    }

    public int getBorderColor(int direction) {
        return mBorderColors[direction];
    }

    /**
     * The parameter is a CORNER_* index.
     */
    public float getBorderRadius(int direction) {
        return mBorderRadii[direction].getValue();
    }

    public int getBorderStyle(int direction) {
        return mBorderStyles[direction];
    }

    public float getBorderWidth(int direction) {
        return mBorderWidths[direction].getValue();
    }

    /**
     * Returns the live arrays, not copies, so writes by callers change this border.
     */
    public YogaValue[] getBorderWidths() {
        return mBorderWidths;
    }

    public YogaValue[] getDrawRadius() {
        return mBorderRadii;
    }

    public void setBorderColor(int direction, int value) {
        mBorderColors[direction] = value;
    }

    public void setBorderColors(int color) {
        Arrays.fill(mBorderColors, color);
    }

    /**
     * Puts the same instance in all four corners.
     */
    public void setBorderRadiues(YogaValue radius) {
        Arrays.fill(mBorderRadii, radius);
    }

    public void setBorderRadius(int position, YogaValue value) {
        mBorderRadii[position] = value;
    }

    public void setBorderStyle(int position, int value) {
        mBorderStyles[position] = value;
    }

    public void setBorderStyles(int style) {
        Arrays.fill(mBorderStyles, style);
    }

    public void setBorderWidth(int position, YogaValue value) {
        mBorderWidths[position] = value;
    }

    public void setBorderWidths(YogaValue width) {
        Arrays.fill(mBorderWidths, width);
    }

    /**
     * CSS order: top, right, bottom, left.
     */
    public void setBorderColors(int top, int right, int bottom, int left) {
        mBorderColors[DIRECTION_TOP] = top;
        mBorderColors[DIRECTION_RIGHT] = right;
        mBorderColors[DIRECTION_BOTTOM] = bottom;
        mBorderColors[DIRECTION_LEFT] = left;
    }

    /**
     * CSS order: top-left, top-right, bottom-right, bottom-left.
     */
    public void setBorderRadiues(YogaValue r1, YogaValue r2, YogaValue r3, YogaValue r4) {
        mBorderRadii[CORNER_TOP_LEFT] = r1;
        mBorderRadii[CORNER_TOP_RIGHT] = r2;
        mBorderRadii[CORNER_BOTTOM_RIGHT] = r3;
        mBorderRadii[CORNER_BOTTOM_LEFT] = r4;
    }

    public void setBorderStyles(int top, int right, int bottom, int left) {
        mBorderStyles[DIRECTION_TOP] = top;
        mBorderStyles[DIRECTION_RIGHT] = right;
        mBorderStyles[DIRECTION_BOTTOM] = bottom;
        mBorderStyles[DIRECTION_LEFT] = left;
    }

    public void setBorderWidths(YogaValue w1, YogaValue w2, YogaValue w3, YogaValue w4) {
        mBorderWidths[DIRECTION_TOP] = w1;
        mBorderWidths[DIRECTION_RIGHT] = w2;
        mBorderWidths[DIRECTION_BOTTOM] = w3;
        mBorderWidths[DIRECTION_LEFT] = w4;
    }
}
