/*
 * Praise host with no state: isPraise always returns false, and doPraise ignores both of its
 * arguments.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.provider;

import android.view.View;

import com.tencent.qqlive.modules.qadsdk.export.IQADPraiseHostService;

/**
 * description : 点赞
 */
public class AdImmersiveParesHostProvider implements IQADPraiseHostService {
    @Override
    public boolean isPraise() {
        return false;
    }

    @Override
    public void doPraise(boolean isPraise, View praiseView) {

    }
}
