package com.tencent.qqlive.uidetect.checker;

import androidx.annotation.Nullable;

import com.tencent.qqlive.uidetect.data.QAdUIDetectDefine;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;

/**
 * The checker for a detect rule's kind; null for a kind that has no checker.
 */
public class QAdDetectCheckerFactory {

    @Nullable
    public static DetectChecker createChecker(@Nullable UIDetectInfo detectInfo) {
        if (detectInfo == null) {
            return null;
        }
        switch (detectInfo.getDetectType()) {
            case QAdUIDetectDefine.UIDetectType.LOCATION_STRATEGY:
                return new LocationDetectChecker();
            default:
                return null;
        }
    }
}
