/*
 * Holds a static JSON map from "BRAND model" strings to Rank names and looks up the current
 * device, returning Rank.UNKNOWN when no map is set, the device has no entry, or the value names
 * no Rank constant.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteList {
    private static JSONObject whiteList = null;
    private static final String TAG = "WhiteList";

    /**
     * Brand and model joined by one space; whitelist keys must match this string exactly, case
     * included.
     */
    private static String getDeviceModel() {
        return Build.BRAND + " " + DeviceInfoMonitor.getModel();
    }

    public static Rank getRank() {
        if (whiteList == null) {
            Log.i(TAG, "Whitelist is not set");
            return Rank.UNKNOWN;
        }
        String deviceModel = getDeviceModel();
        try {
            // getString throws JSONException for a missing key, and valueOf throws
            // IllegalArgumentException for a value that is not an exact Rank constant name.
            return Rank.valueOf((whiteList.getString(deviceModel)));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            return Rank.UNKNOWN;
        }
    }

    /**
     * set white list
     * key is brand and model, like "oppo PDRT00"
     * value is the name of a Rank
     * */
    public static void setWhiteList(@NonNull JSONObject list) {
        whiteList = list;
    }
}
