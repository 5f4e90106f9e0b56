/*
 * Static helpers for focus ad animations. They decide from its type field whether animation data
 * has an animation, find an Activity for a view, and check whether the device model and SDK level
 * appear in a configured list. That device check runs once per process and its result is cached.
 */
package com.tencent.qqlive.qadfocus.animation;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdAnimationData;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.List;

/**
 * Focus广告动画工具类
 */
public class FocusAdAnimationUtils {
    private static final String TAG = "FocusAdAnimationUtils";
    private static Boolean sIsGrayPhone;

    public static boolean hasAnimation(AdAnimationData animationData) {
        if (animationData == null) {
            return false;
        }
        // Any parsed type above 0 counts, so NO_ANIM (0) and negative values give false.
        int animationType = QAdPBParseUtils.toInt(animationData.animationType);
        return animationType > 0;
    }

    /**
     * Falls back to the top activity when the view is null or its context is not itself an
     * Activity, for example a ContextWrapper.
     */
    public static Activity getHomeActivity(View view) {
        if (view != null && view.getContext() instanceof Activity) {
            return (Activity)view.getContext();
        }
        return QADActivityServiceAdapter.getTopActivity();
    }

    public static boolean isGrayPhone() {
        // Computed and logged on the first call only; later calls return the cached value, false
        // included.
        if (sIsGrayPhone == null) {
            sIsGrayPhone = matchGrayPhone();
            QAdLog.i(TAG, "isGrayPhone(): " + sIsGrayPhone);
        }
        return sIsGrayPhone;
    }

    private static boolean matchGrayPhone() {
        boolean isMatch = false;
        try {
            String model = QAdPrivacyFieldUtil.getModel();
            QAdLog.i(TAG, "matchGrayPhone(): model: " + model + ", " + Build.VERSION.SDK_INT);
            List<String> list = getGrayPhoneList();
            if (TextUtils.isEmpty(model) || list == null || list.size() <= 0) {
                return isMatch;
            }
            for (String phone : list) {
                QAdLog.i(TAG, "matchGrayPhone(): phone: " + phone);
                // Each entry is read as model,sdk. The entry "ModelA,30" matches only when the
                // model equals ModelA exactly and SDK_INT is 30; entries that do not split into
                // exactly two parts are skipped.
                String[] phones = phone.split(",");
                if (phones != null && phones.length == 2
                        && model.equals(phones[0])
                        && Build.VERSION.SDK_INT == Integer.parseInt(phones[1])) {
                    isMatch = true;
                    break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return isMatch;
    }

    private static List<String> getGrayPhoneList() {
        return QAdSplashConfig.sOneShotGrayPhoneList.get();
    }
}
