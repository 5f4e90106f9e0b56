/*
 * Routes a share to one of three singleton channels and holds one pending request per channel.
 * share stores the type, content and callback under the instance lock, then calls the channel's
 * send. Later the channel, or its result activity, calls a notify method. That method takes the
 * callback and clears all three fields under the lock, then calls the callback outside it. A
 * second notify for the same request finds a null callback and reports nothing.
 */
package sharecore;

import android.app.Activity;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

import ce.ShareCallback;
import sharemodel.ShareError;

/**
 * One share channel (QQ, Weibo, WeChat). It keeps the request in progress and hands its result
 * to the caller's ShareCallback once.
 */
public abstract class ShareChannelManager {
    /**
     * Codes for failures the channels find themselves. WXShareManager also passes WeChat's own
     * errCode through, so a ShareError code is not always one of these.
     */
    public static final int ERROR_NOT_SUPPORTED = 100001;
    public static final int ERROR_NOT_INSTALLED = 100002;
    public static final int ERROR_INVALID_DATA = 100003;
    public static final int ERROR_SEND_FAILED = 100004;

    private VBShareType shareType;
    private VBShareContent shareContent;
    private ShareCallback shareCallback;

    /**
     * Returns null for any type that is not QQ, Weibo or WeChat, so callers must check the result
     * before calling share.
     */
    public static ShareChannelManager of(VBShareType shareType) {
        if (VBShareType.isShareToQQ(shareType)) {
            return QQShareManager.getInstance();
        }
        if (VBShareType.isShareToSinaMicroBlog(shareType)) {
            return SinaShareManager.getInstance();
        }
        if (VBShareType.isShareToWeChat(shareType)) {
            return WXShareManager.getInstance();
        }
        return null;
    }

    /**
     * A new share overwrites any pending request's fields, so an earlier callback that has not yet
     * been notified is never called.
     */
    public void share(Activity activity, VBShareType type, VBShareContent content, ShareCallback callback) {
        synchronized (this) {
            shareType = type;
            shareContent = content;
            shareCallback = callback;
        }
        // send runs outside the lock because a channel may call notifyShareFailed from inside it.
        // That call clears the request just stored and takes the same lock.
        send(activity, type, content);
    }

    /** Hands the request to the target app; the result comes back through the notify methods. */
    protected abstract void send(Activity activity, VBShareType type, VBShareContent content);

    public synchronized VBShareType getShareType() {
        return shareType;
    }

    public synchronized VBShareContent getShareContent() {
        return shareContent;
    }

    public void notifyShareSucceeded() {
        ShareCallback callback;
        VBShareType type;
        VBShareContent content;
        synchronized (this) {
            callback = shareCallback;
            type = shareType;
            content = shareContent;
            clear();
        }
        if (callback != null) {
            callback.onShareSuccess(type, content);
        }
    }

    /**
     * The reported type and content come from the arguments, not the stored fields, but the
     * callback notified is still the stored one.
     */
    public void notifyShareFailed(VBShareType type, VBShareContent content, ShareError error) {
        ShareCallback callback;
        synchronized (this) {
            callback = shareCallback;
            clear();
        }
        if (callback != null) {
            callback.onShareFailed(type, content, error);
        }
    }

    public void notifyShareCanceled() {
        ShareCallback callback;
        VBShareType type;
        VBShareContent content;
        synchronized (this) {
            callback = shareCallback;
            type = shareType;
            content = shareContent;
            clear();
        }
        if (callback != null) {
            callback.onShareCanceled(type, content);
        }
    }

    private void clear() {
        shareType = null;
        shareContent = null;
        shareCallback = null;
    }
}
