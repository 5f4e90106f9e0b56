/*
 * Unzips a splash interactive (H5/MRAID) ad package into a folder next to its archive. It builds a
 * SplashMraidAdView that loads the package's local index.html, and adds it hidden to the splash
 * root layout. The expected order is createRichMediaAd, then showRichMediaAd to start and reveal
 * the view, then releaseRichMedia to destroy it, unregister the connectivity receiver and delete
 * the unzipped folder. As the view's AdCoreRichMediaAdView callback target, it forwards
 * page-loaded, skip, countdown-cancel, view-more, canvas and remove events to a RichMediaListener,
 * using click codes 1 to 4. Most other interface methods only log and return defaults, while a
 * connectivity receiver pushes network status into the view while it exists.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;
import com.tencent.qqlive.qadsplash.loader.SplashOrder;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

/**
 * 开屏互动广告
 */
public class SplashRichMediaManager implements AdCoreRichMediaAdView {
    /**
     * 输出日志的标识
     */
    private String logTag = "[Splash]QAdSplashRichMediaViewManager";

    /**
     * AdCoreRichMediaAdView接口中方法在此实现类中未实现，调用这些方法的错误提示
     */
    private String errorPrefix = "UnsupportedOperationException for qadsplash h5 ad: ";

    /**
     * 网络状态变化的接收器
     */
    private ConnectionChangeReceiver connectionReceiver;

    /**
     * 广告上下文
     */
    private Context context;

    /**
     * 开屏互动广告的监听
     */
    private RichMediaListener listener;

    /**
     * Mraid广告展示容器
     */
    private AdCoreMraidAdView mraidAdView;

    /**
     * 开屏互动的广告资源路径
     */
    private String richMediaPath;

    /**
     * The listener may be null; each forwarding callback below checks it before use.
     */
    SplashRichMediaManager(RichMediaListener richMediaListener) {
        this.listener = richMediaListener;
    }

    public interface RichMediaListener {

        /**
         * 互动广告的操作回调
         *
         * @param adClickPos 1：viewMore
         * 2：打开canvas广告
         * 3：跳过广告
         * 4：移除互动广告
         */
        void onAction(int adClickPos, String carInfo);

        void onPageLoaded();

        /**
         * 取消倒计时
         */
        void onCountdownCancelled();

    }

    @Override
    public String getAnchorInfoJson() {
      // Returns null without logging, unlike the neighbouring no-op getters, which log and return
      // an empty string or zero.
      return null;
    }

    @Override
    public String getParams() {
        QAdLog.debug(logTag, errorPrefix + " get params, do nothing!");
        return "";
    }

    @Override
    public float getVideoPlayedProgress() {
        QAdLog.debug(logTag, errorPrefix + " get video played progress, do nothing!");
        return 0f;
    }

    @Override
    public int getPlayedPosition() {
        QAdLog.debug(logTag, errorPrefix + " get video played position, do nothing!");
        return 0;
    }

    @Override
    public void seekVideo(int timeInMillis) {
        QAdLog.debug(logTag, errorPrefix + " seek video, offset = " + timeInMillis + ", do nothing!");
    }

    @Override
    public void pause() {
        QAdLog.debug(logTag, errorPrefix + " pause, do nothing");
    }

    @Override
    public void resume() {
        QAdLog.debug(logTag, errorPrefix + " resume, do nothing");
    }

    @Override
    public void viewMore(String carInfo) {
        QAdLog.debug(logTag, "viewMore --> url = " + carInfo);
        if (listener != null) {
            // Code 1 asks the listener to handle a view-more click, passing carInfo through
            // unchanged.
            listener.onAction(1, carInfo);
        }
    }

    @Override
    public void removeRichAd() {
        QAdLog.debug(logTag, "removeRichAd");
        if (listener != null) {
            // Code 4 asks the listener to remove the interactive ad; there is no payload.
            listener.onAction(4, null);
        }
    }

    @Override
    public void setObjectViewable(int uiNumber, boolean enableViewable) {
        QAdLog.debug(logTag, errorPrefix + " setObjectViewable , uiNumber = " + uiNumber + " , enableViewable = " + enableViewable + " , do nothing!");
    }

    @Override
    public void getUrlsForVids(String[] strings, String s) {
        QAdLog.debug(logTag, errorPrefix + " get urls for vids! do nothing");
    }

    @Override
    public void richMediaViewPing() {
        QAdLog.debug(logTag, errorPrefix + " richMediaViewPing! do nothing!");
    }

    @Override
    public void richMediaClickPing(boolean jsonParam) {
        QAdLog.debug(logTag, errorPrefix + " richMediaClickPing! do nothing!");
    }

    @Override
    public String getUserKey() {
        // The user key is the splash request id encrypted by QADAdxEncryDataUtils; the log line
        // prints both the raw id and the result.
        final String userKey = SplashManager.getRequestId();
        final String key = QADAdxEncryDataUtils.encryDataWithRequestId(userKey);
        QAdLog.debug(logTag, "Get user key, selectid = " + userKey + " , key = " + key);
        return key;
    }

    @Override
    public void onRichMediaPageLoaded() {
        QAdLog.debug(logTag, "onRichMediaPageLoaded");
        if (listener != null) {
            listener.onPageLoaded();
        }
    }

    @Override
    public void onH5StageReady() {
        QAdLog.debug(logTag, errorPrefix + " onH5StageReady, do nothing");
    }

    @Override
    public void onH5SkipAd() {
        QAdLog.debug(logTag, "onH5SkipAd");
        if (listener != null) {
            // Code 3 reports that the H5 page asked to skip the splash ad.
            listener.onAction(3, null);
        }
    }

    @Override
    public void cancelSplashAdCountdown() {
        QAdLog.debug(logTag, "cancelSplashAdCountdown");
        if (listener != null) {
            listener.onCountdownCancelled();
        }
    }

    @Override
    public void setRichmediaVideoPlaying(boolean playing) {
        QAdLog.debug(logTag, errorPrefix + " setRichmediaVideoPlaying");
    }

    @Override
    public void openCanvasAd(String carInfo) {
        QAdLog.debug(logTag, "openCanvasAd --> url = " + carInfo);
        if (listener != null) {
            // Code 2 asks the listener to open a canvas ad for the given carInfo.
            listener.onAction(2, carInfo);
        }
    }

    /**
     * 注册网络改变接收器
     */
    private void registerConnectionReceiver() {
        // The guard keeps repeated calls from registering a second receiver; the field is cleared
        // only by a successful unregisterConnectionReceiver.
        if (null != connectionReceiver) {
            return;
        }
        try {
            connectionReceiver = new ConnectionChangeReceiver();
            final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Uses the context stored by createRichMediaAd, so it must run after that assignment.
            // If registration throws, connectionReceiver still holds the new instance, so later
            // calls return early above.
            context.registerReceiver(connectionReceiver, filter);
            QAdLog.debug(logTag, "registerConnectionChangeListener success!");
        } catch (Exception e) {
            QAdLog.error(logTag, "registerConnectionChangeListener failed!");
        }
    }

    /**
     * 解压资源并创建H5互动广告view，加载后先隐藏
     */
    boolean createRichMediaAd(Context context,
                              File file,
                              SplashAdLoader splashAdLoader,
                              FrameLayout rootLayout) {
        QAdLog.info(logTag, "createSplashRichMediaAd");
        // On null input it returns false before any field is touched.
        if (file == null || context == null) {
            QAdLog.error(logTag, "show splash rich media ad failed! context or file is null!");
            return false;
        }
        this.context = context;
        final String filePath = file.getAbsolutePath();
        // The folder path is made by dropping the last extension, e.g. "/data/ad/x.zip" becomes
        // "/data/ad/x/". An index of 0 (leading dot) or -1 (no dot) keeps the whole path and only
        // appends a separator.
        int suffixIndex = filePath.lastIndexOf(".");
        if (suffixIndex > 0) {
            this.richMediaPath = filePath.substring(0, suffixIndex) + File.separator;
        } else {
            this.richMediaPath = filePath + File.separator;
        }
        try {
            final File rmFolder = new File(richMediaPath);
            // Deleting the folder first removes files left from an earlier extraction, so the
            // unzip starts from an empty folder.
            AdUtil.deleteFile(rmFolder);
            AdUtil.unZipFile(filePath, rmFolder);
        } catch (Exception e) {
            QAdLog.error(logTag, "show splash rich media ad failed! e = " + e.getMessage());
            return false;
        }
        try {
            // Construction failures are caught as Throwable and reported for the current order
            // with error code 1256, its ids and its first and CPM flags; the method then returns
            // false.
            mraidAdView =
                            new SplashMraidAdView(this.context,
                                    this,
                                    SplashConfig.isSplashAvailable(),
                                    SplashConfig.isSplashRealtimeEnabled());
            mraidAdView.setBackgroundColor(Color.WHITE);
        } catch (Throwable e) {
            QAdLog.error(logTag, "showSplashH5View, H5 mraid ad view create error." + e.getMessage());
            SplashOrder splashOrder = splashAdLoader.getOrder();
            MonitorReport.getInstance().reportOrderError(1256, splashOrder.oid, splashOrder.soid,
                                    splashOrder.cid, splashAdLoader.isFirstOrder(), splashAdLoader.isCpmOrder());
            return false;
        }
        // Registered before the index.html check, so a false return below still leaves the
        // receiver registered until releaseRichMedia.
        registerConnectionReceiver();
        // richMediaPath already ends in a separator; java.io.File normalizes the doubled
        // separator.
        File htmlFile = new File(richMediaPath + File.separator + "index.html");
        if (!htmlFile.exists()) {
            QAdLog.error(logTag, "Index html not fount, show mraid ad view failed!");
            return false;
        }
        String url = "file://" + htmlFile.getAbsolutePath();

        mraidAdView.loadRichAdUrl(url);
        // The view stays invisible while the page loads, so the layout beneath it remains visible
        // until showRichMediaAd.
        mraidAdView.setVisibility(View.INVISIBLE);
        final FrameLayout.LayoutParams richMediaParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 1 puts the view just above rootLayout's first child. addView throws
        // IndexOutOfBoundsException if rootLayout has no children yet.
        rootLayout.addView(mraidAdView, 1, richMediaParams);
        return true;
    }

    void showRichMediaAd() {
        QAdLog.debug(logTag, "show rich media ad!");
        if (mraidAdView != null) {
            // This is a no-op when creation failed or after release, since mraidAdView is null in
            // both cases.
            mraidAdView.startPlay("splash");
            mraidAdView.setVisibility(View.VISIBLE);
        }
    }

    /** 释放互动广告资源文件 */
    void releaseRichMedia(){
        QAdLog.debug(logTag, "releaseRichMedia --> mRichMediaPath = " + richMediaPath);
        // Unregistered first, so this happens even when no view was ever created.
        unregisterConnectionReceiver();
        if (mraidAdView == null) {
            return;
        }
        // Clears the view's link back to this manager before destroying the view.
        mraidAdView.setRichMediaAdView(null);
        mraidAdView.destroy();
        if (richMediaPath != null) {
            try {
                AdUtil.deleteFile(new File(richMediaPath));
            } catch (Exception e) {
                QAdLog.error(logTag, "Unzip h5file ERROR: " + e);
            }
        }
        // Nulled last, so showRichMediaAd and the network receiver become no-ops, and a second
        // release returns early above.
        mraidAdView = null;
    }

    /**
     * 取消注册网络改变接收器
     */
    private void unregisterConnectionReceiver() {
        QAdLog.debug(logTag, "unregisterReceiver");
        if (connectionReceiver == null) {
            QAdLog.error(logTag, "unregisterReceiver --> mConnectionChangeReceiver is null!");
            return;
        }
        try {
            context.unregisterReceiver(connectionReceiver);
            // Cleared only on success; if unregistering throws, the field keeps the receiver.
            connectionReceiver = null;
        } catch (Throwable e) {
            QAdLog.debug(logTag, "unregisterReceiver exception : " + e.getMessage());
        }
    }

    /**
     * 网络状态变化时，将当前网络状态通知给Mraid广告view
     */
    private class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the manager's stored context rather than the broadcast's argument, and ignores
            // broadcasts after release has nulled the view.
            if (mraidAdView != null && SplashRichMediaManager.this.context != null) {
                final String currentNetworkStatus = AdCoreSystemUtil.getMraidNetworkStatus(SplashRichMediaManager.this.context);
                mraidAdView.onNetworkStatusChange(currentNetworkStatus);
            }
        }
    }

}
