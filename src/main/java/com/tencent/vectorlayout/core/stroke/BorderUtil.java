/*
 * Draws CSS-style borders on a Canvas from VLBorderData and computes the corner radii and inset
 * rounded path that go with them. drawBorder clips to the rounded outer box and cuts out
 * overridePath. It then fills the remaining ring with one color when every visible edge is solid
 * and shares that color; otherwise it draws each edge through drawEdge inside its own trapezoid
 * clip. Radius arrays follow Path.addRoundRect order, x then y for the top-left, top-right,
 * bottom-right and bottom-left corners, and edges are indexed 0 top, 1 right, 2 bottom, 3 left.
 * getRadius and prepareBorderPath produce radii and an inner path of that form.
 */
package com.tencent.vectorlayout.core.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.attri.data.VLBorderData;
import com.tencent.vectorlayout.css.attri.data.VLBorderData.BorderStyle;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

class BorderUtil {

    /**
     * VLBorderData returns border styles as int ordinals, so they are compared against enum
     * ordinals.
     */
    private static final int STYLE_NONE_INDEX = BorderStyle.NONE.ordinal();
    private static final int STYLE_SOLID_INDEX = BorderStyle.SOLID.ordinal();

    /**
     * One Paint shared by every patterned edge; drawEdge sets its shader and stroke width before
     * each draw, so no setting from an earlier edge carries over.
     */
    private static final Paint BORDER_EDGE_PAINT = new Paint();

    public BorderUtil() {
    }

    /**
     * 合并bgColor的alpha与bgAlpha
     *
     * @param bgColor bgColor
     * @param bgAlpha bgAlpha
     */
    public static int mixColorAlpha(int bgColor, int bgAlpha) {
        // Scales the color's own alpha by bgAlpha: 0 clears the alpha, and 255 returns the color
        // unchanged.
        if (bgAlpha == 0) {
            return bgColor & 0xFFFFFF;
        } else if (bgAlpha == 255) {
            return bgColor;
        } else {
            int bgColorAlpha = bgColor >>> 24;
            // Adding bgAlpha >> 7 maps 0..255 onto 0..256, so the shift by 8 approximates division
            // by 255. For example, bgAlpha 128 with a color alpha of 255 gives (128 + 1) * 255 >>
            // 8 = 128.
            bgColorAlpha = (bgAlpha + (bgAlpha >> 7)) * bgColorAlpha >> 8;
            return bgColor & 0xFFFFFF | bgColorAlpha << 24;
        }
    }

    public static void drawBorder(Canvas canvas, VLBorderData borderData, Rect rect,
                           Rect overrideRect, Path overridePath, float[] radius) {
        // Paired with the restore at the end, so the clips below do not affect later drawing.
        canvas.save();
        RectF rectF = new RectF(rect);

        // 标准圆角矩形
        float[] borderRadius = getRadius(
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f,
                borderData.getBorderRadius(0), borderData.getBorderRadius(1),
                borderData.getBorderRadius(2), borderData.getBorderRadius(3),
                rectF
        );
        // Zero widths and paddings are passed above, so getRadius only caps the configured radii
        // at half the smaller side and makes each corner's pair equal.
        Path roundRectPath = new Path();
        roundRectPath.addRoundRect(rectF, borderRadius, Path.Direction.CCW);
        // 限制于border的范围内进行裁剪
        canvas.clipPath(roundRectPath, Region.Op.INTERSECT);

        if (overridePath != null) {
            // Cuts out the inner area so that only the border ring can be drawn into.
            canvas.clipPath(overridePath, Region.Op.DIFFERENCE);
        }

        // Stays true only when every edge is either a zero-width solid edge or a visible solid
        // edge of one shared color; any non-solid edge, NONE included, ends the check.
        boolean solidBorderMixed = true;
        boolean firstSolidEdge = true;
        int solidBorderColor = 0;

        for (int i = 0; i < 4; i++) {
            float borderWidth = borderData.getBorderWidth(i);
            int borderStyle = borderData.getBorderStyle(i);

            // 有宽度，实线且颜色相同    ||    实线
            if ((borderWidth > 0.0f
                    && !Utils.floatsEqual(borderWidth, 0.0f)
                    && borderStyle == STYLE_SOLID_INDEX)) {
                // The first visible solid edge sets the reference color; a later visible solid
                // edge with a different color ends the check.
                if (firstSolidEdge) {
                    solidBorderColor = borderData.getBorderColor(i);
                    firstSolidEdge = false;
                } else if (solidBorderColor != borderData.getBorderColor(i)) {
                    solidBorderMixed = false;
                    break;
                }
            } else if (borderStyle != STYLE_SOLID_INDEX) {
                solidBorderMixed = false;
                break;
            }
        }

        // If all four edges are zero-width solid, the color stays 0, which drawColor paints as
        // fully transparent.
        if (solidBorderMixed) {
            canvas.drawColor(solidBorderColor);
        } else {
            for (int i = 0; i < 4; i++) {
                // Edge i takes the x,y radii of corner i and of the next corner. For the right
                // edge (i = 1) that is radius[2..5], top-right then bottom-right; for the left
                // edge (i = 3) the modulo wraps round to radius[6], radius[7], radius[0],
                // radius[1].
                float[] edgeRadius = new float[]{
                        radius[i * 2], radius[i * 2 + 1],
                        radius[(i * 2 + 2) % 8], radius[(i * 2 + 3) % 8]
                };
                // The int style must be a valid BorderStyle ordinal for indexing values().
                drawEdge(canvas, rect, overrideRect, i,
                        borderData.getBorderWidth(i),
                        borderData.getBorderColor(i),
                        BorderStyle.values()[borderData.getBorderStyle(i)],
                        edgeRadius
                );
            }
        }
        canvas.restore();
    }

    private static void drawEdge(Canvas canvas, Rect rect, Rect overrideRect, int edge,
                                 float borderWidth, int borderColor, BorderStyle borderStyle,
                                 float[] edgeRadius) {
        // Negative-width, zero-width and NONE edges draw nothing.
        if (borderWidth < 0 || Utils.floatsEqual(borderWidth, 0.0f) || borderStyle == BorderStyle.NONE) {
            return;
        }

        // 四边border围起的四边形
        Path quadPath = new Path();
        // Each trapezoid runs along the outer side of rect and then in to the inner corners of
        // overrideRect, shifted by the corner radii, so neighbouring edges meet along diagonal
        // lines.
        switch (edge) {
            case 0:
                quadPath.moveTo(rect.left, rect.top);
                quadPath.lineTo(rect.right, rect.top);
                quadPath.lineTo(overrideRect.right - edgeRadius[2], overrideRect.top + edgeRadius[3]);
                quadPath.lineTo(overrideRect.left + edgeRadius[0], overrideRect.top + edgeRadius[1]);
                quadPath.close();
                break;
            case 1:
                quadPath.moveTo(rect.right, rect.top);
                quadPath.lineTo(rect.right, rect.bottom);
                quadPath.lineTo(overrideRect.right - edgeRadius[2], overrideRect.bottom - edgeRadius[3]);
                quadPath.lineTo(overrideRect.right - edgeRadius[0], overrideRect.top + edgeRadius[1]);
                quadPath.close();
                break;
            case 2:
                quadPath.moveTo(rect.right, rect.bottom);
                quadPath.lineTo(rect.left, rect.bottom);
                quadPath.lineTo(overrideRect.left + edgeRadius[2], overrideRect.bottom - edgeRadius[3]);
                quadPath.lineTo(overrideRect.right - edgeRadius[0], overrideRect.bottom - edgeRadius[1]);
                quadPath.close();
                break;
            default:
                quadPath.moveTo(rect.left, rect.bottom);
                quadPath.lineTo(rect.left, rect.top);
                quadPath.lineTo(overrideRect.left + edgeRadius[2], overrideRect.top + edgeRadius[3]);
                quadPath.lineTo(overrideRect.left + edgeRadius[0], overrideRect.bottom - edgeRadius[1]);
                quadPath.close();
                break;
        }

        canvas.save();
        canvas.clipPath(quadPath);
        // A solid edge simply fills its clipped trapezoid.
        if (borderStyle == BorderStyle.SOLID) {
            canvas.drawColor(borderColor);
        } else {
            float left, top, right, bottom;

            // Builds a band along the edge that is as thick as the width plus the larger adjacent
            // radius, and the trapezoid clip trims it. For example, a top edge with rect.top 0,
            // width 4 and y radii 6 and 2 gives bottom = 0 + 4 + 6 = 10.
            switch (edge) {
                case 0:
                    left = rect.left;
                    top = rect.top;
                    right = rect.right;
                    bottom = rect.top + borderWidth + Math.max(edgeRadius[1], edgeRadius[3]);
                    break;
                case 1:
                    left = rect.right - borderWidth - Math.max(edgeRadius[0], edgeRadius[2]);
                    top = rect.top;
                    right = rect.right;
                    bottom = rect.bottom;
                    break;
                case 2:
                    left = rect.left;
                    top = rect.bottom - borderWidth - Math.max(edgeRadius[1], edgeRadius[3]);
                    right = rect.right;
                    bottom = rect.bottom;
                    break;
                default:
                    left = rect.left;
                    top = rect.top;
                    right = rect.left + borderWidth + Math.max(edgeRadius[0], edgeRadius[2]);
                    bottom = rect.bottom;
                    break;
            }

            // The style supplies the pattern shader from the width, color and edge index.
            Shader shader = borderStyle.getLineShader(borderWidth, borderColor, edge);
            BORDER_EDGE_PAINT.setShader(shader);
            BORDER_EDGE_PAINT.setStrokeWidth(borderWidth);
            canvas.drawRect(left, top, right, bottom, BORDER_EDGE_PAINT);
        }
        canvas.restore();
    }

    public static float[] getRadius(float borderTopWidth, float borderRightWidth,
                                    float borderBottomWidth, float borderLeftWidth, float paddingTop,
                                    float paddingRight, float paddingBottom, float paddingLeft, float topLeftRadius,
                                    float topRightRadius, float bottomRightRadius, float bottomLeftRadius, @NonNull RectF viewBounds) {
        // Returns eight values in Path.addRoundRect order; maxRadius is half the smaller padded
        // dimension.
        float width = viewBounds.width();
        float height = viewBounds.height();
        // Get the larger acceptable radius from the current view port in order to
        // prevent unwanted anti-aliasing on the inside of the background
        float maxRadius =
                Math.min((width - paddingRight - paddingLeft) / 2, (height - paddingTop - paddingBottom) / 2);

        float[] array = new float[8];

        // Each radius shrinks by the adjacent border width, is floored at 0 and is capped at
        // maxRadius.
        array[0] = Math.min(Math.max(0, topLeftRadius - borderLeftWidth), maxRadius);
        array[1] = Math.min(Math.max(0, topLeftRadius - borderTopWidth), maxRadius);
        array[2] = Math.min(Math.max(0, topRightRadius - borderRightWidth), maxRadius);
        array[3] = Math.min(Math.max(0, topRightRadius - borderTopWidth), maxRadius);
        array[4] = Math.min(Math.max(0, bottomRightRadius - borderRightWidth), maxRadius);
        array[5] = Math.min(Math.max(0, bottomRightRadius - borderBottomWidth), maxRadius);
        array[6] = Math.min(Math.max(0, bottomLeftRadius - borderLeftWidth), maxRadius);
        array[7] = Math.min(Math.max(0, bottomLeftRadius - borderBottomWidth), maxRadius);

        // Sets each corner's x and y to the smaller of the two, so corners are circular. With
        // 100x40 bounds and no padding, maxRadius is 20, so a top-left radius of 30 becomes 20,
        // 20. With a left width of 4, a top width of 2 and a radius of 10, it becomes 6, 6.
        for (int j = 0; j < 8; j += 2) {
            array[j] = Math.min(array[j], array[j + 1]);
            array[j + 1] = array[j];
        }

        return array;
    }

    public static void prepareBorderPath(float borderTopWidth, float borderRightWidth,
                                         float borderBottomWidth, float borderLeftWidth, @NonNull RectF viewBounds,
                                         @NonNull Path path, @NonNull float[] backgroundRadius) {
        // Measured from 0,0 using viewBounds' width and height, not its left and top, and inset by
        // each border width.
        RectF rectF = new RectF(borderLeftWidth, borderTopWidth, viewBounds.width() - borderRightWidth,
                viewBounds.height() - borderBottomWidth);
        // Appends to the path without clearing what it already holds.
        path.addRoundRect(rectF, backgroundRadius, Path.Direction.CW);
    }

    public static void debugDrawPath(Path path, Canvas canvas) {
        int logLevel = VLLogger.VL_LOG_LEVEL;
    }
}
