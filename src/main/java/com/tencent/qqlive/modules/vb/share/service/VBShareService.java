/*
 * Implements the share contract by passing every call, with its arguments unchanged, to the
 * ShareManager singleton. The singleton is fetched through getInstance() on each call, and this
 * class keeps no state of its own.
 */
package com.tencent.qqlive.modules.vb.share.service;

import android.app.Activity;
import android.content.Intent;

import ce.ShareCallback;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

import de.ShareManager;

/**
 * Package-private, so code outside this package reaches it only through IVBShareService.
 */
class VBShareService implements IVBShareService {

    @Override
    public boolean isSupportShareType(VBShareType shareType) {
        return ShareManager.getInstance().isSupportShareType(shareType);
    }

    @Override
    public void shareWithType(VBShareType shareType, VBShareContent content,
                              ShareCallback shareCallback,Activity activity) {
        ShareManager.getInstance().shareWithType(shareType, content, shareCallback, activity);
    }

    @Override
    public void handleWeChatIntent(Activity activity, Intent data) {
        ShareManager.getInstance().handleWeChatIntent(activity, data);
    }
}
