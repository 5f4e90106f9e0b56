package com.tencent.vigx.dynamicrender.style;

import com.tencent.vigx.dynamicrender.color.Color;
import com.tencent.vigx.dynamicrender.helper.RectF;

/**
 * Linear gradient background. The degree gives the direction (0 = left to right, 90 = top to
 * bottom); the start and end points lie on the line through the rect's centre, at the rect's edge
 * in that direction.
 */
public class GradientStyle extends UiStyle {
    private String startColor;
    private String endColor;
    private float degree;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public String getStartColor() {
        return startColor;
    }

    public void setStartColor(String startColor) {
        String defaultColor = Color.getDefaultColor(startColor);
        this.startColor = defaultColor == null ? startColor : defaultColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public void setEndColor(String endColor) {
        String defaultColor = Color.getDefaultColor(endColor);
        this.endColor = defaultColor == null ? endColor : defaultColor;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void updateGradientRect(RectF rect) {
        if (rect == null) {
            return;
        }
        float cx = (rect.left + rect.right) / 2;
        float cy = (rect.top + rect.bottom) / 2;
        double rad = Math.toRadians(degree);
        float dx = (float) Math.cos(rad);
        float dy = (float) Math.sin(rad);
        // Half length of the projection of the rect onto the direction.
        float half = (Math.abs(dx) * rect.width() + Math.abs(dy) * rect.height()) / 2;
        startX = cx - dx * half;
        startY = cy - dy * half;
        endX = cx + dx * half;
        endY = cy + dy * half;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
