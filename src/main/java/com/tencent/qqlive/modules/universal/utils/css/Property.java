package com.tencent.qqlive.modules.universal.utils.css;

/**
 * 针对View的所有样式常量
 *
 */
public class Property {

    /**
     * 字体大小
     */
    public static final String FONT_SIZE = "font-size";
    /**
     * 字体颜色
     */
    public static final String TEXT_COLOR = "text-color";
    /**
     * 字体对齐方式
     */
    public static final String TEXT_ALIGN = "text-align";
    /**
     * 字体样式
     * 支持粗体、中粗体、细体（低版本调用fall back）
     */
    public static final String FONT_STYLE = "font-style";
}
