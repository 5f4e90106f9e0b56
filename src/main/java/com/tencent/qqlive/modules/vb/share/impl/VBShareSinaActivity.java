/*
 * Shares a web page or an image to Sina Weibo through the Weibo SDK. onCreate validates the
 * inherited share data and installs the SDK with the app key, redirect URL and scope from
 * ShareConfig. It then registers a WbShareHandler, reads optional thumbnail bytes from the
 * launching intent and calls shareToSina, which picks the web or image builder. Each builder
 * assembles a WeiboMultiMessage and sends it; when a required image is missing, it instead sets
 * errorMessage and calls shareCallback's fail method directly. Results from Weibo arrive in
 * onActivityResult and pass through the same shareCallback, which reports to SinaShareManager.
 */
package com.tencent.qqlive.modules.vb.share.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.qqlive.modules.vb.share.export.VBShareContentDateType;
import com.tencent.qqlive.modules.vb.share.export.VBShareImageData;
import com.tencent.qqlive.modules.vb.share.export.VBShareWebData;

import android.util.Log;
import sharecore.BaseShareActivity;
import sharecore.BitmapUtils;
import sharecore.ShareConfig;
import sharecore.SinaShareManager;
import sharemodel.ShareError;

import java.util.UUID;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VBShareSinaActivity extends BaseShareActivity {
    /**
     * Thumbnail bytes from the intent extra; web shares require them, and image shares try them
     * before the local path.
     */
    public byte[] thumbBytes;
    public WbShareHandler shareHandler;
    /**
     * Set by a builder just before it fails the share itself, so onWbShareFail can report the
     * specific reason; while it is unset, a generic message is used.
     */
    public String errorMessage;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShareDataInvalid()) {
            return;
        }

        String appKey = ShareConfig.sinaAppKey;
        String redirectUrl = ShareConfig.sinaRedirectUrl;
        String scope = ShareConfig.sinaScope;
        logInfo("onCreate() appKey:" + appKey + ",redirectUrl:" + redirectUrl + ",scope:" + scope);
        // The SDK must be installed and the handler registered before any shareMessage call, so
        // shareToSina runs last.
        WbSdk.install(this, new AuthInfo(this, appKey, redirectUrl, scope));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves thumbBytes null, which makes a web share fail and makes an
            // image share fall back to its local path.
            thumbBytes = intent.getByteArrayExtra("SHARE_IMAGE_BYTE");
        }
        shareToSina();
    }

    public void shareToSina() {
        // Every content type other than Web is sent as an image share.
        if (contentDateType == VBShareContentDateType.Web) {
            VBShareWebData data = shareData.getWebData();
            shareWebToSina(data);
        } else {
            VBShareImageData data = shareData.getImageData();
            shareImageToSina(data);
        }
    }

    public WbShareCallback shareCallback = new WbShareCallback() {
        @Override
        public void onWbShareSuccess() {
            SinaShareManager.getInstance().notifyShareSucceeded();
            // Only success finishes the activity here; cancel and failure go to the base class
            // handlers.
            finish();
        }

        @Override
        public void onWbShareCancel() {
            VBShareSinaActivity.this.onShareCanceled();
        }

        @Override
        public void onWbShareFail() {
            ShareError error;
            // Both branches use the same fixed code, so only the message tells the failures apart.
            if (TextUtils.isEmpty(errorMessage)) {
                error = new ShareError(100099, "新浪微博分享失败");
            } else {
                error = new ShareError(100099, errorMessage);
            }
            VBShareSinaActivity.this.onShareFailed(error);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the QQ activity, this calls super first; the handler created in onCreate then
        // parses the result intent and calls back into shareCallback.
        super.onActivityResult(requestCode, resultCode, data);
        logInfo("onActivityResult()");
        shareHandler.doResultIntent(data, shareCallback);
    }

    @Override
    public void onShareFailed(ShareError error) {
        // Runs the base failure handling, then reports the same error with the current type and
        // data to SinaShareManager.
        super.onShareFailed(error);
        SinaShareManager.getInstance().notifyShareFailed(shareType, shareData, error);
    }


    public void shareWebToSina(VBShareWebData data) {
        String title = data.getTitle();
        boolean isShowDialog = data.isShowDialog();
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        String identify = UUID.randomUUID().toString().replace("-", "");
        String appName = ShareConfig.appName;
        String subTitle = data.getSource();
        String summary = data.getSummary();
        // Web shares need a thumbnail; without one the share fails at once through shareCallback,
        // and the SDK is never called.
        if (thumbBytes == null) {
            errorMessage = "请添加封面图片参数";
            shareCallback.onWbShareFail();
            return;
        }
        String targetImageUrl = data.getUrl();
        logInfo("shareToSina() web ,title:" + title + ",isVideoStyle:" + isShowDialog + " ,identify:" + identify
                + " ,appName:" + appName + " ,subTitle:" + subTitle + " ,description:" + summary + " ,targetUrl:" + targetImageUrl + " ,thumbBytesSize:" + (thumbBytes != null ? thumbBytes.length : 0));
        WeiboMultiMessage message = new WeiboMultiMessage();
        // An empty title leaves textObject unset, so only the webpage card is shared.
        if (!TextUtils.isEmpty(title)) {
            // 视频样式需要带固定格式
            if (isShowDialog) {
                if (!TextUtils.isEmpty(appName)) {
                    title = title + "@" + appName;
                } else {
                    title = title + "";
                }
            }
            TextObject textObject = new TextObject();
            textObject.text = title;
            message.textObject = textObject;
        }

        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = identify;
        webpageObject.title = subTitle;
        webpageObject.description = summary;
        webpageObject.thumbData = thumbBytes;
        webpageObject.actionUrl = targetImageUrl;
        message.mediaObject = webpageObject;

        shareHandler.shareMessage(message, false);
    }

    public void shareImageToSina(VBShareImageData data) {
        String title = data.getTitle();
        Bitmap thumbBitmap = BitmapUtils.bytesToBitmap(this.thumbBytes);
        String localImagePath = data.getPath();
        logInfo("shareToSina() image , title:" + title + " ,isBitmap:" + (thumbBitmap == null) + " ,localImagePath:" + localImagePath);
        WeiboMultiMessage message = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(title)) {
            TextObject textObject = new TextObject();
            textObject.text = title;
            message.textObject = textObject;
        }
        ImageObject imageObject = new ImageObject();
        // A decoded bitmap takes priority; the local path is used only when the bitmap is null,
        // and with neither image the share fails through shareCallback with a specific message.
        if (thumbBitmap != null) {
            imageObject.setImageObject(thumbBitmap);
            message.imageObject = imageObject;
            shareHandler.shareMessage(message, false);
        } else if (!TextUtils.isEmpty(localImagePath)) {
            imageObject.imagePath = localImagePath;
            message.imageObject = imageObject;
            shareHandler.shareMessage(message, false);
        } else {
            errorMessage = "请添加分享图片参数";
            logError("shareToSina() image , thumbBitMap is null, localImagePath is null");
            shareCallback.onWbShareFail();
        }
    }

    public final void logError(String msg) {
        Log.e("NXShare_Sina_Activity", msg);
    }

    public final void logInfo(String msg) {
        Log.i("NXShare_Sina_Activity", msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to EventCollector before dispatch with false as the result, then again
        // afterwards with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards the configuration change to EventCollector after the normal handling.
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
