/*
 * A WebChromeClient for ad pages on the com.tencent.smtt WebView. It passes page progress to
 * JsInjector and AdCorePage and answers web file-upload requests by launching a system chooser.
 * The pending-request state lives on the shared AdCorePage. mUploadCallbackAboveL belongs to
 * onShowFileChooser (request code 1002), mUploadMessage to openFileChooser (request code 1001),
 * and mCameraFilePath is set whenever a camera intent is built. A callback is stored before the
 * chooser starts and is cleared when starting it fails. A non-null stored callback counts as an
 * open request and blocks new ones on that path. On success, the callback is left stored for the
 * activity result to complete.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.bridge.adapter.QADPermissionServiceAdapter;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;

public class QADAppAdPageWebChromeClient extends QADAppJsWebChromeClient {
    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String TAG = "AdCorePageWebChromeClient";
    private static final String VIDEO_MIME_TYPE = "video/*";
    /**
     * Holds the context used to find the Activity, plus the upload callbacks and the camera file
     * path that this class sets and clears.
     */
    private AdCorePage mAdCorePage;

    public QADAppAdPageWebChromeClient(AdCoreJsBridge adCoreJsBridge, AdCorePage adCorePage) {
        super(adCoreJsBridge);
        this.mAdCorePage = adCorePage;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * If the public DCIM directory is available, a browser-photos subfolder is created and the
     * camera is told to write to <DCIM>/browser-photos/<currentTimeMillis>.jpg. That path is kept
     * on the page. If no DCIM directory is available, the path is set to null and the camera keeps
     * its default output.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (externalDataDir != null) {
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            this.mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.mAdCorePage.mCameraFilePath)));
        } else {
            this.mAdCorePage.mCameraFilePath = null;
        }
        return intent;
    }

    private Intent[] createCaptureIntent(String acceptType) {
        if (acceptType.equals(IMAGE_MIME_TYPE)) {
            return new Intent[]{createCameraIntent()};
        } else if (acceptType.equals(VIDEO_MIME_TYPE)) {
            return new Intent[]{createCamcorderIntent()};
        } else if (acceptType.equals(AUDIO_MIME_TYPE)) {
            return new Intent[]{createSoundRecorderIntent()};
        } else {
            return new Intent[]{createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent()};
        }
    }

    /**
     * The capture intents are offered as extra choices next to the main intent, which the caller
     * adds under EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent[] intents) {
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        return chooserIntent;
    }

    private Intent createDefaultOpenableIntent(String acceptType) {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        i.setType(acceptType);
        Intent chooser = createChooserIntent(createCaptureIntent(acceptType));
        chooser.putExtra("android.intent.extra.INTENT", i);
        return chooser;
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * From API 24 on, a null poster is replaced with a 1x1 RGB_565 bitmap. Below that, the parent
     * value is returned unchanged, even if it is null.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Bitmap bitmap = super.getDefaultVideoPoster();
            if (bitmap != null) {
                return bitmap;
            }
            return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        // JsInjector is told first, then the page progress display. The parent implementation is
        // not called.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        this.mAdCorePage.updateProgress(newProgress);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // An earlier request on this path is still open, so this one is refused and its callback
        // is not stored.
        if (this.mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        this.mAdCorePage.mUploadCallbackAboveL = filePathCallback;
        try {
            Intent intent = createDefaultOpenableIntent("*/*");
            Activity activity = QADUtil.getActivityThoughContext(this.mAdCorePage.mContext);
            // The stored callback is cleared so that a later request is not blocked as pending.
            if (activity == null) {
                this.mAdCorePage.mUploadCallbackAboveL = null;
                return false;
            }
            // Request code 1002 separates results for this path from the openFileChooser path,
            // which uses 1001.
            activity.startActivityForResult(intent, 1002);
        } catch (Throwable th) {
            QAdLog.d(TAG, th.getMessage());
            this.mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        // Checked only after the chooser has started. A missing camera permission triggers only a
        // toast, and true is still returned.
        if (!QADPermissionServiceAdapter.checkHasPermission(this.mAdCorePage.mContext, "android.permission.CAMERA")) {
            Toast.makeText(QADUtilsConfig.getAppContext(), "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * If a request is already open, this returns without ever calling uploadFile.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (this.mAdCorePage.mUploadMessage != null) {
            return;
        }
        this.mAdCorePage.mUploadMessage = uploadFile;
        try {
            Intent intent = createDefaultOpenableIntent(acceptType);
            Activity activity = QADUtil.getActivityThoughContext(this.mAdCorePage.mContext);
            // With no Activity, the callback is completed at once with null, so the page's request
            // still gets an answer.
            if (activity == null) {
                this.mAdCorePage.mUploadMessage = null;
                uploadFile.onReceiveValue(null);
                return;
            }
            activity.startActivityForResult(intent, 1001);
        } catch (Throwable th) {
            this.mAdCorePage.mUploadMessage = null;
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, "*/*");
    }

    /**
     * The capture argument is ignored. Only acceptType is used.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooser(uploadFile, acceptType);
    }
}
