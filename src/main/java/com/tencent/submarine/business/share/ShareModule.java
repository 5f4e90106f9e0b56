/*
 * Registers a WeChat entry handler that passes only SendMessageToWX responses on to
 * WXShareManager. IBusinessConfig must already be in ProxyContainer; if it is not, the error is
 * traced and no handler is registered.
 */
package com.tencent.submarine.business.share;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.share.wechat.WXShareManager;
import com.tencent.submarine.wxapi.WXEntryHandlerManager;
import com.tencent.videolite.android.wxapi.WXEntryActivity;

public class ShareModule {
    public static void initModule(@NonNull Application app) {
        if (ProxyContainer.get(IBusinessConfig.class) == null) {
            SimpleTracer.throwOrTrace("ShareModule.initModule", "", "ShareModule.initModule error : IBusinessConfig is null");
            return;
        }

        WXEntryHandlerManager.get().addHandler((resp, activity, bundle) -> {
            // SendMessageToWX.Resp
            if (resp instanceof SendMessageToWX.Resp) {
                WXShareManager.get().onHandleWXResp(resp);
            }
        });
    }
}
