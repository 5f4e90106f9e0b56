/*
 * Sends a share request to the channel for its type, and fails it when the type is not supported.
 * A type is supported only when its QQ, Sina microblog or WeChat app id or key in ShareConfig is
 * non-empty. A failure is reported through the callback right away, and no channel is called.
 * WeChat result intents are passed on to WXShareManager.
 */
package de;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

import ce.ShareCallback;
import sharecore.ShareChannelManager;
import sharecore.ShareConfig;
import sharecore.WXShareManager;
import sharemodel.ShareError;

/**
 * Picks the channel for a share type and hands it the request. A type whose channel has no app
 * id in ShareConfig is not supported and fails at once.
 */
public class ShareManager {
    /**
     * Created eagerly when the class loads; it has no fields, so every caller shares the same
     * instance with nothing to share.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * The checks run in this order and the first matching family decides; any type outside QQ,
     * Sina microblog and WeChat is false. For example, a WeChat type with an empty wxAppId gives
     * false.
     */
    public boolean isSupportShareType(VBShareType shareType) {
        if (VBShareType.isShareToQQ(shareType)) {
            return !TextUtils.isEmpty(ShareConfig.qqAppId);
        }
        if (VBShareType.isShareToSinaMicroBlog(shareType)) {
            return !TextUtils.isEmpty(ShareConfig.sinaAppKey);
        }
        if (VBShareType.isShareToWeChat(shareType)) {
            return !TextUtils.isEmpty(ShareConfig.wxAppId);
        }
        return false;
    }

    public void shareWithType(VBShareType shareType, VBShareContent content, ShareCallback shareCallback, Activity activity) {
        // The channel is looked up only for supported types, so an unsupported type takes the same
        // failure path as a null content or activity.
        ShareChannelManager channel = isSupportShareType(shareType) ? ShareChannelManager.of(shareType) : null;
        if (channel == null || content == null || activity == null) {
            if (shareCallback != null) {
                // Every cause is reported as ERROR_NOT_SUPPORTED, including a null content or a
                // null activity; with a null callback the request is dropped silently.
                shareCallback.onShareFailed(shareType, content,
                        new ShareError(ShareChannelManager.ERROR_NOT_SUPPORTED, "cannot share to " + shareType));
            }
            return;
        }
        channel.share(activity, shareType, content, shareCallback);
    }

    public void handleWeChatIntent(Activity activity, Intent data) {
        WXShareManager.getInstance().handleIntent(activity, data);
    }
}
