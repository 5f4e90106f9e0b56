package com.tencent.qqlive.uidetect.checker;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.uidetect.data.UIDetectInfo;
import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;

/**
 * Checks one view against one detect rule.
 */
public abstract class DetectChecker {

    /**
     * @return true when the view breaks the rule
     */
    public abstract boolean check(@Nullable View targetView, @Nullable UIDetectInfo detectInfo,
                                  @Nullable UIDetectRequestParam params);
}
