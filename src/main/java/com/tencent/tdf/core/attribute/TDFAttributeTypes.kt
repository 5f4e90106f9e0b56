package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.vectorlayout.vnutil.Fraction

/**
 * Registry of attribute type objects. Every field below is lateinit and holds no value until
 * assigned, so reading one earlier throws UninitializedPropertyAccessException. TYPES and
 * NAME_TO_TYPE are a plain ArrayList and HashMap, so filling them and reading them from different
 * threads needs ordering from outside.
 */
object TDFAttributeTypes {
    /**
     * 属性类型缓存列表, 存放所有类型对象
     */
    private val TYPES = ArrayList<TDFAttributeType<*>>()

    /**
     * 名字到属性类型的映射, 用于快速检索
     */
    private val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    /**
     * 属性setter返回值
     */
    const val SETTER_RESULT_NONE = 0     // 不执行任何处理
    /**
     * The setter results are const vals, so their values are copied into calling code at compile
     * time. Changing 0 or 1 therefore means recompiling every caller that compares against them.
     */
    const val SETTER_RESULT_INVALIDATE = 1      // 请求One More Layout Pass

    // region nest class animation
    /**
     * TDFAnimation
     */
    private lateinit var ANIMATION_NAME: TDFAttributeType<String>               // animation属性名, 字符串
    private lateinit var ANIMATION_TIMING_FUNCTION: TDFAttributeType<String>    // animation时间函数类在, 字符串
    /**
     * Duration and delay carry a time unit through TDFTimeUnitValue rather than a bare number.
     */
    private lateinit var ANIMATION_DURATION: TDFAttributeType<TDFTimeUnitValue> // animation持续时间
    private lateinit var ANIMATION_DELAY: TDFAttributeType<TDFTimeUnitValue>    // animation延迟时间
    /**
     * Iteration count is an Int, so fractional counts such as 1.5 cannot be stored.
     */
    private lateinit var ANIMATION_ITERATION_COUNT: TDFAttributeType<Int>       // animation迭代次数
    private lateinit var ANIMATION_DIRECTION: TDFAttributeType<Int>             // animation播放方向
    private lateinit var ANIMATION_FILL_MODE: TDFAttributeType<Int>             // animation结束状态
    private lateinit var ANIMATION_PLAY_STATE: TDFAttributeType<Int>            // animation播放状态

    /**
     * TDFTransform
     */
    private lateinit var TRANSFORM: TDFAttributeType<*>                            // transform属性
    private lateinit var TRANSFORM_ORIGIN: TDFAttributeType<Unit>               // Transform Origin

    /**
     * TDFTransition
     */
    private lateinit var TRANSITION: TDFAttributeType<*>                           // transition属性
    private lateinit var TRANSITION_PROPERTY: TDFAttributeType<String>          // transition名
    private lateinit var TRANSITION_DURATION: TDFAttributeType<TDFTimeUnitValue>// 持续时间
    private lateinit var TRANSITION_DELAY: TDFAttributeType<TDFTimeUnitValue>   // 延迟时间
    private lateinit var TRANSITION_TIMING_FUNCTION: TDFAttributeType<String> // 动画timing function
    // endregion

    // region nest class Layout
    /**
     * TDFLayout普通属性
     */
    private lateinit var BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue> // 背景图片

    private lateinit var BACKGROUND_STRETCH_PARAM: TDFAttributeType<String>   // 背景拉伸参数
    private lateinit var BACKGROUND_COLOR: TDFAttributeType<Int>       // 背景色
    private lateinit var ALPHA: TDFAttributeType<Float>               // 透明度

    /**
     * TDFLayout尺寸属性
     */
    private lateinit var WIDTH: TDFAttributeType<TDFLengthUnitValue>             // 宽度
    private lateinit var MAX_WIDTH: TDFAttributeType<TDFLengthUnitValue>         // 最大宽度
    private lateinit var MIN_WIDTH: TDFAttributeType<TDFLengthUnitValue>         // 最小宽度
    private lateinit var HEIGHT: TDFAttributeType<TDFLengthUnitValue>            // 高度
    private lateinit var MAX_HEIGHT: TDFAttributeType<TDFLengthUnitValue>        // 最大高度
    private lateinit var MIN_HEIGHT: TDFAttributeType<TDFLengthUnitValue>        // 最小高度
    /**
     * The ratio is kept as one Float quotient, so 16:9 is held as about 1.78 rather than as two
     * numbers.
     */
    private lateinit var ASPECT_RATIO: TDFAttributeType<Float>        // 宽高比
    /**
     * MARGIN covers all four sides at once. MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT and
     * MARGIN_BOTTOM are separate attribute types.
     */
    private lateinit var MARGIN: TDFAttributeType<TDFLengthUnitValue>            // margin, 针对All
    private lateinit var MARGIN_LEFT: TDFAttributeType<TDFLengthUnitValue>       // margin-left
    private lateinit var MARGIN_TOP: TDFAttributeType<TDFLengthUnitValue>        // margin-top
    private lateinit var MARGIN_RIGHT: TDFAttributeType<TDFLengthUnitValue>      // margin-right
    private lateinit var MARGIN_BOTTOM: TDFAttributeType<TDFLengthUnitValue>     // margin-bottom
    /**
     * PADDING covers all four sides at once. The per-side padding types are separate attribute
     * types.
     */
    private lateinit var PADDING: TDFAttributeType<TDFLengthUnitValue>           // padding, 针对All
    private lateinit var PADDING_LEFT: TDFAttributeType<TDFLengthUnitValue>      // padding-left
    private lateinit var PADDING_TOP: TDFAttributeType<TDFLengthUnitValue>       // padding-top
    private lateinit var PADDING_RIGHT: TDFAttributeType<TDFLengthUnitValue>     // padding-right
    private lateinit var PADDING_BOTTOM: TDFAttributeType<TDFLengthUnitValue>    // padding-bottom

    /**
     * 其他通用属性
     */
    private lateinit var HIDDEN: TDFAttributeType<Boolean>            // 是否隐藏
    private lateinit var ENABLE: TDFAttributeType<Boolean>             // 是否可点击
    private lateinit var OVERFLOW: TDFAttributeType<Boolean>          // 是否裁剪overflow
    private lateinit var ARIA_LABEL: TDFAttributeType<String>         // 区别控件的aria-label


    /**
     * 边框相关属性
     */
    private lateinit var BORDER_COLOR: TDFAttributeType<Int>         // 边框颜色
    private lateinit var BORDER_RADIUS: TDFAttributeType<TDFLengthUnitValue>     // 边框弧度
    private lateinit var BORDER_STYLE: TDFAttributeType<Int>         // 边框样式
    private lateinit var BORDER_WIDTH: TDFAttributeType<TDFLengthUnitValue>      // 边框宽度
    private lateinit var BOX_SHADOW: TDFAttributeType<TDFShadowAttributeValue>      // 盒模型阴影

    /**
     * Flex子元素相关属性
     */
    private lateinit var DIRECTION: TDFAttributeType<Int>
    private lateinit var ALIGN_SELF: TDFAttributeType<Int>             // 子元素适应Flex属性
    private lateinit var FLEX_BASIS: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var FLEX_GROW: TDFAttributeType<Float>
    private lateinit var FLEX_SHRINK: TDFAttributeType<Float>
    private lateinit var POSITION_TYPE: TDFAttributeType<Int>          // position属性
    private lateinit var POSITION_LEFT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_TOP: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_BOTTOM: TDFAttributeType<TDFLengthUnitValue>

    /**
     * 容器相关属性
     */
    private lateinit var JUSTIFY_CONTENT: TDFAttributeType<Int>        // 主轴布局方式
    private lateinit var ALIGN_ITEMS: TDFAttributeType<Int>            // 给子元素做适应布局
    private lateinit var ALIGN_CONTENT: TDFAttributeType<Int>          // 给多行内容布局(注意和align_items 的区别)
    private lateinit var FLEX_WRAP: TDFAttributeType<Int>              // 子元素是否换行
    private lateinit var FLEX_DIRECTION: TDFAttributeType<Int>         // 主轴方向

    // endregion

    // region nest class Text
    /**
     * TDFText
     */
    private lateinit var FONT_SIZE: TDFAttributeType<TDFLengthUnitValue>         // 字体大小
    private lateinit var TEXT_COLOR: TDFAttributeType<Int>           // 文字颜色
    private lateinit var TEXT_ALIGN: TDFAttributeType<Int>           // 内容对齐方式
    private lateinit var ELLIPSIZE: TDFAttributeType<Int>            // 超出省略号模式
    private lateinit var MAX_LINES: TDFAttributeType<Int>           // 最大行数
    private lateinit var CONTENT: TDFAttributeType<String>              // 文本内容
    private lateinit var FONT_STYLE: TDFAttributeType<Int>                  // 字体样式
    private lateinit var LINE_HEIGHT: TDFAttributeType<TDFLengthUnitValue>    // 文本行高
    private lateinit var FONT_FAMILY: TDFAttributeType<String>    // 字体名称
    private lateinit var HTML_TEXT: TDFAttributeType<Boolean>             // Text是否带有HTML标签
    /**
     * Stroke width is a plain Int with no length unit, unlike FONT_SIZE and LINE_HEIGHT, which use
     * TDFLengthUnitValue.
     */
    private lateinit var TEXT_STROKE_WIDTH: TDFAttributeType<Int>      // 文字描边宽度
    private lateinit var TEXT_STROKE_COLOR: TDFAttributeType<Int>     // 文字描边颜色
    // endregion

    // region nest class Image
    /**
     * TDFImage
     */
    private lateinit var MODE: TDFAttributeType<Int>
    private lateinit var SHAPE: TDFAttributeType<Int>
    private lateinit var SRC: TDFAttributeType<String>                // 图片资源路径
    private lateinit var PLACE_HOLDER: TDFAttributeType<String>
    /**
     * Each axis of the focus point is its own Float attribute type, so X and Y are set
     * independently.
     */
    private lateinit var FOCUS_POINT_X: TDFAttributeType<Float>
    private lateinit var FOCUS_POINT_Y: TDFAttributeType<Float>
    private lateinit var FILTER: TDFAttributeType<Int>
    private lateinit var TINT_COLOR: TDFAttributeType<Int>
    // endregion

    // region PageScroller
    /**
     * 分页控件属性
     */
    private lateinit var PAGE_GAP: TDFAttributeType<Int>               // 两页之间的间隔
    private lateinit var SCROLL_ENABLE: TDFAttributeType<Boolean>      // 页面是否可以滚动
    /**
     * Page gap and the previous and next margins are plain Ints with no unit, unlike the layout
     * MARGIN types, which use TDFLengthUnitValue.
     */
    private lateinit var PREVIOUS_MARGIN: TDFAttributeType<Int>        // 前一页显示的大小
    private lateinit var NEXT_MARGIN: TDFAttributeType<Int>            // 后一页显示的大小
    private lateinit var CIRCULAR: TDFAttributeType<Boolean>           // 页面是否可以循环
    private lateinit var AUTO_PLAY: TDFAttributeType<Boolean>          // 页面是否可以自动播放
    private lateinit var INTERVAL: TDFAttributeType<Int>               // 自动播放间隔时间
    private lateinit var SHOW_INDICATOR: TDFAttributeType<Boolean>     // 是否显示indicator

    // endregion

    // region List
    /**
     * TDFList属性
     */
    private lateinit var SPAN_COUNT: TDFAttributeType<Int>              // 列表列数
    /**
     * Line spacing, list item spacing and item spacing are all plain Ints with no length unit.
     */
    private lateinit var LINE_SPACE: TDFAttributeType<Int>              // 行间距
    private lateinit var LIST_ITEM_SPACE: TDFAttributeType<Int>         // 列间距
    private lateinit var ITEM_SPACE: TDFAttributeType<Int>              // 列表item的间隔

    // endregion

    // region FlexBoxLayout
    /**
     * TDFFlexBoxLayout属性
     */
    private lateinit var LINE_ERROR: TDFAttributeType<Int>
    // endregion

    // region TDFCourierEngine属性
    private lateinit var MAIN_LENGTH: TDFAttributeType<Fraction>        // 主轴的长度
    /**
     * Cross-axis length is a whole Int while MAIN_LENGTH is a Fraction, so a value for one axis
     * cannot be handed to the other without converting it.
     */
    private lateinit var CROSS_LENGTH: TDFAttributeType<Int>       // 交叉轴的长度
    private lateinit var OPTIONAL: TDFAttributeType<Boolean>       // 是否是可选TDFCourierEngine子控件
    private lateinit var LINE_BREAK: TDFAttributeType<Boolean>     // 是否强制TDFCourierEngine的子控件换行
    // endregion

    // region TDFReporter属性
    private lateinit var REPORT_VLR_ID: TDFAttributeType<String>            // 模板id
    private lateinit var REPORT_VLR_PATH: TDFAttributeType<String>          // 模板路径
    private lateinit var REPORT_PAGE_ID: TDFAttributeType<String>           // 页面id
    private lateinit var REPORT_PAGE_PARAMS: TDFAttributeType<String>       // 页面参数
    private lateinit var REPORT_PAGE_POLICY: TDFAttributeType<String>       // 页面上报策略
    private lateinit var REPORT_ID: TDFAttributeType<String>                // 上报id
    private lateinit var REPORT_REUSE_ID: TDFAttributeType<String>          // 复用模块id
    private lateinit var REPORT_POLICY: TDFAttributeType<String>            // 上报策略
    private lateinit var REPORT_PARAMS: TDFAttributeType<String>            // 上报模块参数
    // endregion

    /**
     * 动画相关属性集合
     */
    private lateinit var ANIMATION_ATTRIBUTES: HashSet<TDFAttributeType<*>> //ANIMATION属性集合
}
