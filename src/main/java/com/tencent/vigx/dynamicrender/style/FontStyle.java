/*
 * Holds text drawing values on top of the inherited UiStyle fields: a size in real units, a
 * colour, a family and an int weight. The constructor sets the inherited alpha to 255.
 */
package com.tencent.vigx.dynamicrender.style;

import com.tencent.vigx.dynamicrender.color.Color;

/**
 * Text style: size in real units, colour, family and weight.
 */
public class FontStyle extends UiStyle {
    private float fontSize;
    private String fontColor;
    private String fontFamily;
    private int fontWeight;

    public FontStyle() {
        alpha = 255;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        // A colour name that Color.getDefaultColor maps is stored as its mapped value; any other
        // text is stored as given.
        String defaultColor = Color.getDefaultColor(fontColor);
        this.fontColor = defaultColor == null ? fontColor : defaultColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }
}
