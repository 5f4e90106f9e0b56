/*
 * Parses device-classification thresholds and a whitelist from JSON strings, holds them in static
 * fields, and hands them to the classifier only when a rank has to be computed. setCordon and
 * setWhiteList just parse and store; nothing reaches the classifier at that point. getRank pushes
 * the stored whitelist and then the stored thresholds before asking ClassifyHelper for a new rank.
 * A setting therefore affects a rank only if it was stored before the getRank call that computes
 * it, and calls that find a current rank never push settings.
 */
package com.tencent.submarine.business.classification;

import android.content.Context;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.modules.submarinedeviceclassifier.ClassifyHelper;
import com.tencent.submarine.modules.submarinedeviceclassifier.SubmarineClassifier;
import com.tencent.submarine.modules.submarinedeviceclassifier.WhiteList;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.SubmarineClassifierCordon;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceClassifierHelper {
    private static final String TAG = "DeviceClassifierHelper";

    private static SubmarineClassifierCordon cordon;
    private static JSONObject whitelist;

    /**
     * Returns ClassifyHelper's current rank when one exists. Otherwise a null context yields
     * Rank.UNKNOWN without touching the classifier, and a non-null context triggers a fresh
     * classification.
     */
    public static Rank getRank(Context context) {
        Rank rank = ClassifyHelper.getInstance().getCurrentRank();
        if (rank != null) {
            return rank;
        } else if (context == null) {
            return Rank.UNKNOWN;
        }

        // The whitelist and thresholds are pushed before getNewRank so the new rank uses them.
        // Each step does nothing if its setter never succeeded.
        setWhiteListInner();
        setRedLine();
        return ClassifyHelper.getInstance().getNewRank(context);
    }

    private static final String JSON_KEY_LOW_TO_MIDDLE = "low_to_middle";
    private static final String JSON_KEY_MIDDLE_TO_HIGH = "middle_to_high";
    private static final String JSON_KEY_CPU = "cpu";
    private static final String JSON_KEY_TOTAL_MEM = "total_memory";
    private static final String JSON_KEY_AVAIL_MEM = "available_memory";
    private static final String JSON_KEY_CORDON = "warming_value";

    /**
     * Expects cpu and total_memory objects, each with low_to_middle and middle_to_high, plus
     * available_memory.warming_value. Any missing object or key throws JSONException, returns
     * false and keeps the previous thresholds.
     */
    public static boolean setCordon(String cordonJsonStr) {
        if (StringUtils.isEmpty(cordonJsonStr)) {
            QQLiveLog.i(TAG, "init cordon from tab fail");
            return false;
        }
        try {
            JSONObject cordonJson = new JSONObject(cordonJsonStr);
            float value = (float)cordonJson.getJSONObject(JSON_KEY_CPU)
                    .getDouble(JSON_KEY_LOW_TO_MIDDLE);
            // All five thresholds start at 0f. A value that is zero or negative leaves its field
            // at 0f; for example, cpu.low_to_middle of -2 leaves cpuLowToMid at 0f.
            SubmarineClassifierCordon subCordon = new SubmarineClassifierCordon(0f, 0f, 0f,
                    0f, 0f);
            if (value > 0) {
                subCordon.cpuLowToMid = value;
            }

            value = (float)cordonJson.getJSONObject(JSON_KEY_CPU)
                    .getDouble(JSON_KEY_MIDDLE_TO_HIGH);
            if (value > 0) {
                subCordon.cpuMidToHigh = value;
            }

            value = (float)cordonJson.getJSONObject(JSON_KEY_TOTAL_MEM)
                    .getDouble(JSON_KEY_LOW_TO_MIDDLE);
            if (value > 0) {
                subCordon.totalMemoryLowToMid = value;
            }

            value = (float)cordonJson.getJSONObject(JSON_KEY_TOTAL_MEM)
                    .getDouble(JSON_KEY_MIDDLE_TO_HIGH);
            if (value > 0) {
                subCordon.totalMemoryMidToHigh = value;
            }

            value = (float)cordonJson.getJSONObject(JSON_KEY_AVAIL_MEM)
                    .getDouble(JSON_KEY_CORDON);
            if (value > 0) {
                subCordon.availMemoryCordon = value;
            }
            // The shared field is replaced only after all five reads succeed, so a partly valid
            // JSON never installs a half-filled cordon.
            cordon = subCordon;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hands the stored thresholds to SubmarineClassifier, or does nothing if no setCordon call has
     * succeeded yet.
     */
    private static void setRedLine() {
        if (cordon == null) {
            return;
        }
        SubmarineClassifier.setClassifyCordon(cordon);
    }


    /**
     * Stores the parsed object without checking its contents. If parsing throws, the assignment
     * never happens, so the previous whitelist stays in place.
     */
    public static boolean setWhiteList(String whiteListStr) {
        if (StringUtils.isEmpty(whiteListStr)) {
            QQLiveLog.i(TAG, "Failed to get whitelist from tab.");
            return false;
        }
        try {
            whitelist = new JSONObject(whiteListStr);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "failed to covert string to json.");
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Pushes the stored whitelist into WhiteList, or does nothing if none was stored.
     */
    private static void setWhiteListInner() {
        if (whitelist == null) {
            return;
        }
        WhiteList.setWhiteList(whitelist);
    }
}
