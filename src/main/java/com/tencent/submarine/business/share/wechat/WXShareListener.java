/*
 * Share listener that only logs a success, and on failure logs the code and shows its message as a
 * short toast using the global BasicConfig context.
 */
package com.tencent.submarine.business.share.wechat;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;

public class WXShareListener implements IWXShareListener {

    private static final String TAG = "WXShareListener";

    @Override
    public void onShareSuccess() {
        QQLiveLog.i(TAG, "onShareSuccess");
    }

    @Override
    public void onShareFailure(@NonNull WXShareCode code) {
        QQLiveLog.i(TAG, "onShareFailure:" + code);
        ToastHelper.showShortToast(BasicConfig.getContext(), code.getMessage());
    }
}
