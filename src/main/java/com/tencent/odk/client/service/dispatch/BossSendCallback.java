/*
 * Handles the reply to the record-count post: a 200 with a non-empty body makes StatService save
 * its resend time, and any other result is only logged as a warning. The params argument is not
 * kept.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;

public class BossSendCallback implements ResponseListener {
    private Context context;

    public BossSendCallback(Context context, String params) {
        this.context = context;
    }

    @Override
    public void onResult(int code, String msg, Throwable throwable) {
        // The body is never parsed; an empty body is logged even when the code is 200.
        if (!TextUtils.isEmpty(msg)) {
            if (code == 200) {
                StatService.getInstance(context).saveResendTime();
            } else {
                Logger.warn("上报缓存记录数失败，错误码：" + code + ",错误信息：" + msg);
            }

        } else {
            Logger.warn("上报缓存记录数失败，错误码：" + code + ",错误信息为空");

        }
    }
}
