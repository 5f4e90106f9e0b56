/*
 * Turns CSS-like attribute strings into typed values for layout, text, images, animation and
 * reporting, and turns those values back into strings. Each public constant is an
 * IVLCssAttrParser. Most of their parse methods trim the raw text, pass it through
 * cssContext.replaceCssConstants, match a keyword or unit, and fall back to a fixed default on
 * unknown input; toRawValue writes a value back out. Alias parsers for transform, padding, margin,
 * background-image and the border family expand one shorthand into several VLCssAttrType entries
 * and put them into every IVLCssAttrs passed in. Lengths share one path: parseYogaValue picks a
 * helper by prefix or unit suffix, and parseDirectionValue spreads one to four space-separated
 * tokens over top, right, bottom and left. None of the parsers changes a field after construction,
 * so each shared instance can serve any number of calls.
 */
package com.tencent.vectorlayout.css.attri.impl;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.IVLCssAttrAliasParser;
import com.tencent.vectorlayout.css.attri.IVLCssAttrParser;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.attri.data.VLAnimInterpolateData;
import com.tencent.vectorlayout.css.attri.data.VLBorderData;
import com.tencent.vectorlayout.css.attri.data.VLBoxShadowData;
import com.tencent.vectorlayout.css.attri.data.VLImageData;
import com.tencent.vectorlayout.css.calc.CalcYogaValue;
import com.tencent.vectorlayout.css.report.VLElementReportPolicy;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 解析动态化VNElement的css属性值
 */
public class VNRichCssAttrParsers {

    /**
     * Log tag used only when parseYogaValue catches an exception.
     */
    private static final String TAG = "VNRichCssAttrParsers";

    /**
     * Prefixes and suffixes shared by the unit helpers below. "rpx" also ends with "px", so every
     * chain that tests both checks VN_RICH_CSS_RPX first; otherwise "10rpx" would be cut to "10r"
     * and fail to parse.
     */
    public static final String VN_RICH_CSS_PX = "px";
    public static final String VN_RICH_CSS_DP = "dp";
    public static final String VN_RICH_CSS_RPX = "rpx";
    public static final String VN_RICH_CSS_PT = "pt";
    public static final String VN_RICH_CSS_PERCENT = "%";
    public static final String VN_RICH_CSS_COLOR_PREFIX = "#";
    public static final String VN_RICH_CSS_CALC = "calc(";
    public static final String VN_RICH_CSS_DEG = "deg";
    public static final String VN_RICH_CSS_LINEAR_GRADIENT = "linear-gradient(";

    /**
     * The four colour parser instances differ only in the colour ColorParser returns when the text
     * cannot be read. For example, an empty value gives opaque black here and 0 from the
     * transparent instance.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_BLACK_COLOR_PARSER =
            new ColorParser(Color.BLACK);

    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_TRANSPARENT_COLOR_PARSER =
            new ColorParser(Color.TRANSPARENT);

    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_GRAY_COLOR_PARSER =
            new ColorParser(Color.GRAY);

    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_WHITE_COLOR_PARSER =
            new ColorParser(Color.WHITE);

    /**
     * Builds an Android Gravity bit mask from '|'-separated keywords and writes a mask back as
     * keyword names.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_GRAVITY_PARSER = new IVLCssAttrParser<Integer>() {
        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            // The text is lowercased before splitting, so "LEFT|Center" matches the same cases as
            // "left|center".
            rawValue = cssContext.replaceCssConstants(rawValue.trim()).toLowerCase();
            String[] gravitys = rawValue.split("\\|");
            // The mask starts at CENTER_VERTICAL, so vertical centring is always set and the
            // tokens only OR in more flags. For example, "left" gives CENTER_VERTICAL|LEFT. Tokens
            // such as "top" or "bottom" match no case and are ignored.
            int gravity = Gravity.CENTER_VERTICAL;
            for (String g : gravitys) {
                // Trimming each token lets the input have spaces around the separator, as in "left
                // | right".
                switch (g != null ? g.trim() : g) {
                    case "left":
                        gravity |= Gravity.LEFT;
                        break;
                    case "center":
                        gravity |= Gravity.CENTER;
                        break;
                    case "right":
                        gravity |= Gravity.RIGHT;
                        break;
                }
            }
            return Integer.valueOf(gravity);
        }

        // Reads VN_GRAVITY_ENUMS only when called, so declaring that map further down the class is
        // harmless. An entry's name is written when its flag shares any bit with value, not only
        // when all of its bits are set. Names come in HashMap iteration order, so their order is
        // not fixed.
        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer,String> entry : VN_GRAVITY_ENUMS.entrySet()) {
                if ((entry.getKey() & value) > 0) {
                    if (sb.length() > 0) {
                        sb.append("|");
                    }
                    sb.append(entry.getValue());
                }
            }
            return sb.toString();
        }
    };

    /**
     * Maps Gravity flag constants to keyword names; only the gravity parser's toRawValue reads it.
     */
    private static final Map<Integer, String> VN_GRAVITY_ENUMS = new HashMap<Integer, String>() {
        {
            put(Gravity.LEFT, "left");
            put(Gravity.TOP, "top");
            put(Gravity.RIGHT, "right");
            put(Gravity.BOTTOM, "bottom");
            put(Gravity.CENTER, "center");
            put(Gravity.CENTER_HORIZONTAL, "center_horizontal");
            put(Gravity.CENTER_VERTICAL, "center_vertical");
        }
    };

    /**
     * Passes text through unchanged, with no trimming and no constant replacement; only a null
     * input is turned into "".
     */
    public static final IVLCssAttrParser<String> VN_RICH_CSS_STRING_PARSER = new IVLCssAttrParser<String>() {
        @Override
        public String parse(String rawValue, VLCssContext cssContext) {
            if (rawValue == null) {
                return "";
            }
            return rawValue;
        }

        @Override
        public String toRawValue(String value, VLCssContext cssContext) {
            return value;
        }
    };

    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_INTEGER_PARSER = new IVLCssAttrParser<Integer>() {
        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            // Any text Integer.parseInt rejects, such as "1.5", "10px" or "", quietly becomes 0,
            // so a caller cannot tell a bad value from a real 0.
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            int value = 0;
            try {
                value = Integer.parseInt(rawValue);
            } catch (NumberFormatException e) {
                //ignore
            }
            return value;
        }

        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * Maps the four Typeface style keywords, ignoring case. Unknown words, and "normal" itself,
     * fall through to Typeface.NORMAL.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_FONT_STYLE_PARSER = new IVLCssAttrParser<Integer>() {
        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            int style = Typeface.NORMAL;
            switch (rawValue.toLowerCase()) {
                case "bold":
                    style = Typeface.BOLD;
                    break;
                case "italic":
                    style = Typeface.ITALIC;
                    break;
                case "bold_italic":
                    style = Typeface.BOLD_ITALIC;
                    break;
            }
            return Integer.valueOf(style);
        }

        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            // Writes back the keyword the parser accepts. Any other int, including NORMAL, is
            // written as "normal", which parses back to NORMAL.
            switch (value) {
                case Typeface.BOLD:
                    return "bold";
                case Typeface.ITALIC:
                    return "italic";
                case Typeface.BOLD_ITALIC:
                    return "bold_italic";
                default:
                    return "normal";
            }
        }
    };

    /**
     * 将字符串转换为YogaValue类型
     */
    public static final IVLCssAttrParser<YogaValue> VN_RICH_CSS_POINT_PARSER = new IVLCssAttrParser<YogaValue>() {
        // Delegates to parseFloatValueForPoint, so only unit-suffixed or bare numbers become
        // lengths. Percentages, "auto" and calc() all come back as YogaValue.ZERO.
        @Override
        public YogaValue parse(String rawValue, VLCssContext cssContext) {
            return parseFloatValueForPoint(rawValue, cssContext);
        }

        @Override
        public String toRawValue(YogaValue value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * 将字符串转换为YogaValue类型
     */
    public static final IVLCssAttrParser<YogaValue> VN_RICH_CSS_RATIO_POINT_PARSER = new IVLCssAttrParser<YogaValue>() {
        // Like the general length parser, except that a bare number is read as a percentage rather
        // than a point value.
        @Override
        public YogaValue parse(String rawValue, VLCssContext cssContext) {
            // The suffix order matters: dp, then rpx before px, then pt. None of these branches
            // catches exceptions, so a suffix on non-numeric text such as "abcpx" throws
            // NumberFormatException to the caller.
            String trim = cssContext.replaceCssConstants(rawValue.trim());
            if (Utils.endsWithIgnoreCases(trim, VN_RICH_CSS_DP)) {
                return parsePointValueWithDP(trim, cssContext);
            } else if (Utils.endsWithIgnoreCases(trim, VN_RICH_CSS_RPX)) {
                return parsePointValueWithRPX(trim, cssContext);
            } else if (Utils.endsWithIgnoreCases(trim, VN_RICH_CSS_PX)) {
                return parsePointValueWithPX(trim);
            } else if (Utils.endsWithIgnoreCases(trim, VN_RICH_CSS_PT)) {
                return parsePointValueWithPT(trim, cssContext);
            } else if (Utils.isFloatValue(trim)) {
                float v = Float.parseFloat(trim);
                return new YogaValue(v, YogaUnit.PERCENT);
            }
            return YogaValue.UNDEFINED;
        }

        @Override
        public String toRawValue(YogaValue value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * 将字符串转换为Float类型，默认值为NaN
     */
    public static final IVLCssAttrParser<Float> VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_NAN = new IVLCssAttrParser<Float>() {
        // A bare number is returned as is ("0.5" gives 0.5). A number with a trailing '%' is
        // divided by 100 ("75%" gives 0.75). Anything else gives NaN, so callers can tell "not
        // set" apart from a real zero.
        @Override
        public Float parse(String rawValue, VLCssContext cssContext) {
            String v = rawValue.trim();
            v = cssContext.replaceCssConstants(v);

            if (Utils.isFloatValue(v)) {
                return Float.parseFloat(v);
            }

            // Only a plain '%' suffix is accepted; text such as "75px" falls through to the NaN
            // fallback.
            if (v.endsWith("%")) {
                String preValue = v.substring(0, v.length() - 1);
                if (Utils.isFloatValue(preValue)) {
                    return Float.parseFloat(preValue) / 100.0f;
                }
            }
            return Float.NaN;
        }

        @Override
        public String toRawValue(Float value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * 将字符串转换为Float类型，默认值为0
     */
    public static final IVLCssAttrParser<Float> VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ZERO = new IVLCssAttrParser<Float>() {
        // Same reading as the NaN variant; only the fallback differs, here 0 for text that is
        // neither a number nor a number followed by '%'.
        @Override
        public Float parse(String rawValue, VLCssContext cssContext) {
            String v = rawValue.trim();
            v = cssContext.replaceCssConstants(v);

            if (Utils.isFloatValue(v)) {
                return Float.parseFloat(v);
            }

            if (v.endsWith("%")) {
                String preValue = v.substring(0, v.length() - 1);
                if (Utils.isFloatValue(preValue)) {
                    return Float.parseFloat(preValue) / 100.0f;
                }
            }
            return 0f;
        }

        @Override
        public String toRawValue(Float value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * 将字符串转换为Float类型，默认值为1
     */
    public static final IVLCssAttrParser<Float> VN_RICH_CSS_FLOAT_VALUE_PARSER_DEFAULT_ONE = new IVLCssAttrParser<Float>() {
        // Same reading as the NaN variant, with 1.0 as the fallback; "abc" gives 1.0 while "40%"
        // gives 0.4.
        @Override
        public Float parse(String rawValue, VLCssContext cssContext) {
            String v = rawValue.trim();
            v = cssContext.replaceCssConstants(v);

            if (Utils.isFloatValue(v)) {
                return Float.parseFloat(v);
            }

            if (v.endsWith("%")) {
                String preValue = v.substring(0, v.length() - 1);
                if (Utils.isFloatValue(preValue)) {
                    return Float.parseFloat(preValue) / 100.0f;
                }
            }
            return 1.0f;
        }

        @Override
        public String toRawValue(Float value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * Only "absolute", in any case, gives ABSOLUTE; every other value, empty text included, gives
     * RELATIVE.
     */
    public static final IVLCssAttrParser<YogaPositionType> VN_RICH_CSS_YOGA_POSITION_TYPE_PARSER = new IVLCssAttrParser<YogaPositionType>() {
        @Override
        public YogaPositionType parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim());
            return rawValue.toLowerCase().equalsIgnoreCase("absolute")
                    ? YogaPositionType.ABSOLUTE
                    : YogaPositionType.RELATIVE;
        }

        @Override
        public String toRawValue(YogaPositionType value, VLCssContext cssContext) {
            switch (value) {
                case ABSOLUTE:
                    return "absolute";
                case RELATIVE:
                default:
                    return "relative";

            }
        }
    };

    public static final IVLCssAttrParser<YogaAlign> VN_RICH_CSS_YOGA_ALIGN_PARSER = new IVLCssAttrParser<YogaAlign>() {
        @Override
        public YogaAlign parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim());
            // The keyword is matched after lowercasing. Unknown text such as "end" falls out of
            // the switch to AUTO, the same result as "auto".
            switch (rawValue.toLowerCase()) {
                case "auto":
                    return YogaAlign.AUTO;
                case "baseline":
                    return YogaAlign.BASELINE;
                case "center":
                    return YogaAlign.CENTER;
                case "flex-start":
                    return YogaAlign.FLEX_START;
                case "flex-end":
                    return YogaAlign.FLEX_END;
                case "space-around":
                    return YogaAlign.SPACE_AROUND;
                case "space-between":
                    return YogaAlign.SPACE_BETWEEN;
                case "stretch":
                    return YogaAlign.STRETCH;
            }

            return YogaAlign.AUTO;
        }

        // Inverse of parse; AUTO and any other constant are both written as "auto".
        @Override
        public String toRawValue(YogaAlign value, VLCssContext cssContext) {
            switch (value) {
                case BASELINE:
                    return "baseline";
                case CENTER:
                    return "center";
                case FLEX_START:
                    return "flex-start";
                case FLEX_END:
                    return "flex-end";
                case SPACE_AROUND:
                    return "space-around";
                case SPACE_BETWEEN:
                    return "space-between";
                case STRETCH:
                    return "stretch";
                case AUTO:
                default:
                    return "auto";
            }
        }
    };

    /**
     * The trimming and constant replacement happen here because parseYogaValue expects text that
     * is already prepared.
     */
    public static final IVLCssAttrParser<YogaValue> VN_RICH_CSS_YOGA_VALUE_PARSER = new IVLCssAttrParser<YogaValue>() {
        @Override
        public YogaValue parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            return parseYogaValue(rawValue, cssContext);
        }

        @Override
        public String toRawValue(YogaValue value, VLCssContext cssContext) {
            return value.toString();
        }
    };

    /**
     * 将字符串转换为VLImageData类型
     */
    public static final IVLCssAttrParser<VLImageData> VN_RICH_CSS_IMAGE_DATA_PARSER = new IVLCssAttrParser<VLImageData>() {

        // Reads nine-patch stretch numbers from space-separated integers into a VLImageData.
        @Override
        public VLImageData parse(String rawValue, VLCssContext cssContext) {
            // cssContext may be null here. In that case the text is neither trimmed nor
            // constant-replaced before it is split.
            if (cssContext != null) {
                rawValue = cssContext.replaceCssConstants(rawValue.trim());
            }
            if (Utils.isEmpty(rawValue)) {
                return VLImageData.EMPTY;
            }
            // The split uses a single space, so two spaces in a row make an empty token. That
            // token changes the count and, if used, parses to 0 in parseNinePatchStretchValue.
            String[] values = rawValue.split(" ");
            // 解析属性的值
            switch (values.length) {
                // With two tokens the constructor gets them swapped: "5 8" passes 8 then 5.
                case 2:
                    return new VLImageData(
                            parseNinePatchStretchValue(values[1], cssContext),
                            parseNinePatchStretchValue(values[0], cssContext));
                // With four tokens the pairs are swapped: "1 2 3 4" passes 3, 4, 1, 2. Any other
                // count, such as one or three tokens, gives VLImageData.EMPTY.
                case 4:
                    return new VLImageData(
                            parseNinePatchStretchValue(values[2], cssContext),
                            parseNinePatchStretchValue(values[3], cssContext),
                            parseNinePatchStretchValue(values[0], cssContext),
                            parseNinePatchStretchValue(values[1], cssContext));
                default:
                    return VLImageData.EMPTY;
            }
        }

        @Override
        public String toRawValue(VLImageData value, VLCssContext cssContext) {
            // A null value is written as EMPTY's JSON, so this method never dereferences null.
            VLImageData v = value;
            if (v == null) {
                v = VLImageData.EMPTY;
            }
            return v.toJsonString();
        }
    };

    /**
     * Maps start, middle and end ellipsis keywords, ignoring case. Any other text leaves the
     * result null, unlike most parsers here, which return a default.
     */
    public static final IVLCssAttrParser<TextUtils.TruncateAt> VN_RICH_CSS_TRUNCATE_AT_PARSER =
            new IVLCssAttrParser<TextUtils.TruncateAt>() {
                @Override
                public TextUtils.TruncateAt parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    TextUtils.TruncateAt where = null;
                    switch (rawValue.toLowerCase()) {
                        case "start":
                            where = TextUtils.TruncateAt.START;
                            break;
                        case "middle":
                            where = TextUtils.TruncateAt.MIDDLE;
                            break;
                        case "end":
                            where = TextUtils.TruncateAt.END;
                            break;
                    }
                    return where;
                }

                @Override
                public String toRawValue(TextUtils.TruncateAt value, VLCssContext cssContext) {
                    // START and any other constant are both written as "start".
                    TextUtils.TruncateAt v = value;
                    String result;
                    switch (v) {
                        case MIDDLE:
                            result = "middle";
                            break;
                        case END:
                            result = "end";
                            break;
                        case START:
                        default:
                            result = "start";
                    }
                    return result;
                }
            };

    /**
     * Keywords are matched after lowercasing. Unknown text gives COLUMN, the same as "column".
     */
    public static final IVLCssAttrParser<YogaFlexDirection> VN_RICH_CSS_YOGA_FLEX_DIRECTION_PARSER =
            new IVLCssAttrParser<YogaFlexDirection>() {
                @Override
                public YogaFlexDirection parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    YogaFlexDirection flexDirection;
                    switch (rawValue.toLowerCase()) {
                        case "column":
                            flexDirection = YogaFlexDirection.COLUMN;
                            break;
                        case "column-reverse":
                            flexDirection = YogaFlexDirection.COLUMN_REVERSE;
                            break;
                        case "row":
                            flexDirection = YogaFlexDirection.ROW;
                            break;
                        case "row-reverse":
                            flexDirection = YogaFlexDirection.ROW_REVERSE;
                            break;
                        default:
                            flexDirection = YogaFlexDirection.COLUMN;
                    }
                    return flexDirection;
                }

                @Override
                public String toRawValue(YogaFlexDirection value, VLCssContext cssContext) {
                    // Inverse of parse; unknown constants are written as "column".
                    YogaFlexDirection flexDirection = value;
                    String result;
                    switch (flexDirection) {
                        case COLUMN:
                            result = "column";
                            break;
                        case COLUMN_REVERSE:
                            result = "column-reverse";
                            break;
                        case ROW:
                            result = "row";
                            break;
                        case ROW_REVERSE:
                            result = "row-reverse";
                            break;
                        default:
                            result = "column";
                    }
                    return result;
                }
            };

    /**
     * Keywords are matched after lowercasing. "flex-start" and any unknown text both give
     * FLEX_START.
     */
    public static final IVLCssAttrParser<YogaJustify> VN_RICH_CSS_YOGA_JUSTIFY_PARSER =
            new IVLCssAttrParser<YogaJustify>() {
                @Override
                public YogaJustify parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    YogaJustify justifyContet;
                    switch (rawValue.toLowerCase()) {
                        case "center":
                            justifyContet = YogaJustify.CENTER;
                            break;
                        case "flex-end":
                            justifyContet = YogaJustify.FLEX_END;
                            break;
                        case "space-between":
                            justifyContet = YogaJustify.SPACE_BETWEEN;
                            break;
                        case "space-around":
                            justifyContet = YogaJustify.SPACE_AROUND;
                            break;
                        case "flex-start":
                        default:
                            justifyContet = YogaJustify.FLEX_START;
                    }
                    return justifyContet;
                }

                @Override
                public String toRawValue(YogaJustify value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case CENTER:
                            result = "center";
                            break;
                        case FLEX_END:
                            result = "flex-end";
                            break;
                        case SPACE_BETWEEN:
                            result = "space-between";
                            break;
                        case SPACE_AROUND:
                            result = "space-around";
                            break;
                        case FLEX_START:
                        default:
                            result = "flex-start";
                    }
                    return result;
                }
            };

    /**
     * Only "rtl" and "ltr" are accepted, ignoring case. Anything else, "inherit" included, gives
     * null rather than a YogaDirection.
     */
    public static final IVLCssAttrParser<YogaDirection> VN_RICH_CSS_YOGA_DIRECTION_PARSER = new IVLCssAttrParser<YogaDirection>() {
        @Override
        public YogaDirection parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            YogaDirection direction;
            switch (rawValue.toLowerCase()) {
                case "rtl":
                    direction = YogaDirection.RTL;
                    break;
                case "ltr":
                    direction = YogaDirection.LTR;
                    break;
                default:
                    direction = null;
            }
            return direction;
        }

        @Override
        public String toRawValue(YogaDirection value, VLCssContext cssContext) {
            String result;
            switch (value) {
                case LTR:
                    result = "ltr";
                    break;
                case RTL:
                    result = "rtl";
                    break;
                case INHERIT:
                default:
                    result = "inherit";
            }
            return result;
        }
    };

    /**
     * "wrap" and "wrap-reverse" are recognised. Everything else gives NO_WRAP, so the "no-wrap"
     * that toRawValue writes parses back to NO_WRAP.
     */
    public static final IVLCssAttrParser<YogaWrap> VN_RICH_CSS_YOGA_WRAP_PARSER =
            new IVLCssAttrParser<YogaWrap>() {
                @Override
                public YogaWrap parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    YogaWrap wrap;
                    switch (rawValue.toLowerCase()) {
                        case "wrap":
                            wrap = YogaWrap.WRAP;
                            break;
                        case "wrap-reverse":
                            wrap = YogaWrap.WRAP_REVERSE;
                            break;
                        default:
                            wrap = YogaWrap.NO_WRAP;
                    }
                    return wrap;
                }

                @Override
                public String toRawValue(YogaWrap value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case WRAP:
                            result = "wrap";
                            break;
                        case WRAP_REVERSE:
                            result = "wrap-reverse";
                            break;
                        case NO_WRAP:
                        default:
                            result = "no-wrap";
                    }
                    return result;
                }
            };

    /**
     * Encodes stacking direction as an int: "end" (any case) gives 1 and everything else gives 0.
     * toRawValue writes "end" only for 1.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_STACK_DIRECTION_PARSER = new IVLCssAttrParser<Integer>() {
        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            return rawValue.equalsIgnoreCase("end") ? 1 : 0;
        }

        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            return value == 1 ? "end" : "start";
        }
    };

    /**
     * 将字符串转换为Fraction类型
     */
    public static final IVLCssAttrParser<Fraction> VN_RICH_CSS_FRACTION_PARSER = new IVLCssAttrParser<Fraction>() {
        // Parses "a/b" or a single integer "a" into a Fraction; unreadable text keeps
        // Fraction.ONE_FIRST.
        @Override
        public Fraction parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            // Holds the result for every failing path, since NumberFormatException is caught and
            // only printed.
            Fraction result = Fraction.ONE_FIRST;
            int findIndex = rawValue.indexOf('/');
            // A slash at index 0 does not count, so "/3" takes the single-integer branch, fails to
            // parse there and keeps the default.
            if (findIndex > 0) {
                String strValue1 = rawValue.substring(0, findIndex);
                String strValue2 = rawValue.substring(findIndex + 1);
                try {
                    // Both sides are trimmed, so "2 / 3" gives Fraction.valueOf(2, 3).
                    int numerator = Integer.parseInt(strValue1.trim());
                    int denominator = Integer.parseInt(strValue2.trim());
                    result = Fraction.valueOf(numerator, denominator);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The whole text must be one integer: "3" gives Fraction.valueOf(3, 1), while
                    // "1.5" fails and keeps the default.
                    int numerator = Integer.parseInt(rawValue);
                    result = Fraction.valueOf(numerator, 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public String toRawValue(Fraction value, VLCssContext cssContext) {
            return value.getNumerator() + "/" + value.getDenominator();
        }
    };

    /**
     * Maps image scale keywords to fixed int codes 1 to 8. "fit-xy" and any unknown text share
     * code 6, so an unknown keyword behaves like fit-xy.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_SCALE_TYPE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    int scaleType;
                    switch (rawValue.toLowerCase()) {
                        case "center-crop":
                            scaleType = 2;
                            break;
                        case "center-inside":
                            scaleType = 3;
                            break;
                        case "center":
                            scaleType = 4;
                            break;
                        case "fit-center":
                            scaleType = 5;
                            break;
                        case "focus-crop":
                            scaleType = 1;
                            break;
                        case "fit-start":
                            scaleType = 7;
                            break;
                        case "fit-end":
                            scaleType = 8;
                            break;
                        case "fit-xy":
                        default:
                            scaleType = 6;
                    }
                    return Integer.valueOf(scaleType);
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    // Inverse of parse: each code gives back its keyword, and any code outside 1
                    // to 8 is written as "fit-xy".
                    String result;
                    switch (value) {
                        case 1:
                            result = "focus-crop";
                            break;
                        case 2:
                            result = "center-crop";
                            break;
                        case 3:
                            result = "center-inside";
                            break;
                        case 4:
                            result = "center";
                            break;
                        case 5:
                            result = "fit-center";
                            break;
                        case 7:
                            result = "fit-start";
                            break;
                        case 8:
                            result = "fit-end";
                            break;
                        case 6:
                        default:
                            result = "fit-xy";
                    }
                    return result;
                }
            };

    /**
     * "circle" gives 1, "round-corner" gives 2, and "normal" or any unknown text gives 0.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_SHAPE_PARSER = new IVLCssAttrParser<Integer>() {
        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
            int shapeType = 0;
            switch (rawValue.toLowerCase()) {
                case "circle":
                    shapeType = 1;
                    break;
                case "round-corner":
                    shapeType = 2;
                    break;
                case "normal":
                    shapeType = 0;
                    break;
            }
            return Integer.valueOf(shapeType);
        }

        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            String result;
            switch (value) {
                case 1:
                    result = "circle";
                    break;
                case 2:
                    result = "round-corner";
                    break;
                case 0:
                default:
                    result = "normal";
            }
            return result;
        }
    };

    /**
     * True only for "visible" in any case; "hidden", "scroll" or empty text all give false.
     */
    public static final IVLCssAttrParser<Boolean> VN_RICH_CSS_OVERFLOW_TYPE_PARSER =
            new IVLCssAttrParser<Boolean>() {
                @Override
                public Boolean parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    return rawValue.equalsIgnoreCase("visible");
                }

                @Override
                public String toRawValue(Boolean value, VLCssContext cssContext) {
                    return value ? "visible" : "hidden";
                }
            };

    /**
     * Only "false" in any case gives false. Text such as "0", "no" or an empty value gives true.
     */
    public static final IVLCssAttrParser<Boolean> VN_RICH_CSS_BOOLEAN_TYPE_PARSER =
            new IVLCssAttrParser<Boolean>() {
                @Override
                public Boolean parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    return !rawValue.toLowerCase().equalsIgnoreCase("false");
                }

                @Override
                public String toRawValue(Boolean value, VLCssContext cssContext) {
                    return value.toString();
                }
            };

    /**
     * "number" gives 1 and "digit" gives 2. "text" and anything unknown give 0, which toRawValue
     * writes as "text".
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_INPUT_TYPE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    int type;
                    switch (rawValue.toLowerCase()) {
                        case "number":
                            type = 1;
                            break;
                        case "digit":
                            type = 2;
                            break;
                        case "text":
                            type = 0;
                            break;
                        default:
                            type = 0;
                    }
                    return Integer.valueOf(type);
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case 1:
                            result = "number";
                            break;
                        case 2:
                            result = "digit";
                            break;
                        default:
                            result = "text";
                    }
                    return result;
                }
            };

    /**
     * The four named actions get 0 to 3; any other text, "done" included, gives 4. toRawValue
     * writes 4 as "done", so that keyword round-trips.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_CONFIRM_TYPE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    int type;
                    switch (rawValue.toLowerCase()) {
                        case "send":
                            type = 0;
                            break;
                        case "search":
                            type = 1;
                            break;
                        case "next":
                            type = 2;
                            break;
                        case "go":
                            type = 3;
                            break;
                        default:
                            type = 4;
                    }
                    return Integer.valueOf(type);
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case 0:
                            result = "send";
                            break;
                        case 1:
                            result = "search";
                            break;
                        case 2:
                            result = "next";
                            break;
                        case 3:
                            result = "go";
                            break;
                        default:
                            result = "done";
                    }
                    return result;
                }
            };

    /**
     * Parses comma-separated entries of the form name('params') into a map from name to params.
     */
    public static final IVLCssAttrParser<HashMap> VN_RICH_CSS_SCROLL_BEHAVIOR_PARSER = new IVLCssAttrParser<HashMap>() {
        @Override
        public HashMap parse(String rawValue, VLCssContext cssContext) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim());
            // The whole value is lowercased, so the quoted parameters lose their case too.
            rawValue = rawValue.toLowerCase();

            HashMap<String, String> behaviorMap = new HashMap<>();
            // The split is on every comma, including commas inside quotes, so a quoted parameter
            // must not contain one.
            String[] pieces = rawValue.split(",");
            for (String piece : pieces) {
                // Empty pieces, such as the one between two adjacent commas, are skipped.
                String sonPiece = Utils.isEmpty(piece) ? piece : piece.trim();
                if (!Utils.isEmpty(sonPiece)) {
                    // A non-empty piece must contain '('. Otherwise indexOf returns -1, substring
                    // throws StringIndexOutOfBoundsException, and the exception leaves parse.
                    String behaviorName = sonPiece.substring(0, sonPiece.indexOf('('));
                    String behaviorParams = null;
                    // The parameter text is everything between the first and last single quote.
                    // For example, "snap('center')" maps "snap" to "center". A quote at index 0 is
                    // not counted. "snap()" or "snap(center)" has no quotes, so it leaves the
                    // parameters null and the piece is dropped.
                    if (sonPiece.indexOf('\'') > 0) {

                        int s = sonPiece.indexOf('\'');
                        int e = sonPiece.lastIndexOf('\'');
                        behaviorParams = sonPiece.substring(s + 1, e);
                    }
                    // An entry is stored only when both parts are non-empty; a repeated name keeps
                    // the later piece's parameters.
                    if (!Utils.isEmpty(behaviorName) && !Utils.isEmpty(behaviorParams)) {
                        behaviorMap.put(behaviorName, behaviorParams);
                    }
                }
            }
            return behaviorMap;
        }

        @Override
        public String toRawValue(HashMap props, VLCssContext cssContext) {
            // Writes "{name:params;name:params;}", a different syntax from the one parse reads,
            // with entries in HashMap order.
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            Iterator iter = props.entrySet().iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    builder.append(entry.getKey());
                    builder.append(":");
                    builder.append(entry.getValue());
                    builder.append(";");
                }
            }
            builder.append("}");
            return builder.toString();
        }
    };

    /**
     * "fill" gives 1 and "cover" gives 2. "contain" and any unknown text give 0.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_FIT_TYPE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    int fitType;
                    switch (rawValue.toLowerCase()) {
                        case "fill":
                            fitType = 1;
                            break;
                        case "cover":
                            fitType = 2;
                            break;
                        case "contain":
                        default:
                            fitType = 0;
                    }
                    return Integer.valueOf(fitType);
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case 0:
                            result = "contain";
                            break;
                        case 1:
                            result = "fill";
                            break;
                        case 2:
                            result = "cover";
                            break;
                        case 3:
                            result = "go";
                            break;
                        default:
                            result = "done";
                    }
                    return result;
                }
            };

    public static final IVLCssAttrParser<VLBorderData> VN_RICH_CSS_BORDER_PARSER =
            new IVLCssAttrParser<VLBorderData>() {
                @Override
                public VLBorderData parse(String rawValue, VLCssContext cssContext) {
                    return VLBorderData.NO_BORDER;
                }

                @Override
                public String toRawValue(VLBorderData value, VLCssContext cssContext) {
                    return "";
                }
            };

    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_BORDER_STYLE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim()); 
                    // The stored int is the enum's ordinal, so reordering the BorderStyle
                    // constants would change the meaning of values already stored.
                    VLBorderData.BorderStyle style = VLBorderData.BorderStyle.fromName(
                            rawValue.toLowerCase());
                    return style.ordinal();
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    return "";
                }
            };

    /**
     * Reads "offsetX offsetY [blur] [spread] [color] [inset|outset]" into a VLBoxShadowData.
     */
    public static final IVLCssAttrParser<VLBoxShadowData> VN_RICH_CSS_BOX_SHADOW_PARSER =
            new IVLCssAttrParser<VLBoxShadowData>() {
                @Override
                public VLBoxShadowData parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    // The split uses a single space, so a double space makes an empty token that
                    // takes a position in the rules below.
                    String[] params = rawValue.split(" ");
                    // Both offsets and at least one more token are required. "2px 4px" alone gives
                    // NO_BOX_SHADOW.
                    if (params.length < 3) {
                        return VLBoxShadowData.NO_BOX_SHADOW;
                    }
                    // Offsets that are not length tokens become YogaValue.ZERO, through
                    // parseFloatValueForPoint.
                    YogaValue offsetX = parseFloatValueForPoint(params[0], cssContext);
                    YogaValue offsetY = parseFloatValueForPoint(params[1], cssContext);
                    YogaValue blurRadius = YogaValue.ZERO, spreadRadius = YogaValue.ZERO;
                    int color = 0, inset = 0;
                    // From the third token on, a length token counts only at the third (blur) or
                    // fourth (spread) position, and a length token further on is ignored.
                    // Non-length tokens are checked as inset/outset keywords; anything else is
                    // read as a colour, so when there are several, the last one wins.
                    for (int i = 2; i < params.length; ++i) {
                        if (isPointValue(params[i])) {
                            if (i == 2) {
                                blurRadius = parseFloatValueForPoint(params[i], cssContext);
                            } else if (i == 3) {
                                spreadRadius = parseFloatValueForPoint(params[i], cssContext);
                            }
                        } else {
                            if ("inset".equalsIgnoreCase(params[i])) {
                                inset = 1;
                            } else if ("outset".equalsIgnoreCase(params[i])) {
                                inset = 0;
                            } else {
                                // Colour text is read with black as the default, so an unknown
                                // word such as "shade" makes the shadow opaque black.
                                color = VN_RICH_CSS_BLACK_COLOR_PARSER.parse(params[i], cssContext);
                            }
                        }
                    }
                    // Example: "2px 4px 6px #ff0000" gives offsets 2px and 4px, blur 6px, spread
                    // ZERO, colour 0xFFFF0000 and inset 0.
                    return new VLBoxShadowData(
                            offsetX,
                            offsetY,
                            blurRadius,
                            spreadRadius,
                            color,
                            inset);
                }

                @Override
                public String toRawValue(VLBoxShadowData value, VLCssContext cssContext) {
                    return value.toString();
                }
            };

    /**
     * Reads "blur(Npx)" or "blur(N)" into a non-negative integer radius; anything else gives 0.
     */
    public static final IVLCssAttrParser<Integer> VN_RICH_CSS_FILTER_BLUR_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();
                    int value = 0;
                    try {
                        // The end is taken at "px)" if present, else at the first ')'. For
                        // "blur(8px)" start is 0 and end is 6, so substring(5, 6) is "8".
                        int start = rawValue.indexOf("blur(");
                        int end = rawValue.indexOf("px)");
                        if (end == -1) {
                            end = rawValue.indexOf(")");
                        }
                        // The value must begin with "blur(" and have a closing ')'. The number
                        // must be a plain integer: "blur(1.5px)" or "blur( 8px)" throws
                        // NumberFormatException inside the try and leaves 0.
                        if (start == 0 && start < end) {
                            String data = rawValue.substring(5, end);
                            int radios = Integer.parseInt(data);
                            // Negative radii are clamped, so "blur(-3px)" gives 0.
                            if (radios < 0) {
                                radios = 0;
                            }
                            value = radios;
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return value;
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    // Always writes the px form, e.g. 8 becomes "blur(8px)", which parse reads
                    // back as 8.
                    StringBuilder builder = new StringBuilder();
                    builder.append("blur(");
                    builder.append(value).append("px");
                    builder.append(")");
                    return builder.toString();
                }
            };

    /**
     * Converts "Nms" or "Ns" durations into whole milliseconds; text with no unit, or unreadable
     * text, gives 0.
     */
    public static final IVLCssAttrParser<Long> VL_RICH_CSS_DURATION_PARSER =
            new IVLCssAttrParser<Long>() {
                @Override
                public Long parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    long value = 0;
                    String digit = null;
                    int unitType = 0; // 1 --s ,2 ---ms
                    // "ms" must be tested before "s", because "250ms" also ends with "s" and would
                    // otherwise be cut to "250m".
                    if (rawValue.endsWith("ms")) {
                        unitType = 2;
                        digit = rawValue.substring(0, rawValue.length() - 2);
                    } else if (rawValue.endsWith("s")) {
                        unitType = 1;
                        digit = rawValue.substring(0, rawValue.length() - 1);
                    }

                    // A missing unit ("250") or a bare unit ("ms") leaves digit null or empty, so
                    // the result stays 0.
                    if (!TextUtils.isEmpty(digit)) {
                        try {
                            if (unitType == 2) {
                                // Millisecond values must be whole numbers; "1.5ms" throws inside
                                // the try and gives 0.
                                value = Long.parseLong(digit);
                            } else {
                                if (digit.indexOf(".") < 0) {
                                    // Whole seconds are multiplied by 1000L so the product is
                                    // computed as a long: "3s" gives 3000.
                                    value = Integer.parseInt(digit) * 1000L;
                                } else {
                                    // The literal dot is escaped for the regex. "1.s" splits into
                                    // a single part and ".5s" gives an empty first part; both end
                                    // in the catch and give 0.
                                    String[] array = digit.split("\\.");
                                    if (array == null || array.length != 2) {
                                        throw new NumberFormatException("wrong number");
                                    }
                                    String preStr = array[0];
                                    String endStr = array[1];

                                    // 只能支持最多保留3位小数
                                    if (endStr.length() > 3) {
                                        // Only milliseconds can be stored, so digits after the
                                        // third decimal are dropped: "2.12345s" keeps "123".
                                        endStr = endStr.substring(0, 3);
                                    }

                                    // The multiplier scales the fraction to milliseconds: one
                                    // digit is tenths (×100), two are hundredths (×10), three are
                                    // already milliseconds (×1).
                                    int mul = 1;
                                    int len = endStr.length();
                                    if (len < 2) {
                                        mul = 100;
                                    } else if (len < 3) {
                                        mul = 10;
                                    }
                                    int endValue = Integer.parseInt(endStr);
                                    // Example: "1.5s" gives 1×1000 + 5×100 = 1500, and "0.25s"
                                    // gives 0 + 25×10 = 250.
                                    value = Integer.parseInt(preStr) * 1000L + endValue * mul;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return value;
                }

                @Override
                public String toRawValue(Long value, VLCssContext cssContext) {
                    // Always writes milliseconds, e.g. 1500 becomes "1500ms", which parse reads
                    // back unchanged.
                    return value + "ms";
                }
            };

    //-1表示无限播放
    public static final IVLCssAttrParser<Integer> VL_RICH_CSS_ANIM_ITERATION_COUNT_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    String lowerValue = cssContext.replaceCssConstants(rawValue.trim());
                    lowerValue = lowerValue.toLowerCase();
                    // "infinite" in any case gives -1. Other text goes to the integer parser, so
                    // "3" gives 3 and unreadable text gives 0, which means zero iterations, not
                    // infinite.
                    int value = -1;
                    if (lowerValue.equals("infinite")) {
                        value = -1;
                    } else {
                        // The original rawValue is passed on; the integer parser trims and
                        // replaces constants itself.
                        value = VN_RICH_CSS_INTEGER_PARSER.parse(rawValue, cssContext);
                    }
                    return value;
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    // Any negative count is written as "infinite", matching how parse reads that
                    // keyword back as -1.
                    return value < 0 ? "infinite" : String.valueOf(value);
                }
            };

    /**
     * Reads "cubic-bezier(a, b, c, d)" into four control values; any other text is kept as a
     * lowercased name.
     */
    public static final IVLCssAttrParser<VLAnimInterpolateData> VL_RICH_CSS_ANIM_TIMING_FUNCTION_PARSER =
            new IVLCssAttrParser<VLAnimInterpolateData>() {
                @Override
                public VLAnimInterpolateData parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    if (rawValue.startsWith("cubic-bezier")) {
                        // A value starting with "cubic-bezier" must contain ')'. Otherwise
                        // substring gets -1 as its end and throws outside the try.
                        String data = rawValue.substring(rawValue.indexOf("(") + 1, rawValue.indexOf(")"));
                        String[] args = data.split(",");
                        // Only exactly four numbers are accepted. Three arguments, or any number
                        // that fails to parse, fall through to the name-based constructor with the
                        // whole lowercased string.
                        if (args.length == 4) {
                            try {
                                float a = Float.parseFloat(args[0].trim());
                                float b = Float.parseFloat(args[1].trim());
                                float c = Float.parseFloat(args[2].trim());
                                float d = Float.parseFloat(args[3].trim());

                                return new VLAnimInterpolateData(a, b, c, d);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Keywords such as "ease-in" or "linear" reach here and are passed to
                    // VLAnimInterpolateData as text.
                    return new VLAnimInterpolateData(rawValue);
                }

                @Override
                public String toRawValue(VLAnimInterpolateData value, VLCssContext cssContext) {
                    return value == null ? "null" : value.toString();
                }
            };

    /**
     * "reverse", "alternate" and "alternate-reverse" give 1 to 3; "normal" and any unknown text
     * give 0.
     */
    public static final IVLCssAttrParser<Integer> VL_RICH_CSS_ANIM_DIRECTION_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    int value = 0;
                    switch (rawValue) {
                        case "reverse":
                            value = 1;
                            break;
                        case "alternate":
                            value = 2;
                            break;
                        case "alternate-reverse":
                            value = 3;
                            break;
                    }
                    return value;
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    return value == 1 ? "reverse" : value == 2 ? "alternate"
                            : value == 3 ? "alternate-reverse" : "normal";
                }
            };

    /**
     * "forwards", "backwards" and "both" give 1 to 3; "none" and any unknown text give 0.
     */
    public static final IVLCssAttrParser<Integer> VL_RICH_CSS_ANIM_FILL_MODE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    int value = 0;
                    switch (rawValue) {
                        case "forwards":
                            value = 1;
                            break;
                        case "backwards":
                            value = 2;
                            break;
                        case "both":
                            value = 3;
                            break;
                    }
                    return value;
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    String result;
                    switch (value) {
                        case 1:
                            result = "forwards";
                            break;
                        case 2:
                            result = "backwards";
                            break;
                        case 3:
                            result = "both";
                            break;
                        case 0:
                        default:
                            result = "none";
                    }
                    return result;
                }
            };

    public static final IVLCssAttrParser<Integer> VL_RICH_CSS_ANIM_PLAY_STATE_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();


                    // Only "paused" gives 0. Every other value, "running" included, gives 1.
                    int value = 1;
                    if (!"paused".equals(rawValue)) {
                        value = 1;
                    } else {
                        value = 0;
                    }
                    return value;
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    return value == 0 ? "paused" : "running";
                }
            };

    public static final IVLCssAttrParser<Float> VL_RICH_CSS_TRANSFORM_TRANSLATE_PARSER =
            new IVLCssAttrParser<Float>() {
                @Override
                public Float parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    // Unit conversion is left to cssContext.convertUnit, with "px" passed as the
                    // second argument.
                    float value = cssContext.convertUnit(rawValue, VN_RICH_CSS_PX);
                    return Float.valueOf(value);
                }

                @Override
                public String toRawValue(Float value, VLCssContext cssContext) {
                    return Float.toString(value.floatValue());
                }
            };

    /**
     * Reads the number in front of "deg" as the rotation value.
     */
    public static final IVLCssAttrParser<Float> VL_RICH_CSS_TRANSFORM_ROTATE_PARSER =
            new IVLCssAttrParser<Float>() {
                @Override
                public Float parse(String rawValue, VLCssContext cssContext) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    float value = 0f;
                    try {
                        // Example: "45deg" gives 45. Text without "deg", such as "0.5turn", makes
                        // indexOf return -1; substring then throws inside the try, and the result
                        // stays 0.
                        int end = rawValue.indexOf(VN_RICH_CSS_DEG);
                        value = Float.parseFloat(rawValue.substring(0, end));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Float.valueOf(value);
                }

                @Override
                public String toRawValue(Float value, VLCssContext cssContext) {
                    return Float.toString(value.floatValue());
                }
            };

    /**
     * Expands a transform list such as "translate(10px,20px) rotate(45deg)" into separate
     * translate, scale and rotate attributes.
     */
    public static final IVLCssAttrAliasParser VL_RICH_CSS_TRANSFORM_ALIAS_PARSER =
            new IVLCssAttrAliasParser() {
                @Override
                public void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... cssAttrsArray) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    rawValue = rawValue.toLowerCase();

                    // Splitting on ')' cuts the text into one piece per function, e.g.
                    // "translate(10px,20px" and " rotate(45deg"; split drops the trailing empty
                    // piece.
                    String[] funcs = rawValue.split("\\)");
                    // Results are collected in a map first, so a later function for the same axis
                    // replaces an earlier one; the map is applied to each target only after the
                    // whole list is read.
                    Map<VLCssAttrType, Object> attrs = new HashMap<>();
                    // The args array is reused for every function. This is harmless because
                    // resolveFuncArgs sets both slots on each call.
                    String[] args = new String[2];
                    for (String func : funcs) {
                        if (!TextUtils.isEmpty(func)) {
                            // The ')' taken off by the split is put back, and the piece is
                            // trimmed, so resolveFuncArgs and the startsWith checks see
                            // "rotate(45deg)".
                            String fullFunc = (func + ")").trim();
                            resolveFuncArgs(fullFunc, args);
                            // The startsWith checks also match the lowercased axis forms such as
                            // "translatex(" and "scaley(". Functions with other names are skipped.
                            if (fullFunc.startsWith("translate")) {
                                if (args[0] != null) {
                                    VLCssAttrType attrType = VLCssAttrType.TRANSFORM_TRANSLATE_X;
                                    // Each component is parsed through its VLCssAttrType, so
                                    // translate, scale and rotate each use the parser attached to
                                    // that type.
                                    Object value = attrType.parse(args[0], cssContext);
                                    attrs.put(attrType, value);
                                }
                                if (args[1] != null) {
                                    VLCssAttrType attrType = VLCssAttrType.TRANSFORM_TRANSLATE_Y;
                                    Object value = attrType.parse(args[1], cssContext);
                                    attrs.put(attrType, value);
                                }
                            } else if (fullFunc.startsWith("scale")) {
                                if (args[0] != null) {
                                    VLCssAttrType attrType = VLCssAttrType.TRANSFORM_SCALE_X;
                                    Object value = attrType.parse(args[0], cssContext);
                                    attrs.put(attrType, value);
                                }
                                if (args[1] != null) {
                                    VLCssAttrType attrType = VLCssAttrType.TRANSFORM_SCALE_Y;
                                    Object value = attrType.parse(args[1], cssContext);
                                    attrs.put(attrType, value);
                                }
                            } else if (fullFunc.startsWith("rotate")) {
                                // Rotate uses only the first slot; the duplicate that
                                // resolveFuncArgs puts in the second slot is ignored.
                                if (args[0] != null) {
                                    VLCssAttrType attrType = VLCssAttrType.TRANSFORM_ROTATE;
                                    Object value = attrType.parse(args[0], cssContext);
                                    attrs.put(attrType, value);
                                }
                            }
                        }
                    }

                    // Every target gets the same parsed objects.
                    for (IVLCssAttrs cssAttrs : cssAttrsArray) {
                        for (Map.Entry<VLCssAttrType, Object> entry : attrs.entrySet()) {
                            cssAttrs.put(entry.getKey(), entry.getValue());
                        }
                    }
                }

                // Fills args with the x and y argument strings of one function; a null slot means
                // that axis is not set.
                private void resolveFuncArgs(String fullFunc, String[] args) {
                    // Arguments are split on commas without trimming, so "translate(10px, 20px)"
                    // passes " 20px" with its leading space.
                    String str = fullFunc.substring(fullFunc.indexOf("(") + 1, fullFunc.indexOf(")"));
                    String[] values = str.split(",");
                    String valueX, valueY;
                    if (values.length == 1) {
                        valueX = values[0];
                        valueY = null;
                    } else if (values.length == 2) {
                        valueX = values[0];
                        valueY = values[1];
                    } else {
                        // More than two arguments throws IllegalArgumentException, which is not
                        // caught in parse and so leaves the alias parser.
                        throw new IllegalArgumentException("bad transform desc");
                    }

                    // Because the text is lowercased, "scaleX(2)" arrives as "scalex(2)" and
                    // contains "x(", so only the x slot is set. "translateY(5px)" likewise puts
                    // its first argument into the y slot.
                    if (fullFunc.contains("x(")) {
                        args[0] = valueX;
                        args[1] = null;
                    } else if (fullFunc.contains("y(")) {
                        args[0] = null;
                        args[1] = valueX;
                    } else {
                        args[0] = valueX;
                        // One argument serves both axes, so "scale(2)" sets x and y to "2".
                        args[1] = valueY != null ? valueY : valueX;
                    }
                }

                @Override
                public String getAliasName() {
                    return "transform";
                }
            };

    /**
     * Expands "padding" into four padding sides using the CSS one-to-four value rule of
     * parseDirectionValue.
     */
    public static final IVLCssAttrAliasParser VN_RICH_CSS_PADDING_ALIAS_PARSER =
            new IVLCssAttrAliasParser() {
                @Override
                public void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... cssAttrsArray) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    YogaValue[] values = new YogaValue[]{
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED
                    };

                    // Example: "10px 20px" gives top 10px, right 20px, bottom 10px, left 20px.
                    // Empty text keeps all four sides UNDEFINED.
                    values = parseDirectionValue(rawValue, cssContext, VN_RICH_CSS_YOGA_VALUE_PARSER,
                            YogaValue.class, values);
                    // A null target array is tolerated; the parsed values are then simply dropped.
                    if (cssAttrsArray != null) {
                        for (IVLCssAttrs cssAttrs : cssAttrsArray) {
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_PADDING_TOP, values[0]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_PADDING_RIGHT, values[1]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_PADDING_BOTTOM, values[2]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_PADDING_LEFT, values[3]);
                        }
                    }
                }

                @Override
                public String getAliasName() {
                    return "padding";
                }
            };

    /**
     * Stores the background-image text unparsed, after constant replacement, under the BACKGROUND
     * attribute of each target.
     */
    public static final IVLCssAttrAliasParser VN_RICH_CSS_BACKGROUND_IMAGE_PARSER =
            new IVLCssAttrAliasParser() {
                @Override
                public void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... cssAttrsArray) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    for (IVLCssAttrs cssAttrs : cssAttrsArray) {
                        cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_BACKGROUND, rawValue);
                    }
                }

                @Override
                public String getAliasName() {
                    return "background-image";
                }
            };

    /**
     * Same expansion as padding, for the four margin sides.
     */
    public static final IVLCssAttrAliasParser VN_RICH_CSS_MARGIN_ALIAS_PARSER =
            new IVLCssAttrAliasParser() {
                @Override
                public void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... cssAttrsArray) {
                    rawValue = cssContext.replaceCssConstants(rawValue.trim());
                    YogaValue[] values = new YogaValue[]{
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED,
                            YogaValue.UNDEFINED
                    };

                    // Example: "1px 2px 3px" gives top 1px, right 2px, bottom 3px, left 2px.
                    values = parseDirectionValue(rawValue, cssContext, VN_RICH_CSS_YOGA_VALUE_PARSER,
                            YogaValue.class, values);
                    if (cssAttrsArray != null) {
                        for (IVLCssAttrs cssAttrs : cssAttrsArray) {
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_MARGIN_TOP, values[0]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_MARGIN_RIGHT, values[1]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_MARGIN_BOTTOM, values[2]);
                            cssAttrs.put(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_MARGIN_LEFT, values[3]);
                        }
                    }
                }

                @Override
                public String getAliasName() {
                    return "margin";
                }
            };

    /**
     * One instance handles a single border property (style, width, radius or colour) for one side
     * or, in shorthand form, for all four sides.
     */
    public static class VLBorderAliasParser implements IVLCssAttrAliasParser {

        /**
         * Values for mType, matched in both getAliasName and parse.
         */
        public final static int TYPE_STYLE = 0;
        public final static int TYPE_WITDH = 1;
        public final static int TYPE_RADIUS = 2;
        public final static int TYPE_COLOR = 3;

        /**
         * 0 to 3 pick top, right, bottom and left; any other value makes the parser a shorthand
         * over all four sides.
         */
        public final int mDirection;
        public final int mType;

        public VLBorderAliasParser(int direction, int type) {
            mDirection = direction;
            mType = type;
        }

        @Override
        public String getAliasName() {
            // The type suffix is chosen first, so an unknown mType leaves it empty; direction 0
            // with such a type gives plain "border-top".
            String name = "";

            switch (mType) {
                case TYPE_COLOR:
                    name = "-color";
                    break;

                case TYPE_RADIUS:
                    name = "-radius";
                    break;

                case TYPE_STYLE:
                    name = "-style";
                    break;

                case TYPE_WITDH:
                    name = "-width";
                    break;
            }

            // Example: direction 1 with TYPE_WITDH gives "border-right-width"; direction 4 with
            // TYPE_COLOR gives "border-color".
            switch (mDirection) {
                case 0:
                    name = "border-top" + name;
                    break;

                case 1:
                    name = "border-right" + name;
                    break;

                case 2:
                    name = "border-bottom" + name;
                    break;

                case 3:
                    name = "border-left" + name;
                    break;

                default:
                    name = "border" + name;
            }
            return name;
        }

        @Override
        public void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... cssAttrsArray) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim());
            if (cssAttrsArray != null) {
                for (IVLCssAttrs cssAttrs : cssAttrsArray) {

                    // Each target keeps one VLBorderData under VL_CSS_ATTR_TYPE_BORDER. A new one
                    // is created and put in only when none exists, and the setters below act on
                    // whichever instance was found or created.
                    VLBorderData borderData = cssAttrs.getAppliedCSSValue(VLCssAttrType.VL_CSS_ATTR_TYPE_BORDER);
                    if (borderData == null) {
                        borderData = new VLBorderData();
                        cssAttrs.put(VLCssAttrType.VL_CSS_ATTR_TYPE_BORDER, borderData);
                    }

                    // 方向为上(0)、右(1)、下(2)、左(3)之外时，按四个方向的值解析
                    if (mDirection != 0
                            && mDirection != 1
                            && mDirection != 2
                            && mDirection != 3) {

                        // Shorthand form: one to four tokens spread over top, right, bottom and
                        // left. The default arrays apply only when the text has no tokens.
                        switch (mType) {
                            case TYPE_COLOR:
                                // A token the colour parser cannot read becomes transparent for
                                // its side.
                                Integer[] colors = parseDirectionValue(rawValue, cssContext,
                                        VN_RICH_CSS_TRANSPARENT_COLOR_PARSER, Integer.class,
                                        new Integer[] {
                                        Color.TRANSPARENT,
                                        Color.TRANSPARENT,
                                        Color.TRANSPARENT,
                                        Color.TRANSPARENT
                                        });
                                borderData.setBorderColors(colors[0],
                                        colors[1],
                                        colors[2],
                                        colors[3]);
                                break;

                            case TYPE_RADIUS:
                                // A radius token that is not a unit or bare number becomes
                                // YogaValue.ZERO.
                                YogaValue[] radius = parseDirectionValue(rawValue, cssContext,
                                        VN_RICH_CSS_POINT_PARSER, YogaValue.class,
                                        new YogaValue[] {
                                        YogaValue.ZERO,
                                        YogaValue.ZERO,
                                        YogaValue.ZERO,
                                        YogaValue.ZERO
                                        });
                                borderData.setBorderRadiues(radius[0],
                                        radius[1],
                                        radius[2],
                                        radius[3]);
                                break;

                            case TYPE_STYLE:
                                // Empty text leaves every side SOLID; otherwise each token goes
                                // through BorderStyle.fromName and is stored as an ordinal.
                                Integer[] styles = parseDirectionValue(rawValue, cssContext,
                                        VN_RICH_CSS_BORDER_STYLE_PARSER, Integer.class,
                                        new Integer[] {
                                        VLBorderData.BorderStyle.SOLID.ordinal(),
                                        VLBorderData.BorderStyle.SOLID.ordinal(),
                                        VLBorderData.BorderStyle.SOLID.ordinal(),
                                        VLBorderData.BorderStyle.SOLID.ordinal()
                                        });
                                borderData.setBorderStyles(styles[0],
                                        styles[1],
                                        styles[2],
                                        styles[3]);
                                break;

                            case TYPE_WITDH:
                                // A width token that is not a unit or bare number becomes
                                // YogaValue.ZERO.
                                YogaValue[] width = parseDirectionValue(rawValue, cssContext,
                                        VN_RICH_CSS_POINT_PARSER, YogaValue.class,
                                        new YogaValue[] {
                                        YogaValue.ZERO,
                                        YogaValue.ZERO,
                                        YogaValue.ZERO,
                                        YogaValue.ZERO
                                        });
                                borderData.setBorderWidths(width[0],
                                        width[1],
                                        width[2],
                                        width[3]);
                                break;
                        }
                    } else {
                        // Single-side form: the whole text is one value, set on the side given by
                        // mDirection.
                        YogaValue value;
                        int color;
                        switch (mType) {
                            case TYPE_COLOR:
                                // Text such as "1px red" is not split here, so it is read as a
                                // single colour string.
                                color = VN_RICH_CSS_TRANSPARENT_COLOR_PARSER.parse(rawValue, cssContext);
                                borderData.setBorderColor(mDirection, color);
                                break;
                            case TYPE_STYLE:
                                int style = VN_RICH_CSS_BORDER_STYLE_PARSER.parse(rawValue, cssContext);
                                borderData.setBorderStyle(mDirection, style);
                                break;
                            case TYPE_WITDH:
                                value = VN_RICH_CSS_POINT_PARSER.parse(rawValue, cssContext);
                                borderData.setBorderWidth(mDirection, value);
                                break;

                            case TYPE_RADIUS:
                                value = VN_RICH_CSS_POINT_PARSER.parse(rawValue, cssContext);
                                borderData.setBorderRadius(mDirection, value);
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Works on the raw text without trimming or constant replacement. Only "none" in any case
     * gives 0; anything else, null included, gives 1.
     */
    public static final IVLCssAttrParser<Integer> VL_REPORT_PAGE_POLICY_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {
                    if ("none".equalsIgnoreCase(rawValue)) {
                        return 0;
                    } else {
                        return 1;
                    }
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    if (value == 0) {
                        return "none";
                    } else {
                        return "default";
                    }
                }
            };

    /**
     * Delegates to parseReportPolicy and toRawReportPolicy, which pack and unpack three
     * sub-policies through VLElementReportPolicy.
     */
    public static final IVLCssAttrParser<Integer> VL_REPORT_POLICY_PARSER =
            new IVLCssAttrParser<Integer>() {
                @Override
                public Integer parse(String rawValue, VLCssContext cssContext) {

                    return parseReportPolicy(rawValue);
                }

                @Override
                public String toRawValue(Integer value, VLCssContext cssContext) {
                    return toRawReportPolicy(value);
                }
            };


    /**
     * True for unit-suffixed text or a bare number; "auto", percentages and calc() are not point
     * values.
     */
    private static boolean isPointValue(String value) {
        return isUnitPointValue(value) || Utils.isFloatValue(value);
    }

    /**
     * Suffix tests are ignore-case, so "10PX" also counts; any text ending in "rpx" would already
     * pass the "px" test.
     */
    public static boolean isUnitPointValue(String value) {
        return Utils.endsWithIgnoreCases(value, VN_RICH_CSS_RPX)
                || Utils.endsWithIgnoreCases(value, VN_RICH_CSS_PX)
                || Utils.endsWithIgnoreCases(value, VN_RICH_CSS_PT)
                || Utils.endsWithIgnoreCases(value, VN_RICH_CSS_DP);
    }


    /**
     * 解析多方向的属性值，多个属性值之间以“空格”分割，结果依次对应上、右、下、左：
     * 如果1个值，表示四个方向都一样。
     * 如果2个值，第一个作用于上下，第二个作用于左右。
     * 如果3个值，第一个作用于上，第二个作用于左右，第三个作用于下。
     * 如果4个及以上的值，前四个依次作用于上、右、下、左。
     * 没有值时返回默认值。
     */
    private static <T> T[] parseDirectionValue(String rawValue,
            VLCssContext cssContext,
            IVLCssAttrParser<?> parser, Class<T> clazz, T[] defValue) {
        // Empty tokens from repeated spaces are dropped, so "1px  2px" still counts as two values.
        String[] values = rawValue.split(" ");
        List<String> valueList = new ArrayList<>();
        for (String value : values) {
            if (!value.isEmpty()) {
                valueList.add(value);
            }
        }
        // 方向的值
        T value1, value2, value3, value4;
        // A generic T[] cannot be created directly, so the array is built from clazz. Each parser
        // result must be an instance of clazz; otherwise storing it throws ArrayStoreException.
        @SuppressWarnings("unchecked")
        T[] directionValue = (T[]) Array.newInstance(clazz, 4);
        switch (valueList.size()) {
            case 0:
                // With no tokens the caller's default array is returned itself, not a copy.
                return defValue;
            case 1:
                // 表示四个方向都一样。
                value1 = (T) parser.parse(valueList.get(0), cssContext);
                directionValue[0] = value1;
                directionValue[1] = value1;
                directionValue[2] = value1;
                directionValue[3] = value1;
                break;
            case 2:
                // 第一个作用于上下，第二个作用于左右。
                value1 = (T) parser.parse(valueList.get(0), cssContext);
                value2 = (T) parser.parse(valueList.get(1), cssContext);
                directionValue[0] = value1;
                directionValue[1] = value2;
                directionValue[2] = value1;
                directionValue[3] = value2;
                break;
            case 3:
                // 第一个作用于上，第二个作用于左右，第三个作用于下。
                value1 = (T) parser.parse(valueList.get(0), cssContext);
                value2 = (T) parser.parse(valueList.get(1), cssContext);
                value3 = (T) parser.parse(valueList.get(2), cssContext);
                directionValue[0] = value1;
                directionValue[1] = value2;
                directionValue[2] = value3;
                directionValue[3] = value2;
                break;
            // Five or more tokens use only the first four; the rest are ignored.
            default:
                // 依次作用于上、右、下、左
                value1 = (T) parser.parse(valueList.get(0), cssContext);
                value2 = (T) parser.parse(valueList.get(1), cssContext);
                value3 = (T) parser.parse(valueList.get(2), cssContext);
                value4 = (T) parser.parse(valueList.get(3), cssContext);
                directionValue[0] = value1;
                directionValue[1] = value2;
                directionValue[2] = value3;
                directionValue[3] = value4;
                break;
        }

        return directionValue;
    }

    /**
     * Reads one nine-patch number as an int. A null context skips trimming, and unreadable text
     * prints a stack trace and gives 0.
     */
    private static int parseNinePatchStretchValue(String rawValue, VLCssContext cssContext) {
        if (cssContext != null) {
            rawValue = cssContext.replaceCssConstants(rawValue.trim());
        }
        int result = 0;
        try {
            result = Integer.parseInt(rawValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Accepts only unit-suffixed or bare numbers as lengths; anything else, such as "50%" or
     * "auto", gives YogaValue.ZERO rather than UNDEFINED.
     */
    private static YogaValue parseFloatValueForPoint(String rawValue, VLCssContext cssContext) {
        rawValue = cssContext.replaceCssConstants(rawValue.trim());
        if (isPointValue(rawValue)) {
            return parseYogaValue(rawValue, cssContext);
        }
        return YogaValue.ZERO;
    }

    /**
     * Expects text that has already been trimmed and constant-replaced. Returns a YogaValue, AUTO
     * when any helper throws, and UNDEFINED when no form matches.
     */
    private static YogaValue parseYogaValue(String rawValue, VLCssContext cssContext) {
        try {
            // calc( is checked first, so an expression whose last term has a unit is passed to
            // CalcYogaValue whole instead of being cut at its suffix.
            if (Utils.startsWithIgnoreCases(rawValue, VN_RICH_CSS_CALC)) {
                return parseCalcValue(rawValue, cssContext);
            } else if (rawValue.endsWith(VN_RICH_CSS_PERCENT)) {
                return parsePercentValue(rawValue);
            } else if (Utils.endsWithIgnoreCases(rawValue, VN_RICH_CSS_DP)) {
                return parsePointValueWithDP(rawValue, cssContext);
            } else if (Utils.endsWithIgnoreCases(rawValue, VN_RICH_CSS_RPX)) {
                // rpx must come before px. "10rpx" also ends with "px", and the px helper would
                // cut it to "10r", throw, and return AUTO.
                return parsePointValueWithRPX(rawValue, cssContext);
            } else if (Utils.endsWithIgnoreCases(rawValue, VN_RICH_CSS_PX)) {
                return parsePointValueWithPX(rawValue);
            } else if (Utils.endsWithIgnoreCases(rawValue, VN_RICH_CSS_PT)) {
                return parsePointValueWithPT(rawValue, cssContext);
            } else if (Utils.isFloatValue(rawValue)) {
                return parsePointValue(rawValue, cssContext);
            } else if (rawValue.equalsIgnoreCase("auto")) {
                return YogaValue.AUTO;
            }
        } catch (Exception e) {
            // Parse failures such as "abcdp" are logged and turned into AUTO, not UNDEFINED.
            VLLogger.e(TAG, "parseYogaValueException:", e);
            return YogaValue.AUTO;
        }
        // Text that matches no form, such as "large", ends here.
        return YogaValue.UNDEFINED;
    }

    /**
     * Builds a CalcYogaValue from the whole calc( text and the context.
     */
    private static YogaValue parseCalcValue(String rawValue, VLCssContext cssContext) {
        return new CalcYogaValue(rawValue, cssContext);
    }

    private static YogaValue parsePercentValue(String rawValue) {
        // Drops the one-character '%' suffix before parsing.
        float value = Float.parseFloat(rawValue.substring(0, rawValue.length() - 1));
        return new YogaValue(value, YogaUnit.PERCENT);
    }

    private static YogaValue parsePointValue(String rawValue, VLCssContext cssContext) {
        float value = Float.parseFloat(rawValue);
        // Uses unit code 1 with the context, the same code as the rpx helper, so "16" and "16rpx"
        // produce equal YogaValues.
        return new YogaValue(value, 1, cssContext);
    }

    private static YogaValue parsePointValueWithPX(String rawValue) {
        // Drops the two-character suffix and builds a plain YogaUnit.POINT value without the
        // context.
        float value = Float.parseFloat(rawValue.substring(0, rawValue.length() - 2));
        return new YogaValue(value, YogaUnit.POINT);
    }

    private static YogaValue parsePointValueWithPT(String rawValue, VLCssContext cssContext) {
        float value = Float.parseFloat(rawValue.substring(0, rawValue.length() - 2));
        // Drops "pt" and builds the value with unit code 2 and the context.
        return new YogaValue(value, 2, cssContext);
    }

    private static YogaValue parsePointValueWithDP(String rawValue, VLCssContext cssContext) {
        String value = rawValue.substring(0, rawValue.length() - 2);
        // Drops "dp" and builds the value with unit code 3 and the context.
        return new YogaValue(Float.parseFloat(value), 3, cssContext);
    }

    private static YogaValue parsePointValueWithRPX(String rawValue, VLCssContext cssContext) {
        // Drops the three-character "rpx" suffix and builds the value with unit code 1 and the
        // context.
        float value = Float.parseFloat(rawValue.substring(0, rawValue.length() - 3));
        return new YogaValue(value, 1, cssContext);
    }

    /**
     * Combines '|'-separated report tokens into exposure, end-exposure and click sub-policies,
     * then packs them with VLElementReportPolicy.makePolicy. Empty or null text gives 0 directly.
     */
    private static int parseReportPolicy(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return 0;
        }
        int exposurePolicy = 0;
        int endExposurePolicy = 0;
        int clickPolicy = 0;
        // Tokens are not trimmed, so "exposure_all | click_all" contains no exact match and gives
        // all zeros.
        String[] values = rawValue.split("\\|");
        for (String value : values) {
            // "all"和"none"会覆盖全部策略并结束解析
            boolean finished = false;
            // Matching is case-sensitive. Tokens are applied left to right, a later token for the
            // same sub-policy replaces an earlier one, and unknown tokens are ignored.
            switch (value) {
                case "exposure_all":
                    exposurePolicy = 2;
                    break;
                case "exposure_first":
                    exposurePolicy = 1;
                    break;
                case "exposure_none":
                    exposurePolicy = 0;
                    break;
                case "end_exposure_all":
                    endExposurePolicy = 1;
                    break;
                case "end_exposure_none":
                    endExposurePolicy = 0;
                    break;
                case "click_all":
                    clickPolicy = 1;
                    break;
                case "click_none":
                    clickPolicy = 0;
                    break;
                // "none" and "all" set all three sub-policies and stop the loop.
                // "click_all|none|exposure_all" therefore packs 0, 0, 0.
                case "none":
                    exposurePolicy = 0;
                    endExposurePolicy = 0;
                    clickPolicy = 0;
                    finished = true;
                    break;
                case "all":
                    exposurePolicy = 2;
                    endExposurePolicy = 1;
                    clickPolicy = 1;
                    finished = true;
                    break;
                default:
                    break;
            }
            if (finished) {
                break;
            }
        }

        // Example: "exposure_first|click_all" packs exposure 1, end exposure 0 and click 1.
        return VLElementReportPolicy.makePolicy(exposurePolicy, endExposurePolicy, clickPolicy);
    }

    /**
     * Writes a packed policy back as tokens that parseReportPolicy accepts.
     */
    private static String toRawReportPolicy(Integer value) {
        if (value == null) {
            return "none";
        }

        // 0 and VLElementReportPolicy.ALL get the short forms. Every other value is written as all
        // three sub-policy tokens.
        if (value == 0) {
            return "none";
        } else if (value == VLElementReportPolicy.ALL) {
            return "all";
        }

        int exposurePolicy = VLElementReportPolicy.getExposurePolicy(value);
        StringBuilder builder = new StringBuilder();
        // Sub-policy values other than the known codes are written as the "_none" token.
        if (exposurePolicy == 1) {
            builder.append("exposure_first");
        } else if (exposurePolicy == 2) {
            builder.append("exposure_all");
        } else {
            builder.append("exposure_none");
        }
        builder.append("|");

        int endExposurePolicy = VLElementReportPolicy.getEndExposurePolicy(value);
        if (endExposurePolicy == 1) {
            builder.append("end_exposure_all");
        } else {
            builder.append("end_exposure_none");
        }
        builder.append("|");

        int clickPolicy = VLElementReportPolicy.getClickPolicy(value);
        if (clickPolicy == 1) {
            builder.append("click_all");
        } else {
            builder.append("click_none");
        }
        // Example: getters returning 1, 0, 1 give "exposure_first|end_exposure_none|click_all".
        return builder.toString();
    }

    /**
     * Reads '#'-prefixed hex, eight-digit bare hex, "transparent" or Android colour names into an
     * ARGB int.
     */
    public static class ColorParser implements IVLCssAttrParser<Integer> {

        /**
         * Returned whenever the text cannot be read, including empty text and '#' forms of lengths
         * other than 4, 7 or 9.
         */
        private final int mDefaultColor;

        public ColorParser(int defaultColor) {
            mDefaultColor = defaultColor;
        }

        @Override
        public Integer parse(String rawValue, VLCssContext cssContext) {
            // A null context is allowed and skips constant replacement; the value is still
            // trimmed.
            String value = rawValue.trim();
            if (cssContext != null) {
                value = cssContext.replaceCssConstants(value);
            }
            int length = value.length();
            int color = mDefaultColor;
            if (value.startsWith(VN_RICH_CSS_COLOR_PREFIX)) {
                if (length == 9) {
                    // The nine-character form is read as "#RRGGBBAA" and rotated to AARRGGBB:
                    // "#11223380" becomes "80112233".
                    value = value.substring(7, 9) + value.substring(1, 7);
                    try {
                        // Long.parseLong is used because values such as "ff112233" exceed
                        // Integer.MAX_VALUE; the cast keeps the low 32 bits as the ARGB int.
                        long colorInt = Long.parseLong(value, 16);
                        color = (int) colorInt;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (length == 7) {
                    // Six hex digits get a full alpha of "ff": "#336699" gives 0xFF336699.
                    value = "ff" + value.substring(1, 7);
                    try {
                        long colorInt = Long.parseLong(value, 16);
                        color = (int) colorInt;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (length == 4) {
                    // Each of the three short-form digits is doubled after a full alpha: "#abc"
                    // becomes "ffaabbcc".
                    char r = value.charAt(1);
                    char r1 = value.charAt(1);
                    char g = value.charAt(2);
                    char g1 = value.charAt(2);
                    char b = value.charAt(3);
                    char b1 = value.charAt(3);
                    char[] chars = new char[]{'f', 'f', r, r1, g, g1, b, b1};
                    value = new String(chars);
                    try {
                        long colorInt = Long.parseLong(value, 16);
                        color = (int) colorInt;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without '#', exactly eight characters are first tried as AARRGGBB hex. If that
                // fails, or for any other length, the text is read as a keyword or colour name.
                boolean callColorParse = true;
                if (length == 8) {
                    try {
                        long colorInt = Long.parseLong(value, 16);
                        color = (int) colorInt;
                        callColorParse = false;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (callColorParse) {
                    try {
                        // "transparent" in any case gives 0; other non-empty text goes to
                        // Color.parseColor, and an IllegalArgumentException keeps the default.
                        if ("transparent".equalsIgnoreCase(value)) {
                            color = 0;
                        } else if (value.length() > 0) {
                            color = Color.parseColor(value);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            return color;
        }

        /**
         * A null value is written as "#000000FF", which the nine-character rule reads back as
         * opaque black.
         */
        @Override
        public String toRawValue(Integer value, VLCssContext cssContext) {
            if (value == null) {
                return "#000000FF";
            }
            // Bytes go in red, green, blue, alpha order, the same order in which parse reads the
            // nine-character '#' form.
            byte[] bytes = new byte[]{
                    (byte) Color.red(value),
                    (byte) Color.green(value),
                    (byte) Color.blue(value),
                    (byte) Color.alpha(value)
            };
            return "#" + Utils.bytesToHex(bytes);
        }
    }
}
