/*
 * Chrome client for an AdCorePage: it reports load progress to the page and answers HTML file
 * inputs by launching a system chooser. The chooser combines a content picker with camera,
 * camcorder and sound recorder intents. The pending upload callback is stored on the page before
 * the chooser starts: mUploadCallbackAboveL with request code 1002 for onShowFileChooser, and
 * mUploadMessage with 1001 for the openFileChooser overloads. It is cleared again when launching
 * fails, so a later request is not blocked. The camera intent also records on the page the path
 * the photo should be written to.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.qqlive.bridge.adapter.QADPermissionServiceAdapter;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

public class QADAdCorePageWebChromeClient extends QADAdCoreJsWebChromeClient {

    private static final String TAG = "AdCorePageWebChromeClient";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    private static final String AUDIO_MIME_TYPE = "audio/*";
    /**
     * The pending callbacks, the camera file path and the context are all read and written through
     * this page.
     */
    private AdCorePage mAdCorePage;

    public QADAdCorePageWebChromeClient(AdCoreJsBridge adJsBridge, AdCorePage adCorePage) {
        super(adJsBridge);
        this.mAdCorePage = adCorePage;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /*
     * Creates an intent for image camera.
     */
    private Intent createCameraIntent() {
        // From Android Q the folder is the app-specific DCIM directory; before that it is the
        // public DCIM directory. The photo goes to browser-photos/<current millis>.jpg inside it.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalDataDir = getExternalFilesDir(mAdCorePage.mContext, Environment.DIRECTORY_DCIM);
        } else {
            externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        // If no directory is available, no output extra is set and mCameraFilePath is cleared, so
        // no path from an earlier capture remains.
        if (externalDataDir != null) {
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                    File.separator + "browser-photos");
            cameraDataDir.mkdirs();

            mAdCorePage.mCameraFilePath = cameraDataDir.getAbsolutePath() +
                    File.separator + System.currentTimeMillis() +
                    ".jpg";

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAdCorePage.mCameraFilePath)));
        } else {
            mAdCorePage.mCameraFilePath = null;
        }
        return cameraIntent;
    }

    /*
     * Create an intent for a capture operation.
     *
     * @param acceptType Value of the &lt;input&gt; element's "accept" attribute.
     *
     * @return An array of intents for capturing media. A single-element array
     * is returned for capturing a specific media type, and a 3-element
     * array is returned for capturing any type.
     */
    private Intent[] createCaptureIntent(String acceptType) {
        if (acceptType.equals(IMAGE_MIME_TYPE)) {
            return new Intent[]{
                    createCameraIntent()
            };
        } else if (acceptType.equals(VIDEO_MIME_TYPE)) {
            return new Intent[]{
                    createCamcorderIntent()
            };
        } else if (acceptType.equals(AUDIO_MIME_TYPE)) {
            return new Intent[]{
                    createSoundRecorderIntent()
            };
        } else {
            return new Intent[]{
                    createCameraIntent(),
                    createCamcorderIntent(),
                    createSoundRecorderIntent(),
            };
        }
    }

    /**
     * Creates a chooser intent with the specified capture intents included.
     * This gives the user the option to select an app for the actual media
     * operation (e.g. pick a photo to share, or grab an image from the camera).
     */
    private Intent createChooserIntent(Intent[] captureIntents) {
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntents);
        return chooserIntent;
    }

    /*
     * Creates a chooser for an asset of the specified MIME type.
     */
    private Intent createDefaultOpenableIntent(String acceptType) {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera, camcorder and sound
        // recorder where available.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        intent.setType(acceptType);
        // The capture intents become extra chooser entries, while the GET_CONTENT intent is the
        // chooser's main target.
        Intent chooser = createChooserIntent(createCaptureIntent(acceptType));
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        return chooser;
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            // 默认封面为 null 时，创建一个 1x1 的 Bitmap 对象兜底
            if (defaultVideoPoster == null) {
                defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            return defaultVideoPoster;
        }
        // Below Android N the base poster is returned unchanged, with no 1x1 substitute.
        return super.getDefaultVideoPoster();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress goes to the injector first and then to the page; the base class is not called.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        mAdCorePage.updateProgress(newProgress);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Only one upload through this path can be pending. Returning false leaves the existing
        // callback untouched and asks WebView for its default handling.
        if (mAdCorePage.mUploadCallbackAboveL != null) {
            return false;
        }
        mAdCorePage.mUploadCallbackAboveL = filePathCallback;
        try {
            // The accept types in fileChooserParams are not read, so the chooser always offers
            // every type and all three capture intents.
            final Intent intent = createDefaultOpenableIntent("*/*");
            Activity act = QADUtil.getActivityThoughContext(mAdCorePage.mContext);
            // Without a reachable Activity the callback is dropped again so a later request is
            // accepted.
            if (act == null) {
                mAdCorePage.mUploadCallbackAboveL = null;
                return false;
            }
            act.startActivityForResult(intent, 1002);
        } catch (Throwable e) {
            QAdLog.d(TAG, e.getMessage());
            mAdCorePage.mUploadCallbackAboveL = null;
            return false;
        }
        // The permission check runs after the chooser has started, so missing camera permission
        // only shows a toast and the chooser stays open.
        if (!QADPermissionServiceAdapter.checkHasPermission(mAdCorePage.mContext, Manifest.permission.CAMERA)) {
            Toast.makeText(QADUtilsConfig.getAppContext(), "无相机权限，请在系统设置中为应用打开", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // A request that arrives while mUploadMessage is pending returns without calling its
        // callback.
        if (mAdCorePage.mUploadMessage != null) {
            return;
        }

        mAdCorePage.mUploadMessage = uploadMsg;
        try {
            final Intent intent = createDefaultOpenableIntent(acceptType);
            Activity activity = QADUtil.getActivityThoughContext(mAdCorePage.mContext);
            // Here, unlike onShowFileChooser, a missing Activity answers the callback with null.
            if (activity == null) {
                mAdCorePage.mUploadMessage = null;
                uploadMsg.onReceiveValue(null);
                return;
            }
            activity.startActivityForResult(intent, 1001);
        } catch (Throwable e) {
            // A launch failure clears the pending slot so the next request is not ignored.
            mAdCorePage.mUploadMessage = null;
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        // The capture hint is not used; only acceptType reaches the chooser.
        openFileChooser(uploadMsg, acceptType);
    }

    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }

        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                // The re-check under the lock keeps concurrent first callers from each fetching
                // the directory.
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }

        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }

        return ContextPathHooker.externalFilesDir;
    }
}
