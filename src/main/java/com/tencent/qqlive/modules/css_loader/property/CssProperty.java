/*
 * Defines the string keys under which card style properties are looked up: size, shape, shadow,
 * insets, font, text layout, carousel cell geometry, corner radius, colors and alpha. Nothing is
 * computed or stored at runtime; the class holds only constants and one nested annotation. Keys
 * match only as exact strings, and their spellings mix hyphen forms such as "font-size" with
 * underscore forms such as "last_cell_ratio", so a new key must be written exactly as its value is
 * spelled where it is read.
 */
package com.tencent.qqlive.modules.css_loader.property;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each member is a key constant that may have no reference in this module, which is why
 * unused-member warnings are suppressed for the whole class. LANDSCAPE_HEIGHT_TYPE and
 * INSERT_DIVIDING_LINE_TYPE both hold "type", so a lookup through either constant reads the same
 * entry.
 */
@SuppressWarnings("unused")
public class CssProperty {
    /**
     * 宽
     */
    public static final String WIDTH = "width";

    /**
     * 高
     */
    public static final String HEIGHT = "height";

    /**
     * shape属性
     */
    public static final String SHAPE = "shape";

    /**
     * 阴影可见性
     */
    public static final String SHADOW_VISIBILITY = "shadow-visibility";

    /**
     * 阴影range
     */
    public static final String SHADOW_ELEVATION = "shadow-elevation";

    /**
     * 内部上间距
     */
    public static final String INSET_TOP = "inset-top";

    /**
     * 内部下间距
     */
    public static final String INSET_BOTTOM = "inset-bottom";

    /**
     * 内部左间距
     */
    public static final String INSET_LEFT = "inset-left";

    /**
     * 内部右间距
     */
    public static final String INSET_RIGHT = "inset-right";

    /**
     * 单元格间距
     */
    public static final String CELL_MARGIN = "cell-margin";

    /**
     * 背景色
     */
    public static final String BACKGROUND = "background-color";

    /**
     * 字体尺寸
     */
    public static final String FONT_SIZE = "font-size";

    /**
     * 阿拉伯数字的字符风格
     */
    public static final String FONT_STYLE = "font-style";

    /**
     * 汉字的字符风格
     */
    public static final String FONT_UN_STYLE = "font-un-style";

    /**
     * 字体颜色
     */
    public static final String TEXT_COLOR = "text-color";

    /**
     * 单行行距
     */
    public static final String LINE_HEIGHT = "line-height";

    /**
     * 最大行数
     */
    public static final String MAX_LINE = "max-line";

    /**
     * 文字的对齐方式
     */
    public static final String TEXT_ALIGN = "text-align";

    /**
     * 文字缩略位置
     */
    public static final String ELLIPSIZE = "ellipsize";

    /**
     * 最大长度错误处理
     */
    public static final String MAX_LENGTH_ERROR = "max-length-error";

    /**
     * 卡片圆角
     */
    public static final String CORNER_RADIUS = "corner-radius";

    /**
     * 底部padding
     */
    public static final String BOTTOM_PADDING = "bottom-padding";

    /**
     * 轮播图Cell之间的水平间距
     */
    public static final String CAROUSEL_CELL_INNER_HORIZONTAL_SPACING = "cell-inner-horizontal-spacing";

    /**
     * 轮播图Cell左右两边的边距
     */
    public static final String CAROUSEL_CELL_HORIZONTAL_EDGE = "cell-horizontal-edge";

    /**
     * 轮播图单个Cell宽度与屏幕宽度的比例
     */
    public static final String CAROUSEL_CELL_WIDTH_TO_SCREEN_RATIO = "cell-width-to-screen-ratio";

    /**
     * 轮播图单个Cell宽度与高度的比例
     */
    public static final String CAROUSEL_CELL_WIDTH_HEIGHT_RATIO = "cell-width-height-ratio";

    /**
     * 轮播图Cell圆角度数
     */
    public static final String CAROUSEL_CELL_ROUND_CORNER = "cell-round-corner";

    /**
     * 轮播图title top padding
     */
    public static final String CAROUSEL_TITLE_PADDING = "title-padding";

    /**
     * 竖版Cell宽高符合6:3/1:1/3:4时对应的type
     */
    public static final String LANDSCAPE_HEIGHT_TYPE = "type";

    /**
     * cell 插分割线时对应的type
     */
    public static final String INSERT_DIVIDING_LINE_TYPE = "type";

    /**
     * Source retention means the annotation is gone after compilation, so it works only as a named
     * group of allowed values for the "type" key and cannot be checked by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InsertDividingLineType {
        /**
         * Interface members are implicitly public static final, and the value is the string "0"
         * rather than an int, so it can only match a textual property value.
         */
        String DEFAULT_TYPE = "0";
    }

    /**
     * 猜你喜欢滑动列表最后一个Cell的比例
     */
    public static final String GUESS_YOU_LIKE_SLIDING_LIST_LAST_CELL_RATIO = "last_cell_ratio";


    /**
     * 追更剧未更新状态的字体颜色
     */
    public static final String CHASE_DRAMA_SUB_TITLE_UNHIGHLIGHT_COLOR = "chasing_drama_subtitle_unhighlightColor";

    /**
     * 追更剧更新状态的字体颜色
     */
    public static final String CHASE_DRAMA_SUB_TITLE_HIGHLIGHT_COLOR = "chasing_drama_subtitle_highlightColor";


    /**
     * 卡片alpha值
     */
    public static final String ALPHA = "alpha";
}
