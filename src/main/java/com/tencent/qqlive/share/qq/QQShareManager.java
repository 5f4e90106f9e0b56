/*
 * Singleton that turns a ShareContent into an SDK parameter Bundle, starts QQShareEntryActivity to
 * perform the share, and relays the result to the caller. share and shareToQqFriend store the
 * caller's ShareCallback and branch on content type. Image and Emoji content goes through
 * prepareImage, which downloads a web image or copies a local one to a temp file before launching
 * an image share; other types get a link-style Bundle. The entry activity's listener later calls
 * onShareComplete, onShareError or onShareCancel, each of which fires the stored callback once and
 * clears it. It also reports whether QQ is installed at a minimum version.
 */
package com.tencent.qqlive.share.qq;

import com.tencent.qqlive.utils.HandlerUtils;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.share.ShareCallback;
import com.tencent.qqlive.share.ShareConfig;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareItem2;
import com.tencent.qqlive.share.image.EmojiLoader;
import com.tencent.qqlive.share.ui.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * qq分享logic
 */
public class QQShareManager {

    private static volatile QQShareManager instance;
    /**
     * Callback of the most recent share. A new share replaces it, and the first reported outcome
     * consumes it, so any later report is ignored.
     */
    private ShareCallback callback;

    public static QQShareManager getInstance() {
        if (instance == null) {
            synchronized (QQShareManager.class) {
                if (instance == null) {
                    instance = new QQShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when QQ is installed at version 41 or newer (status 2); ShareDispatcher reads it as
     * "QQ share available". A missing QQ (status 1) or an older one (status 3) returns false.
     */
    public boolean isQqUpgradeRequired() {
        // The minimum is passed as the string "41"; isVersionLower strips non-digits and pads with
        // zeros before comparing.
        int status = getQqVersionStatus("com.tencent.mobileqq", String.valueOf(41));
        if (status == 1) {
            return false;
        }
        return status != 3;
    }

    /**
     * 分享到QQ空间
     */
    public void share(Activity activity, ShareContent shareContent, ShareCallback callback) {
        this.callback = callback;
        // Image and Emoji content from this entry point takes the image path with cflag 1, so it
        // launches action "share_qq" rather than "share_qzone".
        if (shareContent.getShareType() == ShareContent.ShareContentType.Image || shareContent.getShareType() == ShareContent.ShareContentType.Emoji) {
            shareLocalImage(activity, shareContent);
        } else {
            shareToQzone(activity, shareContent);
        }
    }

    /**
     * 分享图文到QQ空间，标题最多保留60个字符
     */
    private void shareToQzone(Activity activity, ShareContent shareContent) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        String title = shareContent.getTitle();
        // A non-empty URL replaces the title, and whichever is kept is cut to 60 characters; a
        // 75-character URL keeps characters 0 to 59.
        if (!TextUtils.isEmpty(shareContent.getUrl())) {
            title = shareContent.getUrl();
        }
        if (title != null && title.length() > 60) {
            title = title.substring(0, 60);
        }
        params.putString("title", title);
        params.putString("summary", "");
        // targetUrl comes from getLocalPath, not from getUrl.
        params.putString("targetUrl", shareContent.getLocalPath());
        ArrayList<String> imageArray = new ArrayList<>();
        ArrayList<ShareItem2> shareItem2s = shareContent.getShareItems();
        // Each share item's URL goes into imageUrl in item order; with no items an empty list is
        // still put.
        if (!Utils.isEmpty(shareItem2s)) {
            int size = shareItem2s.size();
            for (int i = 0; i < size; i++) {
                imageArray.add(shareItem2s.get(i).getUrl());
            }
        }
        params.putStringArrayList("imageUrl", imageArray);
        Intent intent = new Intent(activity, QQShareEntryActivity.class);
        intent.putExtra("key_params", params);
        intent.putExtra("key_action", "share_qzone");
        intent.putExtra("key_sharedata", shareContent);
        activity.startActivity(intent);
    }

    private void shareLocalImage(Activity activity, ShareContent shareContent) {
        prepareImage(activity, shareContent, 1);
    }

    /**
     * Dialog shown while a web image downloads; it is read and replaced only inside the runnables
     * posted by showLoading and dismissLoading.
     */
    private ProgressDialog progressDialog;

    private void prepareImage(final Activity activity, final ShareContent shareContent, final int cFlag) {
        // Only the first item's URL is used: an http URL is downloaded, anything else is treated
        // as a local file path.
        String imagePath = shareContent.getFirstItemUrl();
        if (AppUtils.isHttpUrl(imagePath)) {
            showLoading(activity);
            EmojiLoader.download(imagePath, null, new EmojiLoader.DownloadCallback() {
                @Override
                public void onDownloadSuccess(File file) {
                    // On success the share launches before the dialog's dismissal is posted; on
                    // failure the dialog is dismissed and code 1002 is reported, which
                    // onShareError maps to the download-failed message.
                    shareImageToQq(activity, file.getPath(), shareContent, cFlag);
                    dismissLoading();
                }

                @Override
                public void onDownloadFailed(int errorCode, String errorMsg) {
                    dismissLoading();
                    onShareError(1002);
                }
            });
        } else {
            // 本地图片先复制到临时目录再分享
            String filePath = EmojiLoader.getStorageDir("/Temp/") + new Date().getTime() + imagePath.hashCode();
            // The copy's name in the Temp storage dir joins the current milliseconds with the
            // path's hashCode, so 1000 and 42 give 100042. If no copy exists afterwards, code 1001
            // is reported and no share starts.
            EmojiLoader.copyFile(imagePath, filePath);
            if (EmojiLoader.isFileExists(filePath)) {
                shareImageToQq(activity, filePath, shareContent, cFlag);
            } else {
                onShareError(1001);
            }
        }
    }

    private void shareImageToQq(Activity activity, String imagePath, ShareContent shareContent, int cFlag) {
        Bundle params = new Bundle();
        // Image share Bundle: the local copy's path, the channel as appName, and the cflag from
        // prepareImage (1 via share, 2 via shareToQqFriend).
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", ShareConfig.getChannel());
        params.putInt("cflag", cFlag);
        Intent intent = new Intent(activity, QQShareEntryActivity.class);
        intent.putExtra("key_params", params);
        intent.putExtra("key_action", "share_qq");
        intent.putExtra("key_sharedata", shareContent);
        activity.startActivity(intent);
    }

    private void shareToQq(Activity activity, ShareContent shareContent) {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareContent.getLocalPath());
        // title，不能为空
        String title = shareContent.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        // Only the title is cut to 60 characters; the summary is sent at full length.
        if (title != null && title.length() > 60) {
            title = title.substring(0, 60);
        }
        params.putString("title", title);
        if (!Utils.isEmpty(shareContent.getShareItems())) {
            // Unlike the Qzone Bundle, only the first item's URL is sent, as a single string.
            params.putString("imageUrl", shareContent.getShareItems().get(0).getUrl());
        }
        String summary = shareContent.getDescription();
        // An empty description is replaced by a single space, the same way as an empty title.
        if (TextUtils.isEmpty(summary)) {
            summary = " ";
        }
        params.putString("summary", summary);
        Intent intent = new Intent(activity, QQShareEntryActivity.class);
        intent.putExtra("key_params", params);
        intent.putExtra("key_action", "share_qq");
        intent.putExtra("key_sharedata", shareContent);
        activity.startActivity(intent);
    }

    private void shareLocalImageToQq(Activity activity, ShareContent shareContent) {
        prepareImage(activity, shareContent, 2);
    }

    /**
     * 分享到QQ好友
     */
    public void shareToQqFriend(Activity activity, int type, ShareContent shareContent, ShareCallback callback) {
        this.callback = callback;
        if (shareContent.getShareType() == ShareContent.ShareContentType.Image || shareContent.getShareType() == ShareContent.ShareContentType.Emoji) {
            shareLocalImageToQq(activity, shareContent);
        } else {
            shareToQq(activity, shareContent);
        }
    }

    public void onShareComplete() {
        if (callback != null) {
            callback.onShareSuccess();
            callback = null;
        }
    }

    /**
     * Codes 1001 and 1002 come from prepareImage and get a translated message with a Chinese
     * default. Any other code, such as a UiError code from the SDK listener, is passed on with an
     * empty message.
     */
    public void onShareError(int errorCode) {
        if (callback != null) {
            String msg = "";
            if (errorCode == 1001) {
                msg = ShareConfig.translateOrDefault("qq_share_local_image_no_file", "文件不存在");
            } else if (errorCode == 1002) {
                msg = ShareConfig.translateOrDefault("qq_share_local_image_failed", "图片下载失败");
            }
            callback.onShareFailed(errorCode, msg);
            callback = null;
        }
    }

    public void onShareCancel() {
        if (callback != null) {
            callback.onShareCanceled();
            callback = null;
        }
    }

    /**
     * 返回值：1 未安装，2 已安装且版本不低于要求，3 已安装但版本过低
     */
    private int getQqVersionStatus(String packageName, String showMinVersion) {
        // Starts as not installed. getPackageInfo throws when the package is absent, and a null
        // versionName throws in isVersionLower; both land in the catch and keep 1, as does a null
        // application.
        int status = 1;
        try {
            if (ShareConfig.getApplication() != null) {
                PackageInfo packageInfo = ShareConfig.getApplication().getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    if (!isVersionLower(packageInfo.versionName, showMinVersion)) {
                        status = 2;
                    } else {
                        status = 3;
                    }
                }
            }
        } catch (Exception e) {
            Log.i("QQShareManager", "mobile qq is not installed");
        }
        return status;
    }

    /**
     * 判断第一个版本是否低于第二个版本
     */
    private boolean isVersionLower(String versionFirst, String versionSecond) {
        // The shorter digit string is right-padded with zeros to equal length, then both are
        // compared as longs. "8.4.1" vs "41" becomes 841 vs 410 and is not lower; "4.0" vs "41"
        // becomes 40 vs 41 and is lower.
        String firstVersion = versionFirst.replaceAll("[^0-9]", "");
        String secondVersion = versionSecond.replaceAll("[^0-9]", "");
        firstVersion = firstVersion.replace(".", "");
        secondVersion = secondVersion.replace(".", "");
        if (firstVersion.length() > secondVersion.length()) {
            int size = firstVersion.length() - secondVersion.length();
            if (size == 0) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                secondVersion = secondVersion + "0";
            }
            if (Long.valueOf(firstVersion) < Long.valueOf(secondVersion)) {
                return true;
            }
        } else if (firstVersion.length() == secondVersion.length()) {
            if (Long.valueOf(secondVersion) > Long.valueOf(firstVersion)) {
                return true;
            }
        } else {
            int size = secondVersion.length() - firstVersion.length();
            if (size == 0) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                firstVersion = firstVersion + "0";
            }
            if (Long.valueOf(secondVersion) > Long.valueOf(firstVersion)) {
                return true;
            }
        }
        return false;
    }

    private void showLoading(final Activity activity) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                Log.i("QQShareManager", "doShowLoading");
                // Any earlier dialog is dismissed first, so only one is ever tracked; nothing is
                // shown for a null or finishing activity.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(activity, "");
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
        });
    }

    private void dismissLoading() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                Log.i("QQShareManager", "dismiss");
                // Clearing the reference makes a repeated dismiss do nothing.
                if (progressDialog != null) {
                    Log.i("QQShareManager", "doDismiss");
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }
}
