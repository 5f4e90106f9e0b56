/*
 * Maps each design-spec text style key to four StyleInfo entries, one per size mode, each holding
 * a text size and an extra line spacing in dp. getTextStyle lowercases the key, picks the entry
 * for the mode and falls back to REGULAR when the mode is null; setTextStyle applies that entry to
 * a TextView. Lookups hand out the StyleInfo objects stored in the map itself, so changing a
 * returned object's public fields changes what every later lookup of that key returns.
 */
package com.tencent.qqlive.modules.utils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.qqlive.modules.adaptive.UISizeType;

import java.util.HashMap;
import java.util.Map;

public class UVTextStyleUtils {
    /**
     * Minimum array length getTextStyle accepts, matching the four size modes it indexes.
     */
    public final static int MAX_SIZE = 4;

    /**
     * 这里的LineSpacing是减 FontSize后的LineSpacing
     */
    public static class StyleInfo{
        /**
         * Both values are in dp; setTextStyle passes textSize as a DIP text size and converts
         * lineSpacing to pixels before adding it.
         */
        public StyleInfo(float textSize, float lineSpacing) {
            this.textSize = textSize;
            this.lineSpacing = lineSpacing;
        }

        public float textSize;
        public float lineSpacing;

        public float getTextSize() {
            return textSize;
        }

        public float getLineSpacing() {
            return lineSpacing;
        }
    }

    /***
     * 行间距为5dp
     */
    private static final float LS_5 = 5f;

    public final static String TDT_1 = "tdt1";
    public final static String TDT_2 = "tdt2";
    public final static String T_20  = "t20";
    public final static String T_18  = "t18";
    public final static String T_17  = "t17";
    public final static String T_16  = "t16";
    public final static String T_15  = "t15";
    public final static String T_14  = "t14";
    public final static String T_13  = "t13";
    public final static String T_12  = "t12";
    public final static String T_11  = "t11";
    public final static String T_10  = "t10";
    public final static String TMT  = "tmt";
    public final static String TMT_2  = "tmt2";


    /**
     * Filled once in the static block; each value needs at least MAX_SIZE entries or getTextStyle
     * returns null for that key.
     */
    private static Map<String, StyleInfo[]> UVTextStyleMap = new HashMap<>();

    private static final float LS_6 = 6f;
    private static final float LS_7 = 7f;
    private static final float LS_8 = 8f;

    static {
        // Plain t-keys use the same size and spacing in all four modes, with spacing stepping up
        // with size: 10 and 11 use 5, 12 to 14 use 6, 15 to 18 use 7, and 20 uses 8.
        UVTextStyleMap.put(T_10, new StyleInfo[]{
                new StyleInfo(10f, LS_5),  new StyleInfo(10f, LS_5),  new StyleInfo(10f, LS_5),  new StyleInfo(10f, LS_5)
        });
        UVTextStyleMap.put(T_11, new StyleInfo[]{
                new StyleInfo(11f, LS_5),  new StyleInfo(11f, LS_5),  new StyleInfo(11f, LS_5),  new StyleInfo(11f, LS_5)
        });
        UVTextStyleMap.put(T_12, new StyleInfo[]{
                new StyleInfo(12f, LS_6),  new StyleInfo(12f, LS_6),  new StyleInfo(12f, LS_6),  new StyleInfo(12f, LS_6)
        });
        UVTextStyleMap.put(T_13, new StyleInfo[]{
                new StyleInfo(13f, LS_6),  new StyleInfo(13f, LS_6),  new StyleInfo(13f, LS_6),  new StyleInfo(13f, LS_6)
        });
        UVTextStyleMap.put(T_14, new StyleInfo[]{
                new StyleInfo(14f, LS_6),  new StyleInfo(14f, LS_6),  new StyleInfo(14f, LS_6),  new StyleInfo(14f, LS_6)
        });
        UVTextStyleMap.put(T_15, new StyleInfo[]{
                new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7)
        });
        UVTextStyleMap.put(T_16, new StyleInfo[]{
                new StyleInfo(16f, LS_7),  new StyleInfo(16f, LS_7),  new StyleInfo(16f, LS_7),  new StyleInfo(16f, LS_7)
        });
        UVTextStyleMap.put(T_17, new StyleInfo[]{
                new StyleInfo(17f, LS_7),  new StyleInfo(17f, LS_7),  new StyleInfo(17f, LS_7),  new StyleInfo(17f, LS_7)
        });
        UVTextStyleMap.put(T_18, new StyleInfo[]{
                new StyleInfo(18f, LS_7),  new StyleInfo(18f, LS_7),  new StyleInfo(18f, LS_7),  new StyleInfo(18f, LS_7)
        });
        UVTextStyleMap.put(T_20, new StyleInfo[]{
                new StyleInfo(20f, LS_8),  new StyleInfo(20f, LS_8),  new StyleInfo(20f, LS_8),  new StyleInfo(20f, LS_8)
        });

        // Only the MAX slot differs here, raising the size from 18 to 20 while the spacing stays
        // 7; tdt2 below does the same from 16 to 18.
        UVTextStyleMap.put(TDT_1, new StyleInfo[]{
                new StyleInfo(18f, LS_7),  new StyleInfo(18f, LS_7),  new StyleInfo(18f, LS_7),  new StyleInfo(20f, LS_7)
        });
        UVTextStyleMap.put(TDT_2, new StyleInfo[]{
                new StyleInfo(16f, LS_7),  new StyleInfo(16f, LS_7),  new StyleInfo(16f, LS_7),  new StyleInfo(18f, LS_7)
        });
        UVTextStyleMap.put(TMT, new StyleInfo[]{
                new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7),  new StyleInfo(15f, LS_7)
        });
        UVTextStyleMap.put(TMT_2, new StyleInfo[]{

        });
    }

    /**
     * 根据TextStyleKey和适老化模式获取文字大小和行间距;
     * @param styleKey 控件在设计稿里标注的text key
     * @param type 模式类型
     * @return 根据styleKey和适老化模式获取的text 样式;找不到则为 null
     */
    public static StyleInfo getTextStyle(String styleKey, UISizeType type){
        StyleInfo info = null;
        // A null or empty key returns null before toLowerCase could fail.
        if(TextUtils.isEmpty(styleKey) || UVTextStyleMap == null || UVTextStyleMap.isEmpty()){
            return info;
        }

        // Lowercasing makes "T14" and "t14" hit the same entry.
        styleKey = styleKey.toLowerCase();

        if (!UVTextStyleMap.containsKey(styleKey)) {
            return info;
        }

        StyleInfo[] styleArry = UVTextStyleMap.get(styleKey);
        // Rejects arrays too short for the index 3 read below, returning null instead of throwing.
        if (styleArry == null || styleArry.length < MAX_SIZE) {
            return info;
        }

        // A null mode reads slot 0, e.g. getTextStyle("t15", null) gives size 15 with spacing 7.
        if (type == null) {
            type = UISizeType.REGULAR;
        }
        switch (type) {
            case REGULAR:
                info = styleArry[0];
                break;
            case LARGE:
                info = styleArry[1];
                break;
            case HUGE:
                info = styleArry[2];
                break;
            case MAX:
                info = styleArry[3];
                break;
            default:
                break;
        }

        return info;
    }

    /**
     * 设置style to textView
     * @return true setTextSize success
     */
    public static boolean setTextStyle(TextView textView, String styleKey, UISizeType type) {
        StyleInfo info = getTextStyle(styleKey, type);
         // A null view or an unknown key leaves the view unchanged and returns false.
         if (textView != null && info != null) {
            // DIP, unlike SP, is not scaled by the system font-size setting, so only the mode
            // chosen here changes the size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.textSize);

            // The spacing is added to the font's own line height: with lineSpacing 7 and a display
            // density of 3, applyDimension gives 21 px extra, while multiplier 1f keeps the base
            // height unchanged.
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    info.lineSpacing, textView.getResources().getDisplayMetrics()), 1f);

            return true;
        }
        return false;
    }
}
