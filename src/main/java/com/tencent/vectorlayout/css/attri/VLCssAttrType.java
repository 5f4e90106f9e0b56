/*
 * Defines a fixed registry of style attributes, where each instance pairs a property name with an
 * initial value, an inheritance flag and a parser from VNRichCssAttrParsers. Each constructor call
 * appends the new instance to a shared list and takes its position there as its index, so the
 * textual order of the static constants fixes every index. The static block after the constants
 * turns that list into an array indexed by index, a parallel array of inheritance flags and a name
 * lookup map, then drops the list. Alias parsers passed to the constructor register shorthand
 * names, which findAliasParser resolves to the parser and findAlias resolves to the attribute
 * types registered under them.
 */
package com.tencent.vectorlayout.css.attri;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.data.VLAnimInterpolateData;
import com.tencent.vectorlayout.css.attri.data.VLBorderData;
import com.tencent.vectorlayout.css.attri.data.VLBoxShadowData;
import com.tencent.vectorlayout.css.attri.data.VLImageData;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers.*;

/**
 * Instances exist only as the static constants below, because the constructor is private and
 * depends on the temporary registration list that the static block later clears. Name, index,
 * initial value, inheritance flag and parser are fixed at construction.
 */
public class VLCssAttrType<T> {

  /**
   * Codes for confirm-type; that attribute's initial value 0 equals VL_CONFIRM_TYPE_SEND.
   */
  public static final int VL_CONFIRM_TYPE_SEND = 0;
  public static final int VL_CONFIRM_TYPE_SEARCH = 1;
  public static final int VL_CONFIRM_TYPE_NEXT = 2;
  public static final int VL_CONFIRM_TYPE_GO = 3;
  public static final int VL_CONFIRM_TYPE_DONE = 4;

  /**
   * Codes for input-type; its initial value 0 equals VL_INPUT_TYPE_TEXT.
   */
  public static final int VL_INPUT_TYPE_TEXT = 0;
  public static final int VL_INPUT_TYPE_NUMBER = 1;
  public static final int VL_INPUT_TYPE_DIGIT = 2;

  /**
   * Codes for stack-direction, whose initial value is
   * VL_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION_START.
   */
  public static final int VL_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION_START = 0;
  public static final int VL_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION_END = 1;

  /**
   * Codes for objectfit; that attribute's initial value 0 equals VL_VIDEO_FIT_TYPE_CONTAIN.
   */
  public static final int VL_VIDEO_FIT_TYPE_CONTAIN = 0;
  public static final int VL_VIDEO_FIT_TYPE_FILL = 1;
  public static final int VL_VIDEO_FIT_TYPE_COVER = 2;

  /**
   * Scale codes start at 1, so 0 matches none of them; the mode attribute's initial value is
   * VL_IMAGE_SCALE_TYPE_FIT_XY, which is 6.
   */
  public static final int VL_IMAGE_SCALE_TYPE_FOCUS_CROP = 1;//上下左右都可以裁剪
  public static final int VL_IMAGE_SCALE_TYPE_CENTER_CROP = 2;//左右可以裁剪
  public static final int VL_IMAGE_SCALE_TYPE_CENTER_INSIDE = 3;
  public static final int VL_IMAGE_SCALE_TYPE_CENTER = 4;
  public static final int VL_IMAGE_SCALE_TYPE_FIT_CENTER = 5;//按比例缩放平铺
  public static final int VL_IMAGE_SCALE_TYPE_FIT_XY = 6;//拉伸平铺
  public static final int VL_IMAGE_SCALE_TYPE_FIT_START = 7;//从起始位置开始按比例平铺
  public static final int VL_IMAGE_SCALE_TYPE_FIT_END = 8;//从结束位置开始按比例平铺


  /**
   * Shape codes are declared out of numeric order; shape starts at VL_IMAGE_SHAPE_TYPE_DEFAULT,
   * which is 0.
   */
  public static final int VL_IMAGE_SHAPE_TYPE_CIRCLE = 1;
  public static final int VL_IMAGE_SHAPE_TYPE_DEFAULT = 0;
  public static final int VL_IMAGE_SHAPE_TYPE_ROUND_CORNER = 2;



  /**
   * Temporary registration list, left non-final because the static block sets it to null. Java
   * runs static initialisers in textual order, so this list must be declared and created above
   * every constant, since each constructor call reads its size and appends to it. The capacity
   * 1024 is only a sizing hint.
   */
  private static ArrayList<VLCssAttrType> VL_RICH_CSS_ATTRIBUTE_TYPE_LIST = new ArrayList<>(1024);// 属性列表

  /**
   * Maps each alias name to the attribute types registered under it, in declaration order. For
   * example, margin-left, margin-top, margin-right and margin-bottom all pass the same margin
   * alias parser, so that alias name's list receives those four types in that order.
   */
  private static final HashMap<String, List<VLCssAttrType<?>>> CSS_ATTRIBUTE_TYPE_ALIAS_NAME_MAP = new HashMap<>(128);
  /**
   * Maps each alias name to its parser; registering the same alias name again replaces the stored
   * parser, and types that share one parser object store that same object.
   */
  private static final HashMap<String, IVLCssAttrAliasParser> CSS_ATTRIBUTE_TYPE_ALIAS_PARSER_MAP = new HashMap<>(128);

  // VectorLayout Css属性。
  public static final VLCssAttrType<YogaAlign> VL_CSS_ATTRIBUTE_TYPE_ALIGN_CONTENT = new VLCssAttrType<>(
      false, YogaAlign.FLEX_START, "align-content", VN_RICH_CSS_YOGA_ALIGN_PARSER);
  /**
   * align-items, align-content and align-self share one align parser but start from different
   * values: STRETCH here, FLEX_START and AUTO for the others.
   */
  public static final VLCssAttrType<YogaAlign> VL_CSS_ATTRIBUTE_TYPE_ALIGN_ITEMS = new VLCssAttrType<>(
      false, YogaAlign.STRETCH, "align-items", VN_RICH_CSS_YOGA_ALIGN_PARSER);
  public static final VLCssAttrType<YogaFlexDirection> VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION = new VLCssAttrType<>(
      false, YogaFlexDirection.COLUMN, "flex-direction", VN_RICH_CSS_YOGA_FLEX_DIRECTION_PARSER);
  public static final VLCssAttrType<YogaWrap> VL_CSS_ATTRIBUTE_TYPE_FLEX_WRAP = new VLCssAttrType<>(
          false, YogaWrap.NO_WRAP, "flex-wrap", VN_RICH_CSS_YOGA_WRAP_PARSER);

  public static final VLCssAttrType<YogaJustify> VL_CSS_ATTRIBUTE_TYPE_JUSTIFY_CONTENT = new VLCssAttrType<>(
      false, YogaJustify.FLEX_START, "justify-content", VN_RICH_CSS_YOGA_JUSTIFY_PARSER);
  public static final VLCssAttrType<YogaAlign> VL_CSS_ATTRIBUTE_TYPE_ALIGN_SELF = new VLCssAttrType<>(
      false, YogaAlign.AUTO, "align-self", VN_RICH_CSS_YOGA_ALIGN_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_FLEX_BASIS = new VLCssAttrType<>(
      false, YogaValue.AUTO, "flex-basis", VN_RICH_CSS_YOGA_VALUE_PARSER);
  /**
   * flex-grow and flex-shrink both start at 0, so an element neither grows nor shrinks until one
   * is set.
   */
  public static final VLCssAttrType<Float> VL_CSS_ATTRIBUTE_TYPE_FLEX_GROW = new VLCssAttrType<>(
      false, 0.0f, "flex-grow", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ZERO);
  public static final VLCssAttrType<Float> VL_CSS_ATTRIBUTE_TYPE_FLEX_SHRINK = new VLCssAttrType<>(
      false, 0.0f, "flex-shrink", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ZERO);
  public static final VLCssAttrType<YogaPositionType> VL_CSS_ATTRIBUTE_TYPE_POSITION_TYPE = new VLCssAttrType<>(
      false, YogaPositionType.RELATIVE, "position", VN_RICH_CSS_YOGA_POSITION_TYPE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_POSITION_LEFT = new VLCssAttrType<>(
      false, YogaValue.UNDEFINED, "left", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_POSITION_TOP = new VLCssAttrType<>(
      false, YogaValue.UNDEFINED, "top", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_POSITION_RIGHT = new VLCssAttrType<>(
      false, YogaValue.UNDEFINED, "right", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_POSITION_BOTTOM = new VLCssAttrType<>(
      false, YogaValue.UNDEFINED, "bottom", VN_RICH_CSS_YOGA_VALUE_PARSER);
  /**
   * Inherited. The initial value is built from 12.0f, the second argument 3 and the default app
   * context.
   */
  public static final VLCssAttrType<YogaValue> VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_SIZE = new VLCssAttrType<>(
      true, new YogaValue(12.0f, 3, VLCssContext.DEFAULT_APP_INSTANCE), "font-size", VN_RICH_CSS_POINT_PARSER);
  /**
   * Inherited; starts as Color.BLACK, stored as an ARGB int.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_COLOR = new VLCssAttrType<>(
      true, Color.BLACK, "color", VN_RICH_CSS_BLACK_COLOR_PARSER);

  /**
   * Inherited; the initial value is the Android Gravity int CENTER_VERTICAL, not an enum.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_TEXT_ALIGN = new VLCssAttrType<>(
      true, Gravity.CENTER_VERTICAL, "text-align", VN_RICH_CSS_GRAVITY_PARSER);
  /**
   * The initial value is null, so code that reads initValue() must accept null. The same holds for
   * direction, animation-name and aria-label below.
   */
  public static final VLCssAttrType<TextUtils.TruncateAt> VL_RICH_CSS_ATTRIBUTE_TYPE_ELLIPSIZE = new VLCssAttrType<>(true, null, "ellipsize", VN_RICH_CSS_TRUNCATE_AT_PARSER);
  /**
   * Starts at Integer.MAX_VALUE, the largest int value.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_MAX_LINES = new VLCssAttrType<>(true, Integer.MAX_VALUE, "max-lines", VN_RICH_CSS_INTEGER_PARSER);

  /**
   * Not inherited, unlike the text properties on either side of it; the initial value is the empty
   * string.
   */
  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_CONTENT = new VLCssAttrType<>(false, "", "content", VN_RICH_CSS_STRING_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_STYLE = new VLCssAttrType<>(true, 0, "font-style", VN_RICH_CSS_FONT_STYLE_PARSER);
  public static final VLCssAttrType<Float> VL_RICH_CSS_ATTRIBUTE_TYPE_LINE_HEIGHT = new VLCssAttrType<>(true, 1f, "line-height", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE);
  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_FONT_FAMILY = new VLCssAttrType<>(true, "", "font-family", VN_RICH_CSS_STRING_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_HTML_TEXT = new VLCssAttrType<>(false, false, "html-text", VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  /**
   * Unlike the other point values, this one uses the ratio-point parser; it starts at
   * YogaValue.ZERO.
   */
  public static final VLCssAttrType<YogaValue> VL_RICH_CSS_ATTRIBUTE_TYPE_TEXT_INDENT = new VLCssAttrType<>(false, YogaValue.ZERO, "text-indent", VN_RICH_CSS_RATIO_POINT_PARSER);

  /**
   * mode and shape are inherited, while src directly below is not.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_MODE = new VLCssAttrType<>(true, VL_IMAGE_SCALE_TYPE_FIT_XY, "mode", VN_RICH_CSS_SCALE_TYPE_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_SHAPE = new VLCssAttrType<>(true, VL_IMAGE_SHAPE_TYPE_DEFAULT, "shape", VN_RICH_CSS_SHAPE_PARSER);
  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_SRC = new VLCssAttrType<>(false,"", "src", VN_RICH_CSS_STRING_PARSER);
  /**
   * The initial value is 0.5 for both focus-point attributes, and it is this value that
   * initValue() returns. Any default the parser applies is separate from it.
   */
  public static final VLCssAttrType<Float> VL_RICH_CSS_ATTRIBUTE_TYPE_FOCUS_POINT_X = new VLCssAttrType<>(true,0.5f, "focus-point-x", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ZERO);
  public static final VLCssAttrType<Float> VL_RICH_CSS_ATTRIBUTE_TYPE_FOCUS_POINT_Y = new VLCssAttrType<>(true,0.5f, "focus-point-y", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ZERO);
  /**
   * filter and tint-color both start at 0 and use different parsers.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_FILTER=new VLCssAttrType<>(false,0x00000000,"filter",VN_RICH_CSS_FILTER_BLUR_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_TINT_COLOR=new VLCssAttrType<>(false,0x00000000,"tint-color",VN_RICH_CSS_TRANSPARENT_COLOR_PARSER);

  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_INPUT_TYPE=new VLCssAttrType<>(false,0x00000000,"input-type",VN_RICH_CSS_INPUT_TYPE_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_CONFIRM_TYPE=new VLCssAttrType<>(false,0x00000000,"confirm-type",VN_RICH_CSS_CONFIRM_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_PASSWORD=new VLCssAttrType<>(false,false,"password",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_PLACE_HOLDER=new VLCssAttrType<>(false,"","placeholder",VN_RICH_CSS_STRING_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_PLACE_HOLDER_COLOR=new VLCssAttrType<>(false,Color.GRAY,"placeholder-color",VN_RICH_CSS_GRAY_COLOR_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_KEEP_FOCUS=new VLCssAttrType<>(false,false,"keep-focus",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);

  public static final VLCssAttrType<Boolean> VN_RICH_CSS_ATTRIBUTE_TYPE_CHECKED=new VLCssAttrType<>(false,false,"checked",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<String> VN_RICH_CSS_ATTRIBUTE_TYPE_CHECKED_SRC= new VLCssAttrType<>(false,"", "checked-src", VN_RICH_CSS_STRING_PARSER);
  public static final VLCssAttrType<String> VN_RICH_CSS_ATTRIBUTE_TYPE_UNCHECKED_SRC=new VLCssAttrType<>(false,"","unchecked-src",VN_RICH_CSS_STRING_PARSER);

  //pager属性
  public static final VLCssAttrType<YogaValue> VL_RICH_CSS_ATTRIBUTE_TYPE_PAGE_GAP=new VLCssAttrType<>(false,YogaValue.ZERO,"page-gap",VN_RICH_CSS_POINT_PARSER);
  /**
   * Starts at 5000, parsed as a plain integer.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_INTERVAL=new VLCssAttrType<>(false,5000,"interval",VN_RICH_CSS_INTEGER_PARSER);
  public static final VLCssAttrType<YogaValue> VL_RICH_CSS_ATTRIBUTE_TYPE_PREVIOUS_MARGIN=new VLCssAttrType<>(false,YogaValue.ZERO,"previous-margin",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<YogaValue> VL_RICH_CSS_ATTRIBUTE_TYPE_NEXT_MARGIN=new VLCssAttrType<>(false,YogaValue.ZERO,"next-margin",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_CIRCULAR=new VLCssAttrType<>(false,false,"circular",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_SCROLL_ENABLE=new VLCssAttrType<>(false,true,"scroll-enable",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_INIT_INDEX=new VLCssAttrType<>(false,0,"init-index",VN_RICH_CSS_INTEGER_PARSER);
  /**
   * Inherited, with an initial value of null.
   */
  public static final VLCssAttrType<YogaDirection> CSS_ATTRIBUTE_TYPE_DIRECTION = new VLCssAttrType<>(
          true, null, "direction", VN_RICH_CSS_YOGA_DIRECTION_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_INDICATOR=new VLCssAttrType<>(false,false,"show-indicator",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);

  //View stack属性；
  public static final VLCssAttrType<Integer> VN_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION=new VLCssAttrType<>(false,VL_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION_START,"stack-direction",VN_RICH_CSS_STACK_DIRECTION_PARSER);

  //waterfall属性；
  public static final VLCssAttrType<Integer> VL_CSS_ATTRIBUTE_TYPE_SPAN_COUNT=new VLCssAttrType<>(false,VL_RICH_CSS_ATTRIBUTE_TYPE_STACK_DIRECTION_START,"spancount",VN_RICH_CSS_INTEGER_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_LINE_SPACE= new VLCssAttrType<>(false,YogaValue.ZERO,"line-space",VN_RICH_CSS_POINT_PARSER);
  /**
   * The bad- prefixed names are separate registry entries from the unprefixed item-space,
   * line-error, main-length, cross-length, optional and line-break below. For example,
   * find("item-space") and find("bad-item-space") return different instances with different
   * indices.
   */
  public static final VLCssAttrType<YogaValue> VN_RICH_CSS_ATTRIBUTE_TYPE_ITEM_SPACE= new VLCssAttrType<>(false,YogaValue.ZERO,"bad-item-space",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<YogaValue> VN_RICH_CSS_ATTRIBUTE_TYPE_LINE_ERROR=new VLCssAttrType<>(false,YogaValue.ZERO,"bad-line-error",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<YogaValue> VN_RICH_CSS_ATTRIBUTE_TYPE_MARGIN_LEADING=new VLCssAttrType<>(false,YogaValue.ZERO,"bad-margin-leading",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<YogaValue> VN_RICH_CSS_ATTRIBUTE_TYPE_MARGIN_TRAILING=new VLCssAttrType<>(false,YogaValue.ZERO,"bad-margin-trailing",VN_RICH_CSS_POINT_PARSER);

  /**
   * Starts at Fraction.ONE_FIRST and is parsed into a Fraction rather than a YogaValue.
   */
  public static final VLCssAttrType<Fraction> VN_RICH_CSS_ATTRIBUTE_TYPE_MAIN_LENGTH=new VLCssAttrType<>(false,Fraction.ONE_FIRST,"bad-main-length",VN_RICH_CSS_FRACTION_PARSER);
  public static final VLCssAttrType<YogaValue> VN_RICH_CSS_ATTRIBUTE_TYPE_CROSS_LENGTH=new VLCssAttrType<>(false,YogaValue.AUTO,"bad-cross-length",VN_RICH_CSS_YOGA_VALUE_PARSER);

  public static final VLCssAttrType<Boolean> VN_RICH_CSS_ATTRIBUTE_TYPE_OPTIONAL=new VLCssAttrType<>(false,false,"bad-optional",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VN_RICH_CSS_ATTRIBUTE_TYPE_LINE_BREAK=new VLCssAttrType<>(false,false,"bad-line-break",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);

  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_POSTER=new VLCssAttrType<>(false,"","poster",VN_RICH_CSS_STRING_PARSER);
  /**
   * controls, show-progress and show-fullscreen-btn start as true; autoplay, loop and muted start
   * as false.
   */
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_CONTROLS=new VLCssAttrType<>(false,true,"controls",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_PROGRESS=new VLCssAttrType<>(false,true,"show-progress",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_SHOW_FULLSCREEN_BTN=new VLCssAttrType<>(false,true,"show-fullscreen-btn",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  /**
   * Starts at 0, which equals VL_VIDEO_FIT_TYPE_CONTAIN above.
   */
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_OBJECT_FIT=new VLCssAttrType<>(false,0,"objectfit",VN_RICH_CSS_FIT_TYPE_PARSER);
  public static final VLCssAttrType<Integer> VL_RICH_CSS_ATTRIBUTE_TYPE_INITIAL_TIME=new VLCssAttrType<>(false,0,"initial-time",VN_RICH_CSS_INTEGER_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_AUTO_PLAY=new VLCssAttrType<>(false,false,"autoplay",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_LOOP=new VLCssAttrType<>(false,false,"loop",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> VL_RICH_CSS_ATTRIBUTE_TYPE_MUTED=new VLCssAttrType<>(false,false,"muted",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<String> VL_RICH_CSS_ATTRIBUTE_TYPE_USERINFO=new VLCssAttrType<>(false,"","userinfo",VN_RICH_CSS_STRING_PARSER);

  //瀑布流
  public static final VLCssAttrType<YogaValue> ITEM_SPACE= new VLCssAttrType<>(false,YogaValue.ZERO,"item-space",VN_RICH_CSS_POINT_PARSER);
  /**
   * Distinct from the bad-line-error entry; both start at YogaValue.ZERO.
   */
  public static final VLCssAttrType<YogaValue> LINE_ERROR=new VLCssAttrType<>(false,YogaValue.ZERO,"line-error",VN_RICH_CSS_POINT_PARSER);
  public static final VLCssAttrType<Fraction> MAIN_LENGTH=new VLCssAttrType<>(false,Fraction.ONE_FIRST,"main-length",VN_RICH_CSS_FRACTION_PARSER);
  public static final VLCssAttrType<YogaValue> CROSS_LENGTH=new VLCssAttrType<>(false,YogaValue.AUTO,"cross-length",VN_RICH_CSS_YOGA_VALUE_PARSER);

  public static final VLCssAttrType<Boolean> OPTIONAL=new VLCssAttrType<>(false,false,"optional",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  public static final VLCssAttrType<Boolean> LINE_BREAK=new VLCssAttrType<>(false,false,"line-break",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);

  //animation属性
  public static final VLCssAttrType<String> ANIMATION_NAME=new VLCssAttrType<>(false,null,"animation-name",VN_RICH_CSS_STRING_PARSER);
  /**
   * Durations are held as Long values and start at 0L; animation-delay uses the same parser.
   */
  public static final VLCssAttrType<Long> ANIMATION_DURATION=new VLCssAttrType<>(false,0L,"animation-duration",VL_RICH_CSS_DURATION_PARSER);
  public static final VLCssAttrType<VLAnimInterpolateData> ANIMATION_TIMING_FUNCTION=new VLCssAttrType<>(false, VLAnimInterpolateData.NONE,"animation-timing-function",VL_RICH_CSS_ANIM_TIMING_FUNCTION_PARSER);
  public static final VLCssAttrType<Long> ANIMATION_DELAY=new VLCssAttrType<>(false,0L,"animation-delay",VL_RICH_CSS_DURATION_PARSER);
  /**
   * Starts at 1 iteration.
   */
  public static final VLCssAttrType<Integer> ANIMATION_ITERATION_COUNT=new VLCssAttrType<>(false,1,"animation-iteration-count",VL_RICH_CSS_ANIM_ITERATION_COUNT_PARSER);

  public static final int ANIMATION_DIRECTION_NORMAL = 0;// 默认值。动画按正常播放。
  public static final int ANIMATION_DIRECTION_REVERSE = 1;// 动画反向播放。
  public static final int ANIMATION_DIRECTION_ALTERNATE = 2;// 动画在奇数次（1、3、5等等）正向播放，在偶数次（2、4、6等等）反向播放。
  public static final int ANIMATION_DIRECTION_ALTERNATE_REVERSE = 3;// 动画在奇数次（1、3、5等等）反向播放，在偶数次（2、4、6等等）正向播放。
  /**
   * Starts at ANIMATION_DIRECTION_NORMAL (0); the four direction codes above are the values it
   * holds.
   */
  public static final VLCssAttrType<Integer> ANIMATION_DIRECTION=new VLCssAttrType<>(false,ANIMATION_DIRECTION_NORMAL,"animation-direction",VL_RICH_CSS_ANIM_DIRECTION_PARSER);

  public static final int ANIMATION_FILL_MODE_NONE = 0;// 默认值：不设置对象动画之外的状态。
  public static final int ANIMATION_FILL_MODE_FORWARDS = 1;// 动画结束后保持最后关键帧设置的样式
  public static final int ANIMATION_FILL_MODE_BACKWARDS = 2;// 动画开始前使用第一关键帧设置的样式
  public static final int ANIMATION_FILL_MODE_BOTH = 3;//规定动画应该在向前和向后两个方向上扩展动画属性。
  /**
   * Starts at ANIMATION_FILL_MODE_NONE (0).
   */
  public static final VLCssAttrType<Integer> ANIMATION_FILL_MODE=new VLCssAttrType<>(false,ANIMATION_FILL_MODE_NONE,"animation-fill-mode",VL_RICH_CSS_ANIM_FILL_MODE_PARSER);

  public static final int ANIMATION_PLAY_STATE_PAUSED = 0;// 规定动画已暂停。
  public static final int ANIMATION_PLAY_STATE_RUNNING = 1;// 规定正在播放动画。
  /**
   * Starts at ANIMATION_PLAY_STATE_RUNNING (1), not paused.
   */
  public static final VLCssAttrType<Integer> ANIMATION_PLAY_STATE=new VLCssAttrType<>(false,ANIMATION_PLAY_STATE_RUNNING,"animation-play-state",VL_RICH_CSS_ANIM_PLAY_STATE_PARSER);
  //TRANSFORM属性
  public static final VLCssAttrType<Float> TRANSFORM_TRANSLATE_X=new VLCssAttrType<>(false,0f,"transform-translate-x",VL_RICH_CSS_TRANSFORM_TRANSLATE_PARSER,VL_RICH_CSS_TRANSFORM_ALIAS_PARSER);
  /**
   * All five transform types pass the same transform alias parser object, so its alias list holds
   * translate-x, translate-y, scale-x, scale-y and rotate in that order. The scale types start at
   * 1 and the others at 0.
   */
  public static final VLCssAttrType<Float> TRANSFORM_TRANSLATE_Y=new VLCssAttrType<>(false,0f,"transform-translate-y",VL_RICH_CSS_TRANSFORM_TRANSLATE_PARSER,VL_RICH_CSS_TRANSFORM_ALIAS_PARSER);
  public static final VLCssAttrType<Float> TRANSFORM_SCALE_X=new VLCssAttrType<>(false,1f,"transform-scale-x",VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE,VL_RICH_CSS_TRANSFORM_ALIAS_PARSER);
  public static final VLCssAttrType<Float> TRANSFORM_SCALE_Y=new VLCssAttrType<>(false,1f,"transform-scale-y",VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE,VL_RICH_CSS_TRANSFORM_ALIAS_PARSER);
  public static final VLCssAttrType<Float> TRANSFORM_ROTATE=new VLCssAttrType<>(false,0f,"transform-rotate",VL_RICH_CSS_TRANSFORM_ROTATE_PARSER,VL_RICH_CSS_TRANSFORM_ALIAS_PARSER);

  /**
   * The only alias parser here is the background-image one, so that alias name resolves to this
   * single type.
   */
  public static final VLCssAttrType<String> VL_CSS_ATTRIBUTE_TYPE_BACKGROUND = new VLCssAttrType<>(
          false, "", "background", VN_RICH_CSS_STRING_PARSER, VN_RICH_CSS_BACKGROUND_IMAGE_PARSER);
  /**
   * Starts at VLImageData.EMPTY, not null.
   */
  public static final VLCssAttrType<VLImageData> VN_RICH_CSS_ATTRIBUTE_TYPE_BACKGROUND_STRETCH_PARAM = new VLCssAttrType<>(
          false, VLImageData.EMPTY, "background-stretch-param", VN_RICH_CSS_IMAGE_DATA_PARSER);
  /**
   * Starts as Color.TRANSPARENT.
   */
  public static final VLCssAttrType<Integer> VL_CSS_ATTRIBUTE_TYPE_BACKGROUND_COLOR = new VLCssAttrType<>(
          false, Color.TRANSPARENT, "background-color", VN_RICH_CSS_TRANSPARENT_COLOR_PARSER);
  /**
   * opacity and alpha are separate entries with separate indices; both start at 1.
   */
  public static final VLCssAttrType<Float> VL_CSS_ATTRIBUTE_TYPE_OPACITY = new VLCssAttrType<>(
          false, 1f, "opacity", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE);
  public static final VLCssAttrType<Float> VL_CSS_ATTRIBUTE_TYPE_ALPHA = new VLCssAttrType<>(
          false, 1f, "alpha", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE);

  /**
   * width and height start as YogaValue.AUTO, while max-width, min-width, max-height and
   * min-height start as YogaValue.UNDEFINED.
   */
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_WIDTH = new VLCssAttrType<>(
          false, YogaValue.AUTO, "width", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MAX_WIDTH = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "max-width", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MIN_WIDTH = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "min-width", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_HEIGHT = new VLCssAttrType<>(
          false, YogaValue.AUTO, "height", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MAX_HEIGHT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "max-height", VN_RICH_CSS_YOGA_VALUE_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MIN_HEIGHT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "min-height", VN_RICH_CSS_YOGA_VALUE_PARSER);

  /**
   * Starts at Float.NaN. Since NaN is never equal to itself, even through ==, test it with
   * Float.isNaN.
   */
  public static final VLCssAttrType<Float> VL_CSS_ATTRIBUTE_TYPE_ASPECT_RATIO = new VLCssAttrType<>(
          false, Float.NaN, "aspect-ratio", VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_NAN);
  /**
   * Each margin side passes the shared margin alias parser, so one alias name expands into all
   * four sides.
   */
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MARGIN_LEFT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "margin-left", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_MARGIN_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MARGIN_TOP = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "margin-top", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_MARGIN_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MARGIN_RIGHT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "margin-right", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_MARGIN_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_MARGIN_BOTTOM = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "margin-bottom", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_MARGIN_ALIAS_PARSER);
  /**
   * The padding sides register under the padding alias parser in left, top, right, bottom order.
   */
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_PADDING_LEFT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "padding-left", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_PADDING_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_PADDING_TOP = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "padding-top", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_PADDING_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_PADDING_RIGHT = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "padding-right", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_PADDING_ALIAS_PARSER);
  public static final VLCssAttrType<YogaValue> VL_CSS_ATTRIBUTE_TYPE_PADDING_BOTTOM = new VLCssAttrType<>(
          false, YogaValue.UNDEFINED, "padding-bottom", VN_RICH_CSS_YOGA_VALUE_PARSER, VN_RICH_CSS_PADDING_ALIAS_PARSER);

  public static final VLCssAttrType<Boolean> VL_CSS_ATTRIBUTE_TYPE_HIDDEN = new VLCssAttrType<>(
          false, false, "hidden", VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  /**
   * Starts as true, the opposite of hidden above.
   */
  public static final VLCssAttrType<Boolean> VL_CSS_ATTRIBUTE_TYPE_ENABLE=new VLCssAttrType<>(
          false,true,"enable",VN_RICH_CSS_BOOLEAN_TYPE_PARSER);
  /**
   * Holds a Boolean, produced by the dedicated overflow parser rather than the plain boolean one.
   */
  public static final VLCssAttrType<Boolean> VL_CSS_ATTRIBUTE_TYPE_OVERFLOW = new VLCssAttrType<>(
          false, false, "overflow", VN_RICH_CSS_OVERFLOW_TYPE_PARSER);
  public static final VLCssAttrType<String> VL_CSS_ATTRIBUTE_TYPE_ARIA_LABEL=new VLCssAttrType<>(false,null,"aria-label",VN_RICH_CSS_STRING_PARSER);

  /**
   * 边框 &圆角
   */
  public static final VLCssAttrType<VLBorderData> VL_CSS_ATTR_TYPE_BORDER=new VLCssAttrType<>(
          false,VLBorderData.NO_BORDER,"border",VN_RICH_CSS_BORDER_PARSER,
          new VLBorderAliasParser(4, 3),
          new VLBorderAliasParser(4, 2),
          new VLBorderAliasParser(4, 0),
          new VLBorderAliasParser(4, 1),
          new VLBorderAliasParser(0, 3),
          new VLBorderAliasParser(0, 2),
          new VLBorderAliasParser(0, 0),
          new VLBorderAliasParser(0, 1),
          new VLBorderAliasParser(1, 3),
          new VLBorderAliasParser(1, 2),
          new VLBorderAliasParser(1, 0),
          new VLBorderAliasParser(1, 1),
          new VLBorderAliasParser(2, 3),
          new VLBorderAliasParser(2, 2),
          new VLBorderAliasParser(2, 0),
          new VLBorderAliasParser(2, 1),
          new VLBorderAliasParser(3, 3),
          new VLBorderAliasParser(3, 2),
          new VLBorderAliasParser(3, 0),
          new VLBorderAliasParser(3, 1)
  );

    /**
     * 盒阴影
     */
  public static final VLCssAttrType<VLBoxShadowData> VL_CSS_ATTR_TYPE_BOX_SHADOW=new VLCssAttrType<>(
          false,VLBoxShadowData.NO_BOX_SHADOW,"box-shadow",VN_RICH_CSS_BOX_SHADOW_PARSER
  );

  /**
   * report-policy starts at 0, and report-page-policy below starts at 1.
   */
  public static final VLCssAttrType<Integer> VL_CSS_ATTR_TYPE_REPORT_POLICY=new VLCssAttrType<>(
          false,0x00000000,"report-policy",VL_REPORT_POLICY_PARSER
  );

  public static final VLCssAttrType<Integer> VL_CSS_ATTR_TYPE_REPORT_PAGE_POLICY=new VLCssAttrType<>(
          false,0x00000001,"report-page-policy",VL_REPORT_PAGE_POLICY_PARSER
  );
  /**
   * Entry i is the inheritance flag of the type whose index is i. It is filled once in the static
   * block, so per-index checks need no lookup of the type.
   */
  public static final boolean[] VN_RICH_CSS_ATTRIBUTE_INHERITANCE_ARRAY;
  /**
   * Position i holds the type whose index is i; its length equals the number of constants declared
   * above.
   */
  public static final VLCssAttrType[] VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY;
  /**
   * Filled in the static block from the highest index down, so if two types shared a name the one
   * declared first would win, because its put runs last.
   */
  private static final HashMap<String, VLCssAttrType<?>> CSS_ATTRIBUTE_TYPE_NAME_MAP;

  /**
   * An exact, case-sensitive key lookup with no trimming; unknown names and null return null.
   */
  public static VLCssAttrType<?> find(String value) {
    return CSS_ATTRIBUTE_TYPE_NAME_MAP.get(value);
  }

  /**
   * Returns the list stored in the map itself, not a copy, so changing it changes the registry; an
   * unknown alias returns null.
   */
  public static List<VLCssAttrType<?>> findAlias(String element) {
    return CSS_ATTRIBUTE_TYPE_ALIAS_NAME_MAP.get(element);
  }

  /**
   * Returns null when no parser is registered under that alias name.
   */
  public static IVLCssAttrAliasParser findAliasParser(String aliasName) {
    return CSS_ATTRIBUTE_TYPE_ALIAS_PARSER_MAP.get(aliasName);
  }

  /**
   * Valid indices run from 0 to this size minus 1. Calling any static method first completes class
   * initialisation, so the array is already filled.
   */
  public static int getCssAttrTypeSize() {
    return VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY.length;
  }

  static {
    // All three structures are sized from the list, which at this point holds every constant
    // declared above.
    VN_RICH_CSS_ATTRIBUTE_INHERITANCE_ARRAY = new boolean[VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.size()];
    VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY = new VLCssAttrType[VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.size()];
    CSS_ATTRIBUTE_TYPE_NAME_MAP = new HashMap<>(VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.size());
    // After this loop the list is set to null, so a constructor call placed after the static block
    // would throw NullPointerException at the size() call. New constants must therefore be
    // declared above the static block.
    for (int i = VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.size() - 1; i >= 0; --i) {

      VLCssAttrType info = VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.get(i);
      VN_RICH_CSS_ATTRIBUTE_INHERITANCE_ARRAY[i] = info.isInheritance();
      VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY[i] = info;

      // A later put with the same name overwrites the earlier one. Because the loop runs downward,
      // the lowest index is the one kept.
      CSS_ATTRIBUTE_TYPE_NAME_MAP.put(info.name(), info);
    }
    // 注册完成后不再需要临时列表
    VL_RICH_CSS_ATTRIBUTE_TYPE_LIST = null;
  }

  /**
   * When true, the type is recorded as inherited in VN_RICH_CSS_ATTRIBUTE_INHERITANCE_ARRAY.
   */
  private final boolean mInheritance;
  /**
   * Returned unchanged by initValue(); it is null for several types, such as ellipsize and
   * direction.
   */
  private final T mInitValue;
  public final String name;
  /**
   * Does all string conversion for parse and toRawValue.
   */
  private final IVLCssAttrParser<T> mParser;

  /**
   * Position in declaration order: align-content is 0, align-items 1, flex-direction 2, flex-wrap
   * 3, and so on.
   */
  public final int index;

  private VLCssAttrType(boolean inheritance, T initValue,
                        String name, IVLCssAttrParser<T> parser, IVLCssAttrAliasParser... aliasParsers) {
    mInheritance = inheritance;
    mInitValue = initValue;
    this.name = name;
    mParser = parser;
    // size() is read before add, so the index equals the position at which this instance is
    // stored.
    index = VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.size();
    VL_RICH_CSS_ATTRIBUTE_TYPE_LIST.add(this);
    // With no alias arguments the varargs array is empty, so the loop does nothing; the null check
    // covers an explicit null argument. The border type passes twenty VLBorderAliasParser objects,
    // and each one's alias name gets an entry that points to the border type.
    if (aliasParsers != null) {
      for (IVLCssAttrAliasParser aliasParser : aliasParsers) {
        String aliasName = aliasParser.getAliasName();
        // If the same alias name is registered again, this replaces the parser kept for it.
        CSS_ATTRIBUTE_TYPE_ALIAS_PARSER_MAP.put(aliasName, aliasParser);
        List<VLCssAttrType<?>> aliasList = CSS_ATTRIBUTE_TYPE_ALIAS_NAME_MAP.get(aliasName);
        if (aliasList == null) {
          aliasList = new ArrayList<>();
          CSS_ATTRIBUTE_TYPE_ALIAS_NAME_MAP.put(aliasName, aliasList);
        }
        // The type is appended once per alias parser, so one type can appear under many alias
        // names.
        aliasList.add(this);
      }
    }
  }

  public int getIndex() {
    return index;
  }

  public T initValue() {
    return mInitValue;
  }

  public boolean isInheritance() {
    return mInheritance;
  }

  public String name() {
    return name;
  }

  /**
   * Delegates to the parser; both the result for malformed input and the use of context are
   * decided by the parser.
   */
  public T parse(String rawValue, VLCssContext context) {
    return mParser.parse(rawValue, context);
  }

  /**
   * The cast to T is unchecked and erased, so no type check happens here; a mismatched value fails
   * only where the parser uses it as T.
   */
  public String toRawValue(Object value, VLCssContext context) {
    return mParser.toRawValue((T) value, context);
  }

  /**
   * YogaValue and every other non-null value go through toString(); only null gets the warning
   * marker.
   */
  public String toStringForValue(Object value) {
    if (value instanceof YogaValue) {
      return value.toString();
    }
    return value == null ? "null(Warning)" : value.toString();
  }

  /**
   * A bare unchecked cast with no conversion, so a value of the wrong type passes through here
   * unnoticed.
   */
  public T valueOf(Object stackValue) {
    return (T) stackValue;
  }

  /**
   * Returns the CSS property name, so logs and string joins show names such as "margin-left".
   */
  @Override
  public String toString() {
    return name;
  }
}
