/*
 * Resolves a color name or literal into an ARGB int for style-sheet driven views. A lookup
 * lowercases the key and parses it directly when it starts with '#'. Otherwise it checks the skin
 * pool colorResIdMap, which resetMap fills with color resource ids and which wins over the
 * built-in defaults in colorValueIntForCssMap. Both maps are static and shared by every caller. A
 * miss or a bad argument yields null, while a failing resource lookup is left to throw.
 */
package com.tencent.qqlive.skin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.qqlivelog.QQLiveLog;

import java.util.HashMap;
import java.util.Map;

public class ColorKVMap {
    /**
     * Lookup keys. All but CB5 and CFOLLOWBTN1 have a default in colorValueIntForCssMap, so those
     * two resolve only when the skin pool holds them.
     */
    public static final String BUTTONBGC_1 = "buttonbgc1";
    public static final String CB_2 = "cb2";
    public static final String CB_3 = "cb3";
    public static final String CB5 = "cb5";
    public static final String CB = "cb";
    public static final String CFOLLOWBTN1 = "cfollowbtn1";
    public static final String COPTIONAPHONE = "coptionaphone";
    public static final String CR_1 = "cr1";
    public static final String CR_2 = "cr2";
    public static final String CR_3 = "cr3";
    public static final String CVIP = "cvip";
    public static final String C_1 = "c1";
    public static final String C_2 = "c2";
    public static final String C_3 = "c3";
    public static final String C_4 = "c4";
    public static final String C_5 = "c5";
    public static final String C_6 = "c6";
    public static final String C_7 = "c7";
    public static final String C_8 = "c8";
    public static final String LIVEBG = "livebg";

    private static final String TAG;
    /**
     * Built-in fallback colors keyed by lowercase names, consulted only when the skin pool has no
     * entry for the key.
     */
    public static Map<String, Integer> colorValueIntForCssMap = new HashMap<String, Integer>();
    /**
     * Skin pool mapping lowercase keys to color resource ids. It starts empty and grows only
     * through resetMap. Lookups lowercase the key first, so an entry containing uppercase letters
     * never matches.
     */
    public static Map<String, Integer> colorResIdMap = new HashMap<String, Integer>();

    static {
        TAG = "ColorKVMap";
        // All entries share one try block, so a parse failure would skip every put after it.
        // Color.parseColor accepts #RRGGBB or #AARRGGBB.
        try {
            colorValueIntForCssMap.put("c1",             Color.parseColor("#000028"));
            colorValueIntForCssMap.put("c2",             Color.parseColor("#848494"));
            colorValueIntForCssMap.put("c3",             Color.parseColor("#A2A2B6"));
            colorValueIntForCssMap.put("c4",             Color.parseColor("#F53E35"));
            colorValueIntForCssMap.put("c5",             Color.parseColor("#FFFFFF"));
            colorValueIntForCssMap.put("c6",             Color.parseColor("#1863A7"));
            colorValueIntForCssMap.put("c7",             Color.parseColor("#EBEBEB"));
            colorValueIntForCssMap.put("c8",             Color.parseColor("#F6F8FA"));
            colorValueIntForCssMap.put("cb",             Color.parseColor("#FF6022"));
            colorValueIntForCssMap.put("cb2",            Color.parseColor("#FF00A0"));
            colorValueIntForCssMap.put("cb3",            Color.parseColor("#FF3333"));
            colorValueIntForCssMap.put("cvip",           Color.parseColor("#D6AB56"));
            colorValueIntForCssMap.put("cr1",            Color.parseColor("#F75249"));
            colorValueIntForCssMap.put("cr2",            Color.parseColor("#FF9949"));
            colorValueIntForCssMap.put("cr3",            Color.parseColor("#A1A1A1"));
            colorValueIntForCssMap.put("buttonbgc1",     Color.parseColor("#14FFFFFF"));
            colorValueIntForCssMap.put("livebg",         Color.parseColor("#FFF6F8FA"));
            colorValueIntForCssMap.put("coptionaphone",  Color.parseColor("#FAEFEFEF"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null view and a non-empty key, then resolves the key against the view's own
     * Context.
     */
    public static Integer getColorValueInt(String value, View view) {
        if(view != null && !TextUtils.isEmpty(value)) {
            return getColorValueInt(value, view.getContext());
        }else{
            // 参数异常
            QQLiveLog.d(TAG, "[getColorValueInt] param exception, key: " + value + ", view: " + view);
            return null;
        }
    }

    /**
     * 重设映射表
     */
    public static void resetMap(Map<String, Integer> colorResIdMapFromFile) {
        // Merges rather than replaces. Keys in the new map overwrite old ids, keys absent from it
        // keep their previous ids, and a null or empty map changes nothing.
        if(null != colorResIdMapFromFile && !colorResIdMapFromFile.isEmpty()) {
            colorResIdMap.putAll(colorResIdMapFromFile);
        }
    }

    public static Integer getColorValueInt(String value, Context context) {
        if(context != null && !TextUtils.isEmpty(value)) {
            // Lowercasing lets 'C1' and 'c1' hit the same entry. The non-empty check above makes
            // charAt(0) safe.
            String key = value.toLowerCase();

            // A literal such as '#FF6022' becomes '#ff6022' and is parsed directly, never looked
            // up in either pool. A malformed literal such as '#abc' returns null at once.
            if (key.charAt(0) == '#') {
                // css 配置的色值直接解析并返回
                try {
                    Integer colorInt = Color.parseColor(key);
                    QQLiveLog.d(TAG, "[getColorValueInt] find css config color, key: " + key
                            + ", after parse colorValueInt: " + colorInt);
                    return colorInt;

                } catch (IllegalArgumentException e){
                    QQLiveLog.d(TAG, "[getColorValueInt] find css config color, key: " + key
                            + ", parse exception: " + e.getMessage());
                    return null;
                }
            }

            // Skin pool first. For example, key 'c1' with a skin id yields that resource's color
            // through the Context, overriding the default table. getColor throws for an unknown
            // id, and this method does not catch it.
            if(colorResIdMap.containsKey(key)) {
                Integer colorInt = context.getResources().getColor(colorResIdMap.get(key));
                QQLiveLog.d(TAG, "[getColorValueInt] css not find then goto skin pool find color, key: " + key
                        + ", after parse colorValueInt: " + colorInt);
                return colorInt;
            }else if(colorValueIntForCssMap.containsKey(key)) {
                Integer colorInt = colorValueIntForCssMap.get(key);
                QQLiveLog.d(TAG, "[getColorValueInt] neither css nor skin pool find then goto default pool find color, key: " + key
                        + ", after parse colorValueInt: " + colorInt);
                return colorInt;
            } else {
                // 没有找到色值，走向下取色逻辑
                QQLiveLog.d(TAG, "[getColorValueInt] bad luck! none fo css, skin pool and default pool that find color, key: " + key);
                return null;
            }
        }else{
            // 参数异常
            QQLiveLog.d(TAG, "[getColorValueInt] param exception, key: " + value + ", context: " + context);
            return null;
        }
    }

}
