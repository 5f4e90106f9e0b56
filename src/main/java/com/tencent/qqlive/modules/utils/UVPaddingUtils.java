/*
 * Maps each design-spec padding key to four dimension resource ids, one per size mode, and turns a
 * key plus a mode into a size. Both public getters first resolve the id through getDimenId, which
 * lowercases the key and picks the array slot for the mode. They then read the resource:
 * getCellSpacing as an int through AppUIUtils.getDimen, getDpCellSpacing as a float through
 * Resources.getDimension. An empty or unknown key gives id 0, and both getters then return 0
 * without touching resources.
 */
package com.tencent.qqlive.modules.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.qqlive.modules.adaptive.R;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class UVPaddingUtils {
    public final static String WF = "wf";
    public final static String WF_2 = "wf2";
    public final static String WC = "wc";
    public final static String W_1 = "w1";
    public final static String W_2 = "w2";
    public final static String H_1 = "h1";
    public final static String H_2 = "h2";
    public final static String H_3 = "h3";
    public final static String H_4 = "h4";
    public final static String H_5 = "h5";
    public final static String H_6 = "h6";

    /**
     * Public and mutable; getDimenId reads whatever arrays it holds and rejects any array shorter
     * than four entries.
     */
    public static Map<String, int[]> UVPaddingMap = new HashMap<>();
    static {
        // 每个key依次对应 REGULAR、LARGE、HUGE、MAX 模式下的dimenId
        UVPaddingMap.put(WF, new int[]{R.dimen.WF_R, R.dimen.WF_L, R.dimen.WF_H, R.dimen.WF_M});
        UVPaddingMap.put(WF_2, new int[]{R.dimen.WF2_R, R.dimen.WF2_L, R.dimen.WF2_H, R.dimen.WF2_M});
        UVPaddingMap.put(WC, new int[]{R.dimen.WC_R, R.dimen.WC_L, R.dimen.WC_H, R.dimen.WC_M});
        UVPaddingMap.put(W_1, new int[]{R.dimen.W1_R, R.dimen.W1_L, R.dimen.W1_H, R.dimen.W1_M});
        UVPaddingMap.put(W_2, new int[]{R.dimen.W2_R, R.dimen.W2_L, R.dimen.W2_H, R.dimen.W2_M});
        UVPaddingMap.put(H_1, new int[]{R.dimen.H1_R, R.dimen.H1_L, R.dimen.H1_H, R.dimen.H1_M});
        UVPaddingMap.put(H_2, new int[]{R.dimen.H2_R, R.dimen.H2_L, R.dimen.H2_H, R.dimen.H2_M});
        UVPaddingMap.put(H_3, new int[]{R.dimen.H3_R, R.dimen.H3_L, R.dimen.H3_H, R.dimen.H3_M});
        UVPaddingMap.put(H_4, new int[]{R.dimen.H4_R, R.dimen.H4_L, R.dimen.H4_H, R.dimen.H4_M});
        UVPaddingMap.put(H_5, new int[]{R.dimen.H5_R, R.dimen.H5_L, R.dimen.H5_H, R.dimen.H5_M});
        UVPaddingMap.put(H_6, new int[]{R.dimen.H6_R, R.dimen.H6_L, R.dimen.H6_H, R.dimen.H6_M});
    }

    /**
     * 根据PadddingKey和适老化模式获取padding值的dimenId
     * @param key 控件在设计稿里标注的padding key
     * @param type 模式类型
     * @return 获取指定PadddingKey和适老化模式的padding值的dimenId,找不到则为 0
     */
    private static int getDimenId(String key, UISizeType type) {
        int ret = 0;
        // The key is lowercased only for this lookup, so "WF" and "wf" hit the same entry; a null
        // or empty key returns 0 before toLowerCase could be called.
        if (TextUtils.isEmpty(key) || UVPaddingMap.isEmpty()
                || !UVPaddingMap.containsKey(key.toLowerCase())) {
            return ret;
        }

        key = key.toLowerCase();
        int[] paddingArry = UVPaddingMap.get(key);
        // Guards the index 3 read below, so a shorter array yields 0 instead of an
        // ArrayIndexOutOfBoundsException.
        if (paddingArry == null || paddingArry.length < 4) {
            return ret;
        }

        // A missing mode falls back to the first slot, e.g. getDimenId("h3", null) returns
        // R.dimen.H3_R.
        if (type == null) {
            type = UISizeType.REGULAR;
        }

        // A UISizeType value outside the four cases leaves ret at 0.
        switch (type) {
            case REGULAR:
                ret = paddingArry[0];
                break;
            case LARGE:
                ret = paddingArry[1];
                break;
            case HUGE:
                ret = paddingArry[2];
                break;
            case MAX:
                ret = paddingArry[3];
            default:
                break;
        }
        return ret;
    }

    /**
     * Returns the dimension converted to pixels by Resources.getDimension, or 0 when
     * Utils.getResources gives no Resources.
     */
    private static float getDimension(int paddingId) {
        Resources resource = Utils.getResources();
        if (resource == null) {
            return 0;
        }
        return resource.getDimension(paddingId);
    }

    /**
     * 获取指定PadddingKey和适老化模式的对应的padding值
     * @param uvKey 控件在设计稿里标注的padding key
     * @param type 模式类型
     * @return 根据uv key和模式通过AppUIUtils获取padding值;找不到则为 0
     */
    public static int getCellSpacing(String uvKey, UISizeType type) {
        int paddingId = getDimenId(uvKey, type);
        // Id 0 is the not-found marker from getDimenId, so AppUIUtils.getDimen is called only with
        // a real resource id.
        return paddingId == 0 ? 0 : AppUIUtils.getDimen(paddingId);
    }

    /**
     * 获取指定PadddingKey和适老化模式的对应的padding值
     * @param uvKey 控件在设计稿里标注的padding key
     * @param type 模式类型
     * @return 根据uv key和模式通过Resources.getDimension获取padding值;找不到则为 0
     */
    public static float getDpCellSpacing(String uvKey, UISizeType type) {
        int paddingId = getDimenId(uvKey, type);
        // Same lookup as getCellSpacing, but keeps the fractional pixel value from
        // Resources.getDimension instead of an int.
        return paddingId == 0 ? 0f : getDimension(paddingId);
    }
}
