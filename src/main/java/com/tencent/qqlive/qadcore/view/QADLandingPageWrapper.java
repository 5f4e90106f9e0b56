/*
 * Hosts an ad landing web page inside an activity or a fragment view, and relays the page's
 * lifecycle, navigation and file-upload results. onCreate or onCreateFromFragment reads the launch
 * bundle into fields, then builds an AdCorePage through delayLoad, usually on a posted message so
 * the page is created after the caller returns. The page calls back through the
 * AdCorePageInterceptListener methods, which time the load, inject performance scripts and serve
 * cached resources when profiling is on; those timings fill profileReportData, which onDestroy
 * completes. Picked images come back through onActivityResult, may be shrunk on a worker thread,
 * and reach the page's upload callback through mHandler messages.
 */
package com.tencent.qqlive.qadcore.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileReportData;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PerformanceJSManager;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadreport.webpage.IWebPageVrReportEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QADLandingPageWrapper implements AdCorePageInterceptListener {

    /**
     * Key under which reportEvent sends the elapsed time alongside the page's core report
     * parameters.
     */
    private static final String AD_PAGE_TIME = "adPageTime";
    // 横向动画
    public static final int ANIMATION_ORIENTATION_HORIZONTAL = 0;
    // 纵向动画
    public static final int ANIMATION_ORIENTATION_VERTICAL = 1;
    private static final String TAG = "QADLandingPageWrapper";
    /**
     * Reference size for the compression scale, computed as sqrt(length / MAX_FILE_SIZE); a 1 MB
     * file gives sqrt(4) = 2.
     */
    private static final double MAX_FILE_SIZE = 262144.0; // 256*1024
    /**
     * What mHandler does with each code: MSG_DISMISS_DIALOG closes the progress dialog, and
     * MSG_FILE_UPLOAD delivers a list of file paths to the page's upload callback.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;
    public Activity mActivity;
    private int index;
    private long adPlayedTime;
    private String mUrl;
    private int animationOrientation = ANIMATION_ORIENTATION_HORIZONTAL;
    public AdCorePage mAdPage;
    private long startTime;
    private long finishTime;
    private String oid;
    private String soid;
    private ProgressDialog mProgressDialog;
    /**
     * Set in onDestroy; handleMessage drops every message after that, so a compression worker that
     * finishes late cannot touch a closed page.
     */
    private boolean mDestroyed = false;
    // 是否使用安全接口，腾讯域名强制开启
    public boolean useSafeInterface;
    private AdShareInfo mShareInfo;
    private String mRequestId;
    private boolean isHalfPage;
    private boolean isFromBonus;
    private String channel;
    private String seq;
    private String adReportKey;
    private String adReportParams;
    private boolean enableProfile = false;
    private String creativeId = "";
    private String profileKey;
    /**
     * Filled across the page's life by setPageCost, setFcp, setLoadEventEnd and by ProfileManager
     * during intercepted requests, then completed in doProfilePageLeaveReport.
     */
    private ProfileReportData profileReportData = new ProfileReportData();
    /**
     * Set in onPageStarted; it is the start point for the load cost in onPageFinished and in the
     * leave report.
     */
    private long mLoadingTimeMillis = 0;
    private long mUserStateTime = 0;
    private long mEscapeTime = 0;
    /**
     * Only read by onCreateFromFragment; when true, the page is built synchronously instead of on
     * a posted message.
     */
    private boolean mDisableDelayLoad;
    private IWebPageVrReportEventHandler reportEventHandler;
    private Map mVrReportMap;
    /**
     * Fetched once at construction; it supplies the version for the user agent and is passed to
     * each AdCorePage built by createAdPage.
     */
    public QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
    /**
     * A Handler built without an explicit looper binds to the looper of the thread that constructs
     * the wrapper, so results posted by the compressBitmap worker run back on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_DISMISS_DIALOG:
                    dismissProgressDialog();
                    // Also removes any other pending dismiss, such as the 3-second fallback from
                    // createAndShowDialog, so a stale message cannot close a dialog shown later.
                    removeMessages(MSG_DISMISS_DIALOG);
                    break;
                case MSG_FILE_UPLOAD:
                    if (!(msg.obj instanceof ArrayList)) {
                        return;
                    }
                    final ArrayList<String> pathList = (ArrayList<String>) msg.obj;
                    if (pathList.isEmpty()) {
                        return;
                    }
                    if (mAdPage == null) {
                        return;
                    }
                    // The single-value callback receives only the first path; if that file is
                    // missing, nothing is delivered, but the message is still released.
                    if (mAdPage.getUploadMessage() != null) {
                        String path = pathList.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                mAdPage.getUploadMessage().onReceiveValue(Uri.fromFile(file));
                            }
                        }
                        // 使用完以后将 mUploadMessage 释放掉
                        mAdPage.releaseUploadMsg();
                    } else if (mAdPage.getUploadCallbackAboveL() != null) {
                        // The array callback gets a URI for each path whose file exists; missing
                        // files, such as a compressed copy that failed to save, are dropped, so
                        // the array may be empty.
                        ArrayList<Uri> uriList = new ArrayList<>();
                        for (String filePath : pathList) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                uriList.add(Uri.fromFile(file));
                            }
                        }
                        Uri[] uris = new Uri[uriList.size()];
                        uriList.toArray(uris);
                        mAdPage.getUploadCallbackAboveL().onReceiveValue(uris);
                        mAdPage.releaseUploadMsg();
                    }
                    break;
                default:
                    QAdLog.d(TAG, "msg.what:" + msg.what + " is unknown");
                    break;
            }
        }
    };

    /**
     * Only stores the activity; nothing loads until onCreate or onCreateFromFragment runs.
     */
    public QADLandingPageWrapper(Activity activity) {
        this.mActivity = activity;
    }

    //对图片大小进行判断，目标是压缩到256K左右
    private boolean checkNeedCompress(String[] paths, double[] fileScale) {
        boolean needCompress = false;
        // n tracks the position in paths so that fileScale stays aligned with it even when entries
        // are skipped; skipped or missing files leave their slot at 0.0.
        int n = -1;
        for (String path : paths) {
            n++;
            QAdLog.d(TAG, "Path:" + path);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (file.exists()) {
                // Example: a 2 MB file gives 2097152 / 262144 = 8 and sqrt 2.83, which is above
                // 1.5. The 1.5 threshold means compression starts above 1.5² × 256 KB = 576 KB.
                double scale = Math.sqrt(file.length() / MAX_FILE_SIZE);
                fileScale[n] = scale;
                QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                if (scale > 1.5) {
                    needCompress = true;
                }
            }
        }
        return needCompress;
    }

    /**
     * Shows the dialog, which does nothing if one is already up, then works on a QAdThreadManager
     * worker. For each path it reads the bounds only, decodes a downsampled bitmap and writes a
     * JPEG copy. The result paths are posted back in input order through MSG_FILE_UPLOAD, followed
     * by a dismiss 500 ms later.
     */
    private void compressBitmap(final String[] imgArr, final double[] scaleArr) {
        createAndShowDialog();
        //开启子线程进行压缩
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < imgArr.length; i++) {
                    String path = imgArr[i];
                    double fileScale = scaleArr[i];
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    int imageHeight = opts.outHeight;
                    int imageWidth = opts.outWidth;
                    QAdLog.d(TAG, "result:" + opts.outHeight + "-" + opts.outWidth);
                    // When the bounds cannot be read, for example because the file is not an
                    // image, the original path is passed through unchanged.
                    if (imageHeight <= 0 || imageWidth <= 0) {
                        pathList.add(path);
                        QAdLog.d(TAG, "result:" + opts.outHeight + "-" + opts.outWidth);
                        continue;
                    }
                    opts.inJustDecodeBounds = false;
                    // Rounds the size-based scale to the nearest integer: 2.83 becomes 3.
                    opts.inSampleSize = (int) (fileScale + 0.5);
                    //进一步压缩
                    int maxNum = Math.max(imageHeight, imageWidth);
                    int compNum = maxNum / 640;
                    // Takes the larger of the size-based factor and the long side divided by 640.
                    // For a 4000×3000 image, 4000/640 = 6 beats 3, so 6 is used; BitmapFactory
                    // rounds a non-power-of-two sample size down, here to 4.
                    opts.inSampleSize = Math.max(compNum, opts.inSampleSize);
                    String bitmapSavePath = path;
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(bitmapSavePath, opts);
                        if (bitmap != null) {
                            // The copy is written next to the original under a new name: "a.png"
                            // becomes "a" + random + ".png", and a name with no dot gets random +
                            // ".jpg" appended. The content is always JPEG whatever the extension,
                            // and the original file is never overwritten.
                            int dotPos = bitmapSavePath.lastIndexOf(".");
                            if (dotPos == -1) {
                                bitmapSavePath += Math.random() + ".jpg";
                            } else {
                                bitmapSavePath = bitmapSavePath.substring(0, dotPos) + Math.random() + bitmapSavePath.substring(dotPos);
                            }
                            saveBitmap(bitmap, bitmapSavePath);
                            bitmap.recycle();
                            bitmap = null;
                        }
                    } catch (Throwable t) {
                        QAdLog.d(TAG, t.getMessage());
                    }
                    // If decoding returned null or threw, the path still holds the original file,
                    // so that file is sent as-is.
                    pathList.add(bitmapSavePath);
                    QAdLog.d(TAG, "result:" + opts.outHeight + "-" + opts.outWidth);
                }
                // The upload is posted before the dismiss, so the result is delivered while the
                // dialog is still showing.
                mHandler.obtainMessage(MSG_FILE_UPLOAD, pathList).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }
        });
    }

    /**
     * Keeps at most one dialog. The field is cleared only by dismissProgressDialog, which is what
     * lets a later call show a new one.
     */
    private void createAndShowDialog() {
        if (mProgressDialog != null) { // 弹窗显示时，可能收到多次回调，这里防止多次创建dialog
            return;
        }
        //下面这个是进度条
        mProgressDialog = ProgressDialog.show(mActivity, "", "正在加载...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.7f;
        wl.dimAmount = 0.8f; //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        window.setAttributes(wl);

        //最长3秒
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3000);
    }

    /**
     * Every setter runs before attaching and loadWebView, so the page carries its ids, share info
     * and report data from the first request on. setInterceptListener(this) routes the page's
     * callbacks to this wrapper. In half-page mode a null or non-ViewGroup view leaves the page
     * loaded but not attached.
     */
    private void delayLoad(View view) {
        mAdPage = createAdPage();
        // 载入广告页面
        mAdPage.appendUserAgentString("QQLiveBrowser/" + serviceHandler.getVersionName());
        mAdPage.setSoid(soid);
        mAdPage.needStatQuality(adPlayedTime, index);
        mAdPage.setRequestId(mRequestId);
        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);
        mAdPage.setAdReportKey(adReportKey);
        mAdPage.setAdReportParams(adReportParams);
        mAdPage.setVrReportMap(mVrReportMap);
        mAdPage.setInterceptListener(this);
        if (isHalfPage) { // 半面着陆页的情况
            if (view instanceof ViewGroup) {
                mAdPage.attachTo((ViewGroup) view);
            }
        } else {
            mAdPage.attachToCurrentActivity();
        }
        mAdPage.loadWebView(mUrl);
    }

    /**
     * Builds a new page on each call and reads useSafeInterface at that moment, so that flag has
     * to be final before delayLoad runs.
     */
    public AdCorePage createAdPage() {
        return new AdCorePage(mActivity, null, true, useSafeInterface, serviceHandler);
    }

    /**
     * Nulls the field even when the dialog is not showing, so createAndShowDialog can create a
     * fresh one next time.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Counts cache hits and error kinds over the preload mapping, but only when profiling is on
     * and a mapping exists; otherwise every count stays 0. This method only fills
     * profileReportData and sends nothing itself.
     */
    private void doProfilePageLeaveReport() {
        ProfileMapping mapping = ProfileManager.getInstance().getPreloadMapping(profileKey);
        List<ProfileMappingItem> mappingItems = mapping != null ? mapping.mappingItems : null;
        int mappingItemTotal = 0; // 映射项目总数
        int matchedItemTotal = 0; // 命中缓存的总数
        int errItemNotMatchTotal = 0; // 出现错误的总数：MD5不匹配的数目
        int errItemRequestTotal = 0; // 出现错误的总数：资源请求失败的数目
        if (enableProfile && mappingItems != null) {
            mappingItemTotal = mappingItems.size();
            for (ProfileMappingItem item : mappingItems) {
                if (item == null) {
                    continue;
                }
                // A cached file counts as a hit independently of the item's error code.
                if (item.getCacheFile() != null && item.getCacheFile().exists()) {
                    matchedItemTotal++;
                }
                if (item.getError() == 1003) {
                    errItemNotMatchTotal++;
                } else if (item.getError() == 1004
                        || item.getError() == 1005
                        || item.getError() == 1006) { // 资源请求错误
                    errItemRequestTotal++;
                }
            }
        }
        // Example: a load started at 10000 and finished at 10800 gives "800"; the stay duration is
        // the current time minus 10800.
        String loadCost = String.valueOf(finishTime - mLoadingTimeMillis);
        String stayDuration =
                String.valueOf(System.currentTimeMillis() - finishTime); // 用户停留时间是 当前时间 减去 页面加载结束的时间
        // 预加载开始到进入落地页的时长
        long timeDuration = mapping != null ? startTime - mapping.preloadStartTime : 0;
        profileReportData.adType = "";
        profileReportData.oid = oid;
        profileReportData.creativeId = creativeId;
        profileReportData.loadCost = loadCost;
        profileReportData.stayDuration = stayDuration;
        profileReportData.isPreload = enableProfile ? 1 : 0;
        profileReportData.mappingTotalCount = mappingItemTotal;
        profileReportData.resTotalCount = matchedItemTotal;
        profileReportData.resMd5NotMatchCount = errItemNotMatchTotal;
        profileReportData.resRequestFailCount = errItemRequestTotal;
        profileReportData.preloadToOpenLandingDuration = timeDuration;
        profileReportData.adReportKey = adReportKey;
        profileReportData.adReportParams = adReportParams;
        // Set to 1 when the wrapper reports isX5 and 0 otherwise; it is left untouched when there
        // is no web view.
        if (mAdPage != null && mAdPage.mWebViewWrapper != null) {
            profileReportData.webViewCoreType =
                    mAdPage.mWebViewWrapper.isX5() ? 1 : 0;
        }
    }

    /**
     * Collects the clip-data items, which is how a multi-select comes back, on API 16 and later. A
     * non-null data string then replaces them with a single URI. The result is null for a null
     * intent or when neither source is present, and entries may be null.
     */
    private Uri[] extractUriByData(Intent data) {
        if (data == null) {
            return null;
        }
        String dataString = data.getDataString();
        ClipData clipData = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            clipData = data.getClipData();
        }
        Uri[] results = null;
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                results[i] = clipData.getItemAt(i).getUri();
            }
        }

        if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
        }
        return results;
    }

    /**
     * Returns null rather than an empty array when every entry is null, so the callback gets null
     * in that case.
     */
    private Uri[] filterEmptyUri(Uri[] uris) {
        List<Uri> filteredUriList = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null) {
                filteredUriList.add(uri);
            }
        }
        if (filteredUriList.size() == 0) {
            return null;
        }

        return filteredUriList.toArray(new Uri[0]);
    }

    /**
     * 用户可能选择相册或者相机拍照，具体选择哪一种我们并不知道，而且返回的 ActivityResult 也不一样，需要适应下
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 goes to the single-URI callback and 1002 to the array callback; any
        // other code is ignored.
        if (requestCode == 1001) {
            onWebviewBack(resultCode, data);
        } else {
            if (requestCode == 1002) {
                onWebViewBackAboveL(resultCode, data);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onWebViewBackAboveL(int resultCode, Intent data) {
        if (mAdPage == null) {
            return;
        }
        if (mAdPage.getUploadCallbackAboveL() == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // 一定要返回，否则 WebPage 会失效
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        Uri[] results = null;
        String path = null;
        // data 是 intent（图库：会直接返回图片路径），这里判断是否是相机拍照返回
        if (data == null) {
            path = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                results = new Uri[1];
                if (file.exists()) {
                    results[0] = Uri.fromFile(file);
                }
            }
        } else {
            results = extractUriByData(data);
        }
        QAdLog.d(TAG, "onWebViewBackAboveL:" + Arrays.toString(results));
        if (results == null) {
            // 一定要返回，否则 WebPage 会失效
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        //非相机返回，查询图片路径
        if (path == null) {
            createAndShowDialog();
            String[] imgPath = getImgPath(results);
            // When compression runs, only the URIs that resolved to file paths are delivered, as
            // file URIs of the processed copies; URIs without a path are dropped.
            if (!AdCoreUtils.isEmpty(imgPath)) {
                double[] fileScale = new double[imgPath.length];
                boolean needCompress = checkNeedCompress(imgPath, fileScale);
                if (needCompress) {
                    //需要对bitmap进行处理
                    compressBitmap(imgPath, fileScale);
                    return;
                }
            }
        }

        // Sent even when no dialog was shown, as on the camera path; dismissProgressDialog
        // tolerates a null dialog.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadCallbackAboveL().onReceiveValue(filterEmptyUri(results));
        mAdPage.releaseUploadMsg();
    }

    /**
     * Looks up the MediaStore DATA column for each URI through ContactsMonitor.query on the
     * activity's content resolver. A URI is skipped when there is no cursor, no column, no row or
     * a null value, and failures are logged and skipped. The returned array can be shorter than
     * the input, and it is null when nothing resolves.
     */
    private String[] getImgPath(Uri[] results) {
        if (AdCoreUtils.isEmpty(results)) {
            return null;
        }
        List<String> pathList = new ArrayList<>();
        Cursor cursor = null;
        for (Uri result : results) {
            try {
                QAdLog.d(TAG, "getImgPath:" + result);
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = ContactsMonitor.query(mActivity.getContentResolver(), result, proj, null, null, null);
                if (cursor == null) {
                    continue;
                }
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1 && cursor.moveToFirst()) {
                    String pathStr = cursor.getString(index);
                    if (pathStr != null) {
                        pathList.add(pathStr);
                    }
                }
            } catch (Throwable t) {
                QAdLog.d(TAG, t.getMessage());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                        QAdLog.d(TAG, t.getMessage());
                    }
                }
            }
        }
        if (pathList.isEmpty()) {
            return null;
        }
        String[] paths = new String[pathList.size()];
        pathList.toArray(paths);
        return paths;
    }

    /**
     * 拍照上传
     */
    private void onWebviewBack(int resultCode, Intent data) {
        if (mAdPage == null) {
            return;
        }
        if (mAdPage.getUploadMessage() == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // 一定要返回，否则 WebPage 会失效
            mAdPage.getUploadMessage().onReceiveValue(null);
            // 这里使用完以后需要将 mUploadMessage 释放掉
            mAdPage.releaseUploadMsg();
            return;
        }
        Uri result = null;

        // data 是 intent（图库：会直接返回图片路径），这里判断是否是相机拍照返回
        String path = null;
        if (data != null) {
            result = data.getData();
        }
        if (result == null && data == null) {
            path = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    result = Uri.fromFile(file);
                }
            }
        }
        QAdLog.d(TAG, "onWebviewBack:" + result);
        if (result == null) {
            // 一定要返回，否则 WebPage 会失效
            mAdPage.getUploadMessage().onReceiveValue(null);
            // 这里使用完以后需要将 mUploadMessage 释放掉
            mAdPage.releaseUploadMsg();
            return;
        }
        //非相机返回，查询图片路径
        if (path == null) {
            createAndShowDialog();
            String[] imgPath = getImgPath(new Uri[]{result});
            if (!AdCoreUtils.isEmpty(imgPath)) {
                path = imgPath[0];
            }
        }
        if (path != null) {
            QAdLog.d(TAG, "Path:" + path);
            File file = new File(path);
            if (file.exists()) {
                // Uses the same sqrt rule as checkNeedCompress, so files above 576 KB are shrunk.
                // Unlike the array path, camera captures are checked here too, and the handler
                // later delivers the processed copy's file URI.
                double scale = Math.sqrt(file.length() / MAX_FILE_SIZE);
                QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                if (scale > 1.5) {
                    //需要对bitmap进行处理
                    compressBitmap(new String[]{path}, new double[]{scale});
                    return;
                }
            }
        }

        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadMessage().onReceiveValue(result);
        // 这里使用完以后需要将 mUploadMessage 释放掉
        mAdPage.releaseUploadMsg();
    }

    /**
     * Writes JPEG at quality 80, creating or overwriting the file. Failures are only logged, so
     * the caller is not told and may pass on a path with no file.
     */
    private void saveBitmap(Bitmap bmp, String fileName) {
        QAdLog.d(TAG, "saveBitmap:" + fileName);
        File file = new File(fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Throwable e) {
            QAdLog.d(TAG, e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable e) {
                    QAdLog.d(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Does nothing until mAdPage exists, since the report parameters are read from the page.
     */
    private void reportEvent(String event, long time) {
        if (mAdPage != null) {
            QAdLog.d("合约广告MTA上报", "Event = " + event + " time = " + time);
            QAdMTAReportUtils.reportUserEvent(event,
                    QADUtil.getCoreReportParams(mAdPage, AD_PAGE_TIME, String.valueOf(time)));
        }
    }

    /**
     * A null bundle leaves every field at its current value. Missing string keys become null,
     * including creativeId, which replaces its "" default. use_safe_interface defaults to true,
     * and share_info is taken only while mShareInfo is still unset, so a second call cannot
     * replace it.
     */
    private void getIntentData(Bundle data) {
        if (data == null) {
            return;
        }
        animationOrientation = data.getInt("animation_orientation", ANIMATION_ORIENTATION_HORIZONTAL);
        oid = data.getString("landing_page_oid");
        soid = data.getString("landing_page_soid");
        useSafeInterface = data.getBoolean("use_safe_interface", true);
        mRequestId = data.getString("request_id");
        mUrl = data.getString("AD_LANDING_PAGE_URL");
        adReportKey = data.getString("landing_page_adReportKey");
        adReportParams = data.getString("landing_page_adReportParams");
        index = data.getInt("played_index", 0);
        adPlayedTime = data.getLong("played_time", 0);
        if (mShareInfo == null) {
            Serializable serializable = data.getSerializable("share_info");
            if (serializable instanceof AdShareInfo) {
                mShareInfo = (AdShareInfo) serializable;
            }
        }
        isHalfPage = data.getBoolean("is_half_page", false);
        isFromBonus = data.getBoolean("is_from_bonus", false);
        QAdLog.d(TAG, "getIntentData, mShareInfo: " + mShareInfo);
        enableProfile = data.getBoolean("enable_profile", false);
        creativeId = data.getString("creative_id_key");
        profileKey = data.getString("profile_key");
        QAdLog.d(TAG, "getIntentData, enableProfile: " + enableProfile
                + ", creativeId: " + creativeId + ", profileKey: " + profileKey);
    }

    /**
     * Order matters here. The bundle is read first, useSafeInterface is then widened by the domain
     * check, and only after that does the posted delayLoad call createAdPage, which reads the
     * flag. Because delayLoad is posted, mAdPage is still null while preparePreload and
     * setReportData run.
     */
    public void onCreate(Bundle savedInstanceState, Map vrMap) {
        AdCoreSystemUtil.openHardwareAccelerated(mActivity);
        // 跟随设备变化
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mVrReportMap = vrMap;
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            getIntentData(bundle);
        }
        startTime = mEscapeTime = System.currentTimeMillis();
        // The OR keeps a true value from the bundle; the domain check can only turn the flag on.
        useSafeInterface = useSafeInterface || AdCoreUtils.isQQDomain(mUrl);
        overrideEnterAnimation();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() { // 延迟加载 webview
                delayLoad(null);
            }
        });
        preparePreload();
        setReportData();
    }

    /**
     * Fragment variant: it takes the bundle directly, changes neither orientation nor enter
     * animation, and in half-page mode attaches the page to the given view.
     */
    public void onCreateFromFragment(final View view, Bundle bundle) {
        AdCoreSystemUtil.openHardwareAccelerated(mActivity);
        getIntentData(bundle);
        startTime = mEscapeTime = System.currentTimeMillis();
        useSafeInterface = useSafeInterface || AdCoreUtils.isQQDomain(mUrl);
        // setDisableDelayLoad has to be called before this method for the synchronous path to take
        // effect.
        if (mDisableDelayLoad) {
            delayLoad(view);
        } else {
            Handler handler = new Handler();
            handler.post(() -> delayLoad(view));
        }
        preparePreload();
        setReportData();
    }

    /**
     * Starts preparing the mapping for profileKey only when profiling is on; the same key is read
     * later by the intercept methods and the leave report.
     */
    private void preparePreload() {
        if (enableProfile) {
            ProfileManager.getInstance().prepareMapping(profileKey);
        }
    }

    /**
     * isFromBonus takes priority over the orientation setting and uses a fade-in only.
     */
    private void overrideEnterAnimation() {
        if (isFromBonus) {
            mActivity.overridePendingTransition(R.anim.fade_in, 0);
        } else {
            if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
                mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
            } else {
                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * The exit transition follows the orientation alone and ignores isFromBonus.
     */
    private void overrideExitAnimation() {
        if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
            mActivity.overridePendingTransition(R.anim.push_stay, R.anim.push_bottom_out);
        } else {
            mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Only applies the exit transition; it does not finish the activity.
     */
    public void finish() {
        overrideExitAnimation();
    }

    /**
     * Closes the page, then marks the wrapper destroyed and clears the handler so pending upload
     * or dismiss messages never run. The dialog and report handler are closed next, and the
     * profile report comes last while mAdPage is still set, so it can still read the web core
     * type.
     */
    public void onDestroy() {
        if (mAdPage != null) {
            mAdPage.closeLandingView();
        }
        mDestroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
        if (reportEventHandler != null) {
            reportEventHandler.onWebPageExit();
        }
        AdWebViewWrapper wrapper = null;
        if (mAdPage != null && mAdPage.mWebViewWrapper != null) {
            wrapper = mAdPage.mWebViewWrapper;
        }
        FunnelReportManager.getInstance()
                .onJSPerformanceExit(PerformanceJSManager.getEvaluateProxy(wrapper));
        // 退出页面时上报本次的资源
        doProfilePageLeaveReport();
    }

    /**
     * Records the resume time and forwards the resume to the service handler; onPause forwards the
     * pause the same way.
     */
    public void onResume() {
        mUserStateTime = System.currentTimeMillis();
        if (serviceHandler != null) {
            serviceHandler.resumeActivity(mActivity);
        }
    }

    public void onPause() {
        if (serviceHandler != null) {
            serviceHandler.pauseActivity(mActivity);
        }
    }

    /**
     * 用于拦截处理一个Intent，此时一般intnet是非http协议的，需要我们做一些处理
     *
     * @param intent
     * @return true Contract will not jump sub url， False Contract will jump
     *         sub url；
     */
    public boolean startActivity(Intent intent) {
        String url = intent.getData() != null ? intent.getData().toString() : null;
        boolean isOpenApp = intent.getBooleanExtra("isOpenApp", false);
        QAdLog.i(TAG, "startActivity: " + url);
        boolean contract = false;
        if (mAdPage != null && !TextUtils.isEmpty(url) && !mAdPage.isAllowJump(url) && !isOpenApp) {
            QAdLog.w(TAG, "not allow to jump url: " + url);
            contract = true;
        }

        if (checkIntentIsThirdApp(intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return contract;
    }

    /**
     * Compares the package of the activity the intent resolves to against this app's package. It
     * returns false for a null activity or intent, an unresolvable intent, or the same package.
     */
    public boolean checkIntentIsThirdApp(Intent intent) {
        if (mActivity != null && intent != null) {
            ComponentName intentCn = intent.resolveActivity(mActivity.getPackageManager());
            if (intentCn != null && intentCn.getPackageName() != null) {
                String myPn = mActivity.getPackageName();
                String intentPn = intentCn.getPackageName();
                QAdLog.d(TAG, "checkIntentIsThirdApp -> myPn:" + myPn + "; intentPn:" + intentPn);
                if (myPn != null && !myPn.equals(intentPn)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPageProgress(int progress) {
        if (progress > 0) {
            FunnelReportManager.getInstance().onJSReInject(PerformanceJSManager.
                    getEvaluateProxy(mAdPage == null ? null : mAdPage.mWebViewWrapper));
        }
        if (reportEventHandler != null) {
            reportEventHandler.onWebPageProgress(progress);
        }
    }

    @Override
    public void onPageError(final int errorCode) {
        if (reportEventHandler != null) {
            reportEventHandler.onWebPageLoadError(errorCode);
        }
        FunnelReportManager.getInstance().onPageRequestEnd(false);
    }

    public String getOid() {
        return oid;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        QAdLog.i(TAG, "onPageStarted:" + url);
        FunnelReportManager.getInstance().onPageRequestStart();
        // 放在页面开始加载引擎前比较正确
        FunnelReportManager.getInstance().onJSFirstInject(1,
                PerformanceJSManager
                        .getEvaluateProxy(mAdPage == null ? null : mAdPage.mWebViewWrapper));
        mLoadingTimeMillis = System.currentTimeMillis();
        if (reportEventHandler != null) {
            reportEventHandler.onWebPageLoadStart();
        }
    }

    @Override
    public void onPageFinished(String url) {
        QAdLog.i(TAG, "onPageFinished:" + url);
        finishTime = System.currentTimeMillis();
        long loadCost = finishTime - mLoadingTimeMillis;
        profileReportData.setPageCost(loadCost);
        if (mAdPage != null && mAdPage.mWebViewWrapper != null) {
            // The script returns the startTime of the first-contentful-paint entry, or null when
            // there is no such entry or the Performance API is missing.
            String fcpScript = "(function getFirstContentfulPaintTiming() {\n"
                    + "\n"
                    + "let fcp = null;\n"
                    + "\n"
                    + "if (window.performance) {\n"
                    + "\n"
                    + "let performance = window.performance;\n"
                    + "\n"
                    + "let performanceEntries = performance.getEntriesByType(\"paint\");\n"
                    + "\n"
                    + "performanceEntries.forEach(performanceEntry => {\n"
                    + "\n"
                    + "if (performanceEntry.name === \"first-contentful-paint\") {\n"
                    + "\n"
                    + "fcp = performanceEntry.startTime;\n"
                    + "\n"
                    + "}\n"
                    + "\n"
                    + "});\n"
                    + "\n"
                    + "} else {\n"
                    + "\n"
                    + "console.log(\"Performance entry isn't supported.\");\n"
                    + "\n"
                    + "}\n"
                    + "\n"
                    + "return fcp;\n"
                    + "\n"
                    + "})();";
            // There is one callback per web core type; both store into the same field, so
            // whichever core the wrapper runs on fills it.
            ValueCallback<String> fcpValue = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    QAdLog.i(TAG, "onPageFinished[sys] fcp result:" + value);
                    profileReportData.setFcp(value);
                }
            };
            com.tencent.smtt.sdk.ValueCallback<String> x5FcpValue = new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    QAdLog.i(TAG, "onPageFinished[x5] fcp result:" + s);
                    profileReportData.setFcp(s);
                }
            };
            mAdPage.mWebViewWrapper.evaluateJavascript(fcpScript, fcpValue, x5FcpValue);
            // The script returns loadEventEnd minus navigationStart, or null when the result is
            // negative (loadEventEnd is still 0 before load ends) or when Performance is
            // unavailable.
            String loadEventEndScript = "(function getLoadEndTime() {\n"
                    + "\n"
                    + "let pageLoadTime = null;\n"
                    + "\n"
                    + "if (window.performance) {\n"
                    + "\n"
                    + "let performance = window.performance;\n"
                    + "\n"
                    + "let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n"
                    + "\n"
                    + "return duration >=0 ? duration : null;\n"
                    + "\n"
                    + "} else {\n"
                    + "\n"
                    + "console.log(\"Performance timing isn't supported.\");\n"
                    + "\n"
                    + "}\n"
                    + "\n"
                    + "return pageLoadTime;\n"
                    + "\n"
                    + "})();";
            ValueCallback<String> loadEventEndValue = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    QAdLog.i(TAG, "onPageFinished[sys] load end result:" + value);
                    profileReportData.setLoadEventEnd(value);
                }
            };
            com.tencent.smtt.sdk.ValueCallback<String> x5LoadEventEndValue = new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    QAdLog.i(TAG, "onPageFinished[x5] load end result:" + s);
                    profileReportData.setLoadEventEnd(s);
                }
            };
            mAdPage.mWebViewWrapper.evaluateJavascript(loadEventEndScript, loadEventEndValue, x5LoadEventEndValue);
        }
        // Marks the request successful as soon as the scripts are dispatched, without waiting for
        // their results.
        FunnelReportManager.getInstance().onPageRequestEnd(true);
    }

    @Override
    public boolean shouldIntercept(String url) {
        if (enableProfile) {
            return true;
        }
        return false;
    }

    @Override
    public android.webkit.WebResourceResponse onSysWebInterceptRequest(String url) {
        Object obj = ProfileManager.makeWebResponseFromProfile(url.toString(), true, profileKey, profileReportData);
        if (obj instanceof android.webkit.WebResourceResponse) {
            return (android.webkit.WebResourceResponse) obj;
        }
        return null;
    }

    @Override
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse onMttWebInterceptRequest(String url) {
        Object obj = ProfileManager.makeWebResponseFromProfile(url.toString(), false, profileKey, profileReportData);
        if (obj instanceof com.tencent.smtt.export.external.interfaces.WebResourceResponse) {
            return  (com.tencent.smtt.export.external.interfaces.WebResourceResponse) obj;
        }
        return null;
    }

    @Override
    public void onPageRefresh() {
        if (reportEventHandler != null) {
            reportEventHandler.onWebPageRefresh();
        }
    }

    /**
     * Has to be set before onCreate or onCreateFromFragment, because setReportData registers the
     * URL and page listener only if a handler is present.
     */
    public void setReportEventHandler(IWebPageVrReportEventHandler webPageVrReportEventHandler) {
        reportEventHandler = webPageVrReportEventHandler;
    }

    public void setDisableDelayLoad(boolean needDisable) {
        mDisableDelayLoad = needDisable;
    }

    /**
     * The listener reads mAdPage only when the page comes in, so it picks up the page that
     * delayLoad builds after this method has run.
     */
    private void setReportData(){
        if (reportEventHandler != null) {
            reportEventHandler.setWebUrl(mUrl);
            QAdVideoReportUtils.setPageEventListener(mActivity, new IQAdVRServiceHandler.IPageEventListener() {
                @Override
                public void afterPageIn(Object page) {
                    reportEventHandler.setPageView(mAdPage);
                }
            });
        }
    }
}
