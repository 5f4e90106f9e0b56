package com.tencent.qqlive.uidetect;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;
import com.tencent.qqlive.uidetect.data.UIDetectResult;

/**
 * Walks an ad's view tree and reports the views that break their detect rules.
 */
public interface IQAdUIDetectManager {

    void startDetect(@Nullable UIDetectRequestParam params, @Nullable IUIDetectCallback callback);

    interface IUIDetectCallback {
        /**
         * Called once for each view and rule that the view breaks.
         */
        void onDetectFinish(View targetView, UIDetectResult result);
    }
}
