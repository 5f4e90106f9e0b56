package com.tencent.qqlive.mediaad.view.anchor.manager;

import android.content.res.Resources;
import android.graphics.RectF;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON exchanged between the union rich media view and its H5 page: the player state, the played
 * position, the ad info and the anchor info sent to H5, and the touch areas H5 sets.
 */
public class UnionRichMediaJsonHelper {
    private static final String TAG = "UnionRichMediaJsonHelper";

    public static String getPlayerStateToJson(String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return json.toString();
    }

    public static String getPlayedPositionToJson(int position) {
        JSONObject json = new JSONObject();
        try {
            json.put("position", position);
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return json.toString();
    }

    /**
     * The ad info is the order's rich media params, handed on as they are.
     */
    public static String getAdInfoToJson(String adInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("adInfo", adInfo == null ? "" : adInfo);
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return json.toString();
    }

    /**
     * The anchor's id and time; empty without an anchor point.
     */
    public static String getAnchorInfoToJson(AdAnchorItem anchorItem) {
        JSONObject json = new JSONObject();
        if (anchorItem != null && anchorItem.pointItem != null) {
            try {
                json.put("anchorId", anchorItem.pointItem.anchorId);
                json.put("time", anchorItem.pointItem.anchorTime);
            } catch (JSONException e) {
                QAdLog.e(TAG, e);
            }
        }
        return json.toString();
    }

    /**
     * Replaces the areas with those of the "areas" array, each {x, y, width, height} in the page's
     * density independent pixels, converted to view pixels.
     */
    public static void parseTouchArea(JSONObject jsonObject, List<RectF> touchAreaList) {
        if (jsonObject == null || touchAreaList == null) {
            return;
        }
        touchAreaList.clear();
        JSONArray areas = jsonObject.optJSONArray("areas");
        if (areas == null) {
            return;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            if (area == null) {
                continue;
            }
            float left = (float) area.optDouble("x", 0) * density;
            float top = (float) area.optDouble("y", 0) * density;
            float right = left + (float) area.optDouble("width", 0) * density;
            float bottom = top + (float) area.optDouble("height", 0) * density;
            touchAreaList.add(new RectF(left, top, right, bottom));
        }
    }
}
