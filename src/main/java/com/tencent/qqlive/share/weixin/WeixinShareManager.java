/*
 * Shares content to WeChat through its open SDK, using one shared singleton that holds the state
 * of the share in progress. share() records the scene code, content and listener, then picks one
 * of several paths. It loads or decodes a thumbnail bitmap, or downloads an emoji first. Each path
 * ends in sendMessage, which builds a SendMessageToWX request. The SDK's reply comes back through
 * handleIntent and onResp. handleResponse maps it to exactly one listener callback, and the
 * activity that received the reply is then finished.
 */
package com.tencent.qqlive.share.weixin;

import com.tencent.qqlive.utils.ThreadManager;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.share.ShareCallback;
import com.tencent.qqlive.share.ShareConfig;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.image.BitmapResult;
import com.tencent.qqlive.share.image.BitmapUtil;
import com.tencent.qqlive.share.image.EmojiLoader;
import com.tencent.qqlive.share.image.ImageCache;
import com.tencent.qqlive.share.image.ImageCallback;
import com.tencent.qqlive.share.ui.ProgressDialog;
import com.tencent.videolite.android.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Acts as both the WeChat event handler and the image-load callback for non-emoji thumbnails.
 * Because it is a singleton, a new share() overwrites the state of any share still waiting for its
 * reply.
 */
public class WeixinShareManager implements IWXAPIEventHandler, ImageCallback {

    /**
     * volatile makes double-checked locking in getInstance publish a fully built object.
     */
    private static volatile WeixinShareManager instance = null;
    /**
     * Written by the task in checkWxInstalled and read by isAvailable, hence volatile; the initial
     * value is assumed until a check completes.
     */
    private volatile int wxSupportApiLevel = 620954112;
    private volatile boolean wxInstalled = true;
    private IWXAPI wxApi;
    private WeakReference<Activity> activityRef;

    /**
     * Scene code: 104 selects the timeline scene and 105 the session scene in sendMessage;
     * fillMessageText and doShareEmoji branch on the same codes.
     */
    private int shareType;
    private ShareContent shareContent;
    /**
     * Local file path of the emoji being shared, set by shareEmojiThumb so emojiListener can pass
     * it on after the thumbnail loads.
     */
    private String emojiPath = null;
    /**
     * Cleared by whichever notify method fires first, so a share reports at most one outcome.
     */
    private ShareCallback shareListener;
    private ProgressDialog progressDialog;
    private Handler mainHandler;
    private WeakReference<DismissListener> dismissListenerRef;

    /**
     * Thumbnail callback for the emoji path only; a failed or empty load still shares the emoji,
     * just with a null bitmap, so sendMessage falls back to the default icon thumb.
     */
    private ImageCallback emojiListener = new ImageCallback() {

        @Override
        public void onLoaded(BitmapResult result) {
            Log.i("WeixinShareManager", "emoji requestCompleted");

            if (result != null) {
                doShareEmoji(result.bitmap, emojiPath);
            } else {
                doShareEmoji(null, emojiPath);
            }
        }

        @Override
        public void onFailed(String errMsg) {
            Log.i("WeixinShareManager", "emoji requestFailed");
            doShareEmoji(null, emojiPath);
        }
    };

    /**
     * Lazily creates and registers the SDK client on first use; synchronized so concurrent callers
     * never create two clients.
     */
    private synchronized IWXAPI getApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(ShareConfig.getApplication(), ShareConfig.userOpenId);
            wxApi.registerApp(ShareConfig.userOpenId);
        }
        return wxApi;
    }

    private WeixinShareManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static WeixinShareManager getInstance() {
        if (instance == null) {
            synchronized (WeixinShareManager.class) {
                if (instance == null) {
                    instance = new WeixinShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the installed flag and supported API level through ThreadManager; any SDK error is
     * treated as not installed with level 0, which makes isAvailable return false.
     */
    public void checkWxInstalled(){
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                try {
                    wxInstalled = getApi().isWXAppInstalled();
                    wxSupportApiLevel = getApi().getWXAppSupportAPI();
                } catch (Throwable t) {
                    wxInstalled = false;
                    wxSupportApiLevel = 0;
                }
            }
        });
    }

    /**
     * Starts a refresh, then answers from the current field values: false when WeChat is not
     * installed or its supported level is below the required minimum.
     */
    public boolean isAvailable(){
        checkWxInstalled();

        if (wxInstalled == false) {
            return false;

        } else if (wxSupportApiLevel < 553779201) {
            return false;

        }

        return true;
    }

    /**
     * Chooses the thumbnail source in priority order: emoji content takes its own path, then the
     * first item URL, then iconResId, then the content's own unrecycled bitmap, and finally the
     * default app icon.
     */
    public void share(Activity activity, int shareType, ShareContent shareContent, ShareCallback shareListener) {
        this.shareType = shareType;
        this.shareContent = shareContent;
        this.shareListener = shareListener;

        Log.i("WeixinShareManager", "share shareType:" + shareType + "shareData:" + this.shareContent.toString());

        // Emoji content skips thumbnail selection here because shareEmoji resolves the emoji file
        // first.
        if (this.shareContent.getShareType() == ShareContent.ShareContentType.Emoji) {
            shareEmoji(activity);

        } else {
            String url = this.shareContent.getFirstItemUrl();
            if (!Utils.isEmpty(url)) {
                showLoading(activity);
                if (!AppUtils.isHttpUrl(url)) {
                    url = "file://" + url;
                }
                ImageCache.getInstance().load(url, this);

            } else {
                int iconResId = this.shareContent.getIconResId();
                if (iconResId > 0) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), iconResId);
                        doShare(bitmap);

                    } catch (OutOfMemoryError e) {
                        Log.i("WeixinShareManager", Log.getStackTraceString(e));
                        notifyShareFailed(1003);
                    }

                } else {
                    if (this.shareContent.getBitmap() != null && !this.shareContent.getBitmap().isRecycled()) {
                        doShare(this.shareContent.getBitmap());

                    } else {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), R.drawable.icon);
                            doShare(bitmap);

                        } catch (OutOfMemoryError e) {
                            Log.i("WeixinShareManager", Log.getStackTraceString(e));
                            notifyShareFailed(1004);
                        }
                    }
                }
            }
        }
    }

    /**
     * Remote emojis are downloaded to a file first, under a loading dialog; local ones must
     * already exist. Failures report 1002 for a failed download and 1001 for a missing local file.
     */
    private void shareEmoji(Activity activity) {
        Log.i("WeixinShareManager", "shareEmoji");
        String emojiPath = shareContent.getFirstItemUrl();

        if (AppUtils.isHttpUrl(emojiPath)) {
            showLoading(activity);
            EmojiLoader.download(emojiPath, null, new EmojiLoader.DownloadCallback() {

                @Override
                public void onDownloadSuccess(File file) {
                    dismissLoading();
                    shareEmojiThumb(file.getPath());
                }

                @Override
                public void onDownloadFailed(int errorCode, String content) {
                    dismissLoading();
                    notifyShareFailed(1002);
                }
            });

        } else {
            if (EmojiLoader.fileExists(emojiPath)) {
                shareEmojiThumb(emojiPath);
            } else {
                notifyShareFailed(1001);
            }
        }
    }

    /**
     * The stored path is the file WeChat will receive; the same file is also loaded as the
     * thumbnail through emojiListener.
     */
    private void shareEmojiThumb(String emojiThumbPath) {
        emojiPath = emojiThumbPath;
        String thumbUrl = emojiThumbPath;

        if (!AppUtils.isHttpUrl(thumbUrl)) {
            thumbUrl = "file://" + thumbUrl;
        }

        Log.i("WeixinShareManager", "shareEmojiWithdrawThumb");
        ImageCache.getInstance().load(thumbUrl, emojiListener);
    }

    /**
     * On the timeline (104) the emoji is sent as an image file; in every other scene it is sent as
     * an emoji object. The thumbnail is compressed to at most 32768 bytes.
     */
    private void doShareEmoji(Bitmap bitmap, String emojiPath) {
        Log.i("WeixinShareManager", "doShareEmoji");

        WXMediaMessage.IMediaObject mediaObject;
        String transaction;
        if (shareType == 104) {
            WXImageObject imageObject = new WXImageObject();
            mediaObject = imageObject;
            imageObject.imagePath = emojiPath;

            // Gives the transaction the common prefix plus a type and a timestamp, for example
            // prefix + "image" + "12345", so handleResponse still recognises the reply.
            transaction = buildTransaction("Tencent_Video_SHARE" + "image");
        } else {
            WXEmojiObject emojiObject = new WXEmojiObject();
            mediaObject = emojiObject;
            emojiObject.emojiPath = emojiPath;

            transaction = buildTransaction("Tencent_Video_SHARE" + "emoji");
        }

        if (bitmap != null) {
            byte[] bytes = BitmapUtil.compressToSize(bitmap, 32768L);
            sendMessage(mediaObject, bytes, transaction);
        } else {
            sendMessage(mediaObject, null, transaction);
        }
    }

    /**
     * Builds the media object from the content type: an Image type carries the bitmap itself.
     * Otherwise a mini program is used only for type 105 content that has one, a video object for
     * silent content, and a webpage object for everything else.
     */
    public void doShare(Bitmap bitmap) {
        Log.i("WeixinShareManager", "doShare bitmap:" + bitmap);
        WXMediaMessage.IMediaObject mediaObject;
        int compressSize = 32768;
        ShareContent.ShareContentType shareContentType = shareContent.getShareType();

        if (shareContentType == ShareContent.ShareContentType.Image) {
            mediaObject = new WXImageObject(bitmap);

        } else {
            // Mini program cards allow a larger thumbnail: 131072 bytes (128 KiB) instead of the
            // default 32768 (32 KiB).
            if (shareContent.hasMiniProgram() && shareType == 105) {
                mediaObject = new WXMiniProgramObject();
                WXMiniProgramObject wxMiniProgramObject = (WXMiniProgramObject) mediaObject;
                wxMiniProgramObject.userName = shareContent.getMiniProgramUserName();
                wxMiniProgramObject.path = shareContent.getMiniProgramPath();
                wxMiniProgramObject.webpageUrl = shareContent.getLocalPath();

                compressSize = 131072;
            } else if (shareContent.isSilent()) {
                mediaObject = new WXVideoObject();
                WXVideoObject wxVideoObject = (WXVideoObject)mediaObject;
                wxVideoObject.videoUrl = shareContent.getLocalPath();
            }
            else {
                mediaObject = new WXWebpageObject();
                ((WXWebpageObject)mediaObject).webpageUrl = shareContent.getLocalPath();
            }
        }

        byte[] bytes = BitmapUtil.compressSquareThumb(bitmap, compressSize);
        // A null transaction makes sendMessage use the bare prefix plus a timestamp.
        sendMessage(mediaObject, bytes, null);
        dismissLoading();
    }

    /**
     * Assembles and sends the request; sendReq's result is only logged, and the outcome reaches
     * the listener later through handleResponse.
     */
    private void sendMessage(WXMediaMessage.IMediaObject mediaObject, byte[] bytes, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (!TextUtils.isEmpty(transaction)) {
            req.transaction = transaction;
        } else {
            req.transaction = buildTransaction("Tencent_Video_SHARE");
        }
        WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);
        fillMessageText(mediaMessage);

        // Missing thumbnail bytes are replaced by a square thumb of the default icon; if that also
        // yields null the message is sent with no thumbData.
        if (bytes == null) {
            bytes = BitmapUtil.compressSquareThumb(BitmapUtil.loadScaledResource(R.drawable.icon), 32768);
        }
        if (null != bytes) {
            mediaMessage.thumbData = bytes;
        }

        // Scene codes other than 104 and 105 leave req.scene unset.
        if (shareType == 104) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            if (shareType == 105) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
        }

        req.message = mediaMessage;
        boolean boolVal = getApi().sendReq(req);
        Log.i("WeixinShareManager", "sendReq ret:" + boolVal + "  title:" + mediaMessage.title + "description:" + mediaMessage.description);
    }

    /**
     * 填充分享信息的文字内容
     */
    private void fillMessageText(WXMediaMessage mediaMessage) {
        // 标题截断为 120 个字符
        if (shareType == 104) {
            // 标题(有朋友圈标题时被替换，截断)
            String title = shareContent.getTitle();
            // A non-empty timeline title overrides the normal title; for example a 130-character
            // title is cut to its first 120 characters.
            if (!TextUtils.isEmpty(shareContent.getTimelineTitle())) {
                title = shareContent.getTimelineTitle();
            }
            if (title != null && title.length() > 120) {
                title = title.substring(0, 120);
            }
            mediaMessage.title = title;

        } else if (shareType == 105) {
            // 标题(截断)
            if (!TextUtils.isEmpty(shareContent.getTitle())) {
                String title = shareContent.getTitle();
                if (title != null && title.length() > 120) {
                    title = title.substring(0, 120);
                }
                mediaMessage.title = title;
            }

            // 副标题
            if (!TextUtils.isEmpty(shareContent.getDescription())) {
                mediaMessage.description = shareContent.getDescription();
            }
        }
    }

    /**
     * Appends the current time in milliseconds so successive shares get distinct transactions; a
     * null type yields the timestamp alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Handles only replies whose transaction carries the common prefix, so replies to other
     * requests return false and leave the activity alone.
     */
    public boolean handleResponse(BaseResp resp) {
        if (resp != null && !TextUtils.isEmpty(resp.transaction)) {
            if (resp.transaction.startsWith("Tencent_Video_SHARE")) {
                if ( resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    notifyShareSuccess();
                } else if (BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) {
                    notifyShareCanceled();
                } else {
                    notifyShareFailed(resp.errCode);
                }
                // Returns true for every error code, so onResp still closes the activity. Codes
                // other than ok and cancel are reported to the listener as failures.
                return true;
            }
        }
        return false;
    }

    /**
     * Each notify method calls the listener once and then drops it, so later calls for the same
     * share are ignored.
     */
    public void notifyShareSuccess() {
        Log.i("WeixinShareManager", "onShareSuccess");

        if (shareListener != null) {
            shareListener.onShareSuccess();
            shareListener = null;
        }
    }

    public void notifyShareFailed(int errorCode) {
        Log.i("WeixinShareManager", "onShareFailed errorCode:" + errorCode);

        if (shareListener != null) {
            shareListener.onShareFailed(errorCode, null);
           shareListener = null;
        }
    }

    public void notifyShareCanceled() {
        Log.i("WeixinShareManager", "onShareCanceled");

        if (shareListener != null) {
            shareListener.onShareCanceled();
            shareListener = null;
        }
    }

    /**
     * Notified from dismissLoading after the progress dialog is closed, through a weak reference.
     */
    public interface DismissListener {
        public void onDismiss();
    }

    /**
     * Runs doShare on the main thread, since doShare builds the request and touches UI state
     * through dismissLoading.
     */
    @Override
    public void onLoaded(final BitmapResult result) {
        Log.i("WeixinShareManager", "requestCompleted");

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                doShare(result.bitmap);
            }
        });
    }

    /**
     * Falls back to the content's icon, or the app icon when the id is 0, and shares with that.
     * Any decode error closes the dialog and reports -10.
     */
    @Override
    public void onFailed(String errMsg) {
        Log.i("WeixinShareManager", "requestFailed");

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    int resId = shareContent.getIconResId();
                    if (resId == 0) {
                        resId = R.drawable.icon;
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(ShareConfig.getApplication().getResources(), resId);
                    doShare(bitmap);

                } catch (Throwable e) {
                    Log.e("WeixinShareManager", "requestFailed:" + e.toString());
                    dismissLoading();
                    notifyShareFailed(-10);
                }
            }
        });
    }

    /**
     * Runs on the main thread and replaces any visible dialog rather than stacking a second one; a
     * finishing activity gets no dialog.
     */
    private void showLoading(final Activity activity) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    Log.i("WeixinShareManager", "doShowLoading");

                    // 如果已显示
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // 新进度框
                    progressDialog = new ProgressDialog(activity, "");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Posted to the main thread so it runs after any pending showLoading post from the same
     * thread.
     */
    private void dismissLoading() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                Log.i("WeixinShareManager", "dismiss");

                if (progressDialog != null) {
                    Log.i("WeixinShareManager", "doDismiss");
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (dismissListenerRef != null) {
                    DismissListener dismissListener = dismissListenerRef.get();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("WeixinShareManager", "onReq");
    }

    /**
     * Invoked by the SDK during handleIntent, so activityRef already points at the activity that
     * received the intent.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.i("WeixinShareManager", "handleIntent onResp:" + resp);

        // Only responses this class recognises close the activity stored by handleIntent.
        if (WeixinShareManager.getInstance().handleResponse(resp)) {
            Activity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }

            if (activity != null) {
                try {
                    // isFinishing and isDestroyed guard against finishing twice; isDestroyed only
                    // exists from API 17, so older versions check isFinishing alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.finish();
                        }
                    } else {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }

                } catch (Throwable t) {
                    Log.e("WeixinShareManager", t.getMessage());
                }
            }
        }
    }

    /**
     * Stores the activity before dispatching the intent, because onResp reads activityRef to
     * finish it; the weak reference lets the activity be collected if it goes away.
     */
    public void handleIntent(final Activity activity, Intent intent) {
        activityRef = new WeakReference<Activity>(activity);
        getApi().handleIntent(intent, this);
    }
}
