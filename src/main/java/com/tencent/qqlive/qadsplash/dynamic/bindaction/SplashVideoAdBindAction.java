/*
 * Prepares a video splash order for binding by filling in a default skip text and, when a banner
 * exists, a default banner text. It edits the order in place and returns it as the target that
 * bindData reads.
 */
package com.tencent.qqlive.qadsplash.dynamic.bindaction;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.vigx.dynamicrender.action.Dispatcher;

public class SplashVideoAdBindAction extends AbsBindAction<SplashAdOrderInfo, SplashAdOrderInfo> {

    public static final String DEFAULT_SKIP_WORDING = "跳过";
    public static final String DEFAULT_BANNER_TEXT = "点击了解详情";

    public SplashVideoAdBindAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public SplashAdOrderInfo convertToTarget(SplashAdOrderInfo bean) {
        if (bean == null) {
            return null;
        }

        bean.adSkipText = TextUtils.isEmpty(bean.adSkipText) ? DEFAULT_SKIP_WORDING : bean.adSkipText;

        SplashAdActionBanner actionBanner = bean.splashActionBanner;
        // A missing banner is left null, so banner paths resolve to nothing and those bindings are
        // skipped.
        if (actionBanner != null && TextUtils.isEmpty(actionBanner.bannerText)) {
            actionBanner.bannerText = DEFAULT_BANNER_TEXT;
        }

        return bean;
    }
}
