/*
 * Shares a web page, an image or a mini program to a QQ friend or to Qzone through the Tencent
 * Open SDK. onCreate checks the share data inherited from BaseShareActivity and creates the
 * Tencent instance. It then branches on shareType and contentDateType to one of six builders, each
 * of which packs a Bundle of SDK keys and hands it to the SDK together with the single uiListener.
 * Results reach uiListener either directly or through onActivityResult, which forwards them to the
 * same listener. Success notifies QQShareManager and finishes the activity, failure goes through
 * onShareFailed, and cancel goes to onShareCanceled.
 */
package com.tencent.qqlive.modules.vb.share.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.share.export.VBShareContentDateType;
import com.tencent.qqlive.modules.vb.share.export.VBShareImageData;
import com.tencent.qqlive.modules.vb.share.export.VBShareQQMiniProgramData;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;
import com.tencent.qqlive.modules.vb.share.export.VBShareWebData;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import android.util.Log;
import sharecore.BaseShareActivity;
import sharecore.QQShareManager;
import sharecore.ShareConfig;
import sharemodel.ShareError;

import java.io.File;
import java.util.ArrayList;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VBShareQQActivity extends BaseShareActivity {
    /**
     * Set in onCreate and left null if the share data is rejected or createInstance returns null;
     * every share method dereferences it, so they must only run after onCreate passes both checks.
     */
    public Tencent tencent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any SDK setup when the inherited share data is rejected; what the activity
        // does then is left to the base class.
        if (isShareDataInvalid()) {
            return;
        }

        tencent = Tencent.createInstance(ShareConfig.qqAppId, this, ShareConfig.qqAuthorities);
        // When the SDK instance cannot be created, no share is attempted and no failure callback
        // is sent from here.
        if (tencent == null) {
            return;
        }
        logInfo("onCreate(), shareType:" + shareType.name() + " shareContentType:" + contentDateType.name());
        // Any shareType other than QQFriend is handled as a Qzone share.
        if (shareType == VBShareType.QQFriend) {
            shareToQQFriend();
        } else {
            shareToQZone();
        }
    }


    @Override
    public void onShareFailed(ShareError error) {
        // Runs the base failure handling first, then passes the same error, with the current type
        // and data, to QQShareManager.
        super.onShareFailed(error);
        QQShareManager.getInstance().notifyShareFailed(shareType, shareData, error);
    }

    public void shareToQQFriend() {
        // Anything that is neither Web nor Image falls through to the mini program branch, so a
        // new content type would be sent as a mini program unless it gets its own branch.
        if (contentDateType == VBShareContentDateType.Web) {
            VBShareWebData data = shareData.getWebData();
            shareWebToQQFriend(data);
        } else if (contentDateType == VBShareContentDateType.Image) {
            VBShareImageData data = shareData.getImageData();
            shareImageToQQFriend(data);
        } else {
            VBShareQQMiniProgramData data = shareData.getQQMiniProgramData();
            shareMiniProgramToQQFriend(data);
        }
    }

    public void shareToQZone() {
        // Same content-type dispatch as shareToQQFriend; the Qzone builders differ in how they
        // pass images.
        if (contentDateType == VBShareContentDateType.Web) {
            VBShareWebData data = shareData.getWebData();
            shareWebToQZone(data);
        } else if (contentDateType == VBShareContentDateType.Image) {
            VBShareImageData data = shareData.getImageData();
            shareImageToQZone(data);
        } else {
            VBShareQQMiniProgramData data = shareData.getQQMiniProgramData();
            shareMiniProgramToQZone(data);
        }
    }

    /**
     * 分享网页至qq好友
     */
    public void shareWebToQQFriend(VBShareWebData webData) {
        // The web data's source is sent as the summary line under the title.
        String title = webData.getTitle();
        String subTitle = webData.getSource();
        String targetUrl = webData.getUrl();
        String imageUrl = webData.getImageUrl();
        logInfo("shareToQQFriend() web, title:" + title + "，subTitle:" + subTitle + "，imageUrl:" + imageUrl + " ,targetUrl:" + targetUrl);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", subTitle);
        bundle.putString("imageUrl", imageUrl);
        tencent.shareToQQ(this, bundle, uiListener);
    }

    public void shareImageToQQFriend(VBShareImageData data) {
        String imageLocalUrl = data.getPath();
        // An empty path is only logged; the request is still sent with that path.
        if (TextUtils.isEmpty(imageLocalUrl)) {
            logError("shareToQQFriend() image, image path is empty");
        } else {
            // The existence check only feeds the log and never blocks the share.
            logInfo("shareToQQFriend() image, image path:" + imageLocalUrl + ", file exists:" + new File(imageLocalUrl).exists());
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("appName", ShareConfig.appName);
        bundle.putString("imageLocalUrl", imageLocalUrl);
        tencent.shareToQQ(this, bundle, uiListener);
    }

    public void shareMiniProgramToQQFriend(VBShareQQMiniProgramData data) {
        Bundle bundle = new Bundle();
        // For friend mini program shares the title is the app name from ShareConfig, and the
        // data's own title becomes the summary.
        String title = ShareConfig.appName;
        String targetUrl = data.getPath();
        String summary = data.getTitle();
        String imageUrl = data.getImageUrl();
        String programId = data.getUserName();
        int programType = data.getProgramType();
        String programPath = data.getAppId();
        logInfo("shareToQQFriend() miniprogram, appName:" + title + ",title:" + summary + " ,targetUrl:" + targetUrl + " ,imageUrl:" + imageUrl + " ,programAppId:" + programId + " ,programType:" + programType  + " ,programPath" + programPath);

        bundle.putInt("req_type", 7);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("mini_program_appid", programId);
        // The SDK key takes the program type as a string, so the int is converted; for example, 0
        // becomes "0".
        bundle.putString("mini_program_type", programType + "");
        bundle.putString("mini_program_path", programPath);
        tencent.shareToQQ(this, bundle, uiListener);
    }

    /**
     * 分享网页至qq空间
     */
    public void shareWebToQZone(VBShareWebData webData) {
        String title = webData.getTitle();
        String summary = webData.getSource();
        String imageUrl = webData.getImageUrl();
        String targetUrl = webData.getUrl();
        logInfo("shareToQZone() web, title:" + title + "，subTitle:" + summary + "，imageUrl:" + imageUrl + " ,targetUrl:" + targetUrl);
        Bundle bundle = new Bundle();

        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        // Qzone takes a list of image URLs; a null or empty URL gives an empty list rather than a
        // list holding an empty entry.
        ArrayList<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageList.add(imageUrl);
        }
        bundle.putStringArrayList("imageUrl", imageList);
        bundle.putString("targetUrl", targetUrl);

        tencent.shareToQzone(this, bundle, uiListener);
    }


    public void shareImageToQZone(VBShareImageData data) {
        // Unlike the friend image share, this uses the whole image list and sends it through
        // publishToQzone.
        ArrayList<String> imageList = data.getImageList();
        if (imageList == null) {
            logError("shareToQZone() image , image list is null");
        } else {
            for (String s : imageList) {
                logInfo("shareToQZone() image , image path: " + s);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 3);
        // With a null list the imageUrl key is left out and the request is still sent.
        if (imageList != null) {
            bundle.putStringArrayList("imageUrl", imageList);
        }
        tencent.publishToQzone(this, bundle, uiListener);
    }

    public void shareMiniProgramToQZone(VBShareQQMiniProgramData data) {
        String title = data.getTitle();
        // Unlike the friend variant, which substitutes the app name, this uses the data's own
        // title and description.
        String summary = data.getDescription();
        String targetUrl = data.getPath();
        ArrayList<String> imageList = data.getImageUrls();
        String programId = data.getUserName();
        int programType = data.getProgramType();
        String programPath = data.getAppId();
        logInfo("shareToQZone() miniProgram , title: " + title + ", subTitle:" + summary + " ,targetUrl:" + targetUrl + " ,programAppId:" + programId + " ,programType:" + programType + " ,programPath:" + programPath);
        if (imageList == null) {
            logError("shareToQZone() miniProgram , image list is null");
        } else {
            for (String s : imageList) {
                logInfo("shareToQZone() miniProgram , share image path: " + s);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 7);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        // The list is put even when null, whereas shareImageToQZone leaves the key out in that
        // case.
        bundle.putStringArrayList("imageUrl", imageList);
        bundle.putString("mini_program_appid", programId);
        bundle.putString("mini_program_type", programType + "");
        bundle.putString("mini_program_path", programPath);
        tencent.shareToQzone(this, bundle, uiListener);
    }

    /**
     * Passed to every SDK call and to onActivityResult, so every result, whichever way it arrives,
     * ends in these three handlers.
     */
    public IUiListener uiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            // Only success calls finish here; failure and cancel leave any closing to the base
            // class handlers.
            QQShareManager.getInstance().notifyShareSucceeded();
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // Keeps both the SDK error code and the UiError's string form in the reported failure.
            ShareError error = new ShareError(uiError.errorCode, uiError.toString());
            VBShareQQActivity.this.onShareFailed(error);
        }

        @Override
        public void onCancel() {
            VBShareQQActivity.this.onShareCanceled();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logInfo("onActivityResult()");
        // Does not call super; the result is handed straight to the Tencent SDK along with
        // uiListener, which then receives the outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    public final void logInfo(String msg) {
        Log.i("NXShare_QQ_Activity", msg);
    }

    public final void logError(String msg) {
        Log.e("NXShare_QQ_Activity", msg);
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
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change to EventCollector after the normal handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
