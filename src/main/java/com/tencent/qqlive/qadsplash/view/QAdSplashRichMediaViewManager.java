/*
 * Unzips a splash rich-media ad's HTML package into a folder next to its zip, loads that folder's
 * index.html into an MRAID web view added to a caller-supplied FrameLayout, and forwards the
 * page's actions to one listener. Call createSplashRichMediaAd first. It adds the view invisible,
 * and showRichMediaAd later starts it and makes it visible. While the view exists, a connectivity
 * broadcast receiver pushes network-status changes into it. releaseRichMedia unregisters that
 * receiver, destroys the view and deletes the unzipped folder; the video and reporting callbacks
 * of the implemented interface only log and return defaults.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

/**
 * Splash richMedia ad manager. <br/>
 *     Shows the unzipped HTML page of a splash rich media ad in an MraidAdView
 */
public class QAdSplashRichMediaViewManager implements AdCoreRichMediaAdView {

    private static final String TAG = "[Splash]QAdSplashRichMediaViewManager";

    /**
     * Prefix for log lines written by interface methods that this splash H5 manager does not
     * support.
     */
    private static final String H5_ERR_MSG = "UnsupportedOperationException for qadsplash h5 ad: ";
    
    /* H5 加载的视图 */
    private AdCoreMraidAdView mBaseMraidAdView;

    // context
    private Context mContext;

    // 目标path
    private String mRichMediaPath;

    // 网络状态变化监听器
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    // Splash广告回调
    private QAdSplashMaridAdViewListener mListener;

    /**
     * The listener may be null, and every forwarding method checks for that before calling it.
     */
    public QAdSplashRichMediaViewManager(QAdSplashMaridAdViewListener listener){
        mListener = listener;
    }

    /**
     * Inner and non-static so it reads the manager's current view and context. A broadcast that
     * arrives after releaseRichMedia has cleared the view does nothing.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        private ConnectionChangeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent){
            if (mBaseMraidAdView != null && mContext != null) {
                mBaseMraidAdView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(mContext));
            }
        }
    }
    
    /**
     * The null guard keeps at most one registered receiver, so calling createSplashRichMediaAd
     * again does not register a second one. It relies on mContext having been set before the call.
     */
    private void registerConnectionChangeListener(){
        if(mConnectionChangeReceiver!=null)
            return;
        try{
            mConnectionChangeReceiver = new ConnectionChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mConnectionChangeReceiver,filter);
            QAdLog.d(TAG,"registerConnectionChangeListener success!");
        }catch(Exception e){
            QAdLog.e(TAG,"registerConnectionChangeListener failed!");
        }
    }
    
    /**
     * The field is cleared only when unregistering succeeds, so a failed attempt leaves it set.
     */
    private void unRegisterConnectionListener(){
        QAdLog.d(TAG,"unregisterReceiver");
        if(mConnectionChangeReceiver==null){
            QAdLog.e(TAG,"unregisterReceiver --> mConnectionChangeReceiver is null!");
            return;
        }
        try{
            mContext.unregisterReceiver(mConnectionChangeReceiver);
            mConnectionChangeReceiver = null;
        }catch (Throwable e) {
            QAdLog.d(TAG,"unregisterReceiver exception : "+e.getMessage());
        }
    }
    
    ///////////////////////////////////////////////////////////////
    ////////////////QAdSplashRichMediaViewManager////////////////
    ///////////////////////////////////////////////////////////////
    
    /**
     * 使用webview或者x5创建splash h5 view
     *
     * @param context
     * @param h5Zip h5zip包
     * @param ad 广告数据 Loader
     * @param containerLayout 容器layout
     */
    public boolean createSplashRichMediaAd(Context context, File h5Zip, QADSplashAdLoader ad, FrameLayout containerLayout){
        QAdLog.i(TAG,"createSplashRichMediaAd");
        if (h5Zip == null || context == null){
            QAdLog.e(TAG,"show splash rich media ad failed! context or file is null!");
            return false;
        }
        // Stored before any other step because the receiver registration, the view constructor and
        // unregistering later all use this context.
        mContext = context;
        String richMediaZipPath = h5Zip.getAbsolutePath();
        final String richMediaDir;
        // Strips the extension to get the folder name: "/ads/a1.zip" becomes "/ads/a1/". If the
        // path has no dot after position 0, the separator is simply appended, so "/ads/a1" becomes
        // "/ads/a1/".
        int index = richMediaZipPath.lastIndexOf(".");
        if (index>0){
            richMediaDir = richMediaZipPath.substring(0,index)+File.separator;
        }else{
            richMediaDir = richMediaZipPath +File.separator;
        }
        mRichMediaPath = richMediaDir;
        try{
            //解压h5zip包
            File h5File = new File(richMediaDir);
            // Removes whatever a previous extraction left in the folder, so the page is built only
            // from this zip's contents.
            AdCoreUtils.deleteFile(h5File);
            AdCoreUtils.unZipFile(richMediaZipPath, h5File);
        }catch(Exception e){
            QAdLog.e(TAG,"show splash rich media ad failed! e = "+e.getMessage());
            return false;
        }

        // Catches Throwable rather than Exception, so errors thrown while the web view is
        // constructed also end in a false result instead of propagating. The safe and X5 flags
        // come from the splash config.
        try {
            //创建mraid view
            mBaseMraidAdView = new QAdSplashMraidAdView(mContext, this, QAdSplashConfigInstance.isSafe(), QAdSplashConfigInstance.useX5());
            //先置成白色
            mBaseMraidAdView.setBackgroundColor(Color.WHITE);
        }catch(Throwable e){
            QAdLog.e(TAG, "showSplashH5View, H5 mraid ad view create error." + e.getMessage());
            return false;
        }

        // Registered only once the view exists, because the receiver forwards status changes into
        // it.
        registerConnectionChangeListener();
        File indexHtml = new File(richMediaDir + File.separator + "index.html");
        if(!indexHtml.exists()){
            QAdLog.e(TAG, "Index html not fount, show mraid ad view failed!");
            return false;
        }
        // Loading starts while the view is still invisible, so the page can load before
        // showRichMediaAd reveals it.
        mBaseMraidAdView.loadRichAdUrl("file://" + indexHtml.getAbsolutePath());
        mBaseMraidAdView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 1 places the view above the container's first child. The container must already
        // hold at least one child, because FrameLayout rejects an index beyond its child count.
        containerLayout.addView(mBaseMraidAdView, 1, lp);
        return true;
    }
    
    /**
     * This method and the next two are called from the page. Each maps its action to a
     * RichMediaClickType code and passes it to the listener, with the URL where there is one.
     */
    @Override
    public void removeRichAd() {
        QAdLog.d(TAG,"removeRichAd");
        if(mListener!=null){
            mListener.onRichMediaClick(QAdSplashMaridAdViewListener.RichMediaClickType.REMOVE_RICH_MEDIA_VIEW,null);
        }
    }

    @Override
    public void openCanvasAd(String canvasUrl) {
        QAdLog.d(TAG,"openCanvasAd --> url = "+canvasUrl);
        if(mListener!=null){
            mListener.onRichMediaClick(QAdSplashMaridAdViewListener.RichMediaClickType.OPEN_CANVAS,canvasUrl);
        }
    }

    @Override
    public void viewMore(String url) {
        QAdLog.d(TAG,"viewMore --> url = "+url);
        if(mListener!=null){
            mListener.onRichMediaClick(QAdSplashMaridAdViewListener.RichMediaClickType.VIEW_MORE,url);
        }
    }

    /**
     * Video position is not supported for splash H5 ads, so this returns 0, as does the progress
     * method below.
     */
    @Override
    public int getPlayedPosition() {
        QAdLog.d(TAG,H5_ERR_MSG+" get video played position, do nothing!");
        return 0;
    }

    @Override
    public float getVideoPlayedProgress() {
        QAdLog.d(TAG,H5_ERR_MSG+" get video played progress, do nothing!");
        return 0;
    }

    @Override
    public void getUrlsForVids(String[] vids, String moreFormats) {
        QAdLog.d(TAG,H5_ERR_MSG+" get urls for vids! do nothing");
    }

    @Override
    public String getParams() {
        QAdLog.d(TAG,H5_ERR_MSG+" get params, do nothing!");
        return "";
    }

    @Override
    public void seekVideo(int time) {
        QAdLog.d(TAG,H5_ERR_MSG+" seek video, offset = "+time+", do nothing!");
    }

    @Override
    public void richMediaViewPing() {
        QAdLog.d(TAG,H5_ERR_MSG+" richMediaViewPing! do nothing!");
    }

    @Override
    public void richMediaClickPing(boolean isReportCanvas) {
        QAdLog.d(TAG,H5_ERR_MSG+" richMediaClickPing! do nothing!");
    }

    /**
     * Returns null because anchor info is not supplied for splash.
     */
    @Override
    public String getAnchorInfoJson() {
        /* 不用实现 */
        return null;
    }

    @Override
    public void onRichMediaPageLoaded() {
        QAdLog.d(TAG,"onRichMediaPageLoaded");
        if(this.mListener!=null){
            this.mListener.onRichMediaPageLoaded();
        }
    }

    @Override
    public void setObjectViewable(int id, boolean visible) {
        QAdLog.d(TAG,H5_ERR_MSG+" setObjectViewable , uiNumber = " + id+" , enableViewable = "+visible+" , do nothing!");
    }

    /**
     * The key is built by passing the current splash select id through the request-id encryption
     * helper.
     */
    @Override
    public String getUserKey() {
        String selectId = QADSplashHelper.getSelectId();
        String key = QADAdxEncryDataUtils.encryDataWithRequestId(selectId);
        QAdLog.d(TAG,"Get user key, selectid = "+selectId+" , key = "+key);
        return key;
    }

    @Override
    public void pause() {
        QAdLog.d(TAG,H5_ERR_MSG+" pause, do nothing");
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isPlaying) {
        QAdLog.d(TAG,H5_ERR_MSG+" setRichmediaVideoPlaying");
    }

    @Override
    public void resume() {
        QAdLog.d(TAG,H5_ERR_MSG+" resume, do nothing");
    }

    @Override
    public void cancelSplashAdCountdown() {
        // 取消倒计时
        QAdLog.d(TAG, "cancelSplashAdCountdown");
        // The page asks to stop the splash countdown, and the listener decides how.
        if(this.mListener != null){
            this.mListener.onCountDownCancel();
        }
    }

    @Override
    public void onH5SkipAd(){
        QAdLog.d(TAG,"onH5SkipAd");
        if(this.mListener!=null){
            this.mListener.onRichMediaClick(QAdSplashMaridAdViewListener.RichMediaClickType.H5_SKIP, null);
        }
    }

    @Override
    public void onH5StageReady() {
        QAdLog.d(TAG,H5_ERR_MSG+" onH5StageReady, do nothing");
    }

    /**
     * 将rich media显示出来
     */
    public void showRichMediaAd(){
        QAdLog.d(TAG,"show rich media ad!");
        if(this.mBaseMraidAdView != null){
            // The play call is given the "splash" scene before the view becomes visible. It does
            // nothing if the view was never created or has been released.
            mBaseMraidAdView.startPlay("splash");
            mBaseMraidAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放资源
     */
    public void releaseRichMedia(){
        // The receiver is unregistered even when no view exists, and the early return below also
        // skips deleting the folder in that case.
        QAdLog.d(TAG,"releaseRichMedia --> mRichMediaPath = "+mRichMediaPath);
        // 注销网络变化监听器
        unRegisterConnectionListener();
        if(mBaseMraidAdView == null){
            return;
        }
        // Clears the view's link back to this manager before destroying it.
        mBaseMraidAdView.setRichMediaAdView(null);
        mBaseMraidAdView.destroy();
        //删除h5zip解压文件
        if (mRichMediaPath != null){
            try{
                File file = new File(mRichMediaPath);
                // Deletes the unzipped folder. mRichMediaPath itself is left set.
                AdCoreUtils.deleteFile(file);
            }catch(Exception e){
                QAdLog.e(TAG,"Unzip h5file ERROR: "+e);
            }
        }
        // Cleared so showRichMediaAd, the receiver and getAdCoreMraidAdView all treat the ad as
        // released.
        mBaseMraidAdView = null;
    }

    /**
     * 获取baseMraidAdView
     */
    public AdCoreMraidAdView getAdCoreMraidAdView() {
        return mBaseMraidAdView;
    }

    /**
     * Implemented by the splash screen to react to page actions, page-load completion and
     * countdown cancellation.
     */
    public interface QAdSplashMaridAdViewListener{

        /**
         * Integer codes passed as the type argument of onRichMediaClick. VIEW_MORE and OPEN_CANVAS
         * come with a URL; H5_SKIP and REMOVE_RICH_MEDIA_VIEW come with null.
         */
        interface RichMediaClickType{
            /* 进入落地页 */
            int VIEW_MORE = 1;
            /* 进入画布 */
            int OPEN_CANVAS = 2;
            /* H5跳过广告 */
            int H5_SKIP = 3;
            /* 移除富媒体视图 */
            int REMOVE_RICH_MEDIA_VIEW = 4;
        }

        /**
         * H5点击事件
         * @param type click type , see {@link QAdSplashMaridAdViewListener.RichMediaClickType}
         * @param url url
         */
        void onRichMediaClick(int type, String url);
        /**
         * 当前富媒体页面加载完成
         */
        void onRichMediaPageLoaded();

        /**
         * 取消Splash倒计时
         */
        void onCountDownCancel();
    }
}
