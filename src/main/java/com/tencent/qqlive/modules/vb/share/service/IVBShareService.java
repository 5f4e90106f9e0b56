/*
 * Contract for sharing: asking whether a share type is supported, sharing content of a type with a
 * callback from an activity, and handing in a WeChat intent.
 */
package com.tencent.qqlive.modules.vb.share.service;

import android.app.Activity;
import android.content.Intent;

import ce.ShareCallback;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

public interface IVBShareService {
    boolean isSupportShareType(VBShareType shareType);

    void shareWithType(VBShareType shareType, VBShareContent content, ShareCallback shareCallback,Activity activity);

    void handleWeChatIntent(Activity activity, Intent data);
}
