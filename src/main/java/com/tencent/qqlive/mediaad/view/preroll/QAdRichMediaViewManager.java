/*
 * Hosts an MRAID rich-media ad view for an in-video ad and acts as its callback surface, turning
 * the view's requests into RichMediaController calls, most of them numeric actions. Loading stores
 * the context, containers and item fields, then asks QAdRichMediaCache to resolve either the zip
 * or the page address. On success it builds the view in a main-thread task, registers screen and
 * connectivity receivers that relay state to the view, adds the view to the container and reports
 * ready. createRichMediaAd wraps an OnRichMediaAdEventListener as the controller. release, also
 * posted to the main thread, unregisters the receivers, destroys the view and clears the
 * controller; a null controller marks the manager as released for any steps still pending.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.view.pause.UrlsForVidsTask;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.MainThreadHandler;

public class QAdRichMediaViewManager implements AdCoreRichMediaAdView {

    private static final String TAG = "QAdRichMediaViewManager";
    /**
     * Both addresses come from the item. richMediaUrl is also the fallback page when the zip
     * cannot be resolved.
     */
    private String zipUrl;
    private String richMediaUrl;
    /**
     * Created in showRichMediaView and destroyed in release. Every method that forwards to it
     * checks it for null first.
     */
    private AdCoreMraidAdView mraidView;
    /**
     * Target of every callback. resetState nulls it during release, and a null controller tells
     * pending steps that the ad was released.
     */
    private RichMediaController controller;
    /**
     * Passed to the view as duration / 1000 once the H5 stage reports ready.
     */
    private long duration;
    private Context context;
    private String vid;
    /**
     * Receives the view at index 0 in addViewToContainer.
     */
    private ViewGroup container;
    /**
     * Handed to the view's constructor and not added to by this class.
     */
    private ViewGroup parentContainer;
    private String params;
    private String requestId;

    private BroadcastReceiver screenLockReceiver;
    private BroadcastReceiver connectionReceiver;

    /**
     * Screen on marks the view active as SCREEN_LIGTH and unlock marks it active as SCREEN_LOCK.
     * lastAction holds only the latest action, for the log.
     */
    private class ScreenLockReceiver extends BroadcastReceiver {
        private String lastAction = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            QAdLog.debug(TAG, "ScreenLock received:" + lastAction);
            if(Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                // 接收广播为点亮屏幕
                if (mraidView != null) {
                    mraidView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
                }
            }
            else if(Intent.ACTION_USER_PRESENT.equals(lastAction)){
                // 接受广播为解锁
                if (mraidView != null) {
                    mraidView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
                }
            }
            else if(Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                // screen off
                if (mraidView != null) {
                    // Screen off resigns both active types, while screen on and unlock each
                    // restore only one of them.
                    mraidView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
                    mraidView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
                }
            }
        }
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mraidView != null) {
                // Sends the current status computed from the context stored at load time, not
                // anything read from the broadcast intent.
                mraidView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(QAdRichMediaViewManager.this.context));
            }
        }
    }

    @Override
    public String getParams() {
        QAdLog.debug(TAG,"getParams --> mParams = " + params);
        // Null or empty params become an empty string.
        return !TextUtils.isEmpty(params) ? params : "";
    }

    @Override
    public float getVideoPlayedProgress() {
        // Returns 0 when no controller is set, which is the case before load and after release.
        float playedProgress = controller != null ? controller.getPlayedProgress() : 0;
        QAdLog.debug(TAG, "getVideoPlayedProgress , value = " + playedProgress);
        return playedProgress;
    }

    @Override
    public int getPlayedPosition() {
        int playedPosition = controller != null ? controller.getPlayedPosition() : 0;
        QAdLog.debug(TAG, "getPlayedPosition , value = " + playedPosition);
        return playedPosition;
    }

    @Override
    public void seekVideo(int seekPosition) {
        QAdLog.debug(TAG, "seek video : offset = " + seekPosition);
        if (controller != null) {
            controller.seekTo(seekPosition);
        }
    }

    @Override
    public void getUrlsForVids(String[] vids, String callback) {
        try {
            // The task runs on QAdThreadManager. Only failures to submit it are caught here.
            QAdThreadManager.INSTANCE.execTask(new UrlsForVidsTask(vids, this.vid, mraidView, callback));
        } catch (Throwable throwable) {
            QAdLog.error(TAG,throwable);
        }
    }

    @Override
    public void richMediaViewPing() {
        QAdLog.debug(TAG,"richMediaViewPing");
        if (controller != null) {
            controller.sendAction(null,6);
        }
    }

    @Override
    public void richMediaClickPing(boolean needThirdPartyClickUrls) {
        QAdLog.debug(TAG,"richMediaClickPing --> need third patry = " + needThirdPartyClickUrls);
        if (controller != null) {
            // true sends action 4 and false sends action 5.
            int clickAction = needThirdPartyClickUrls ? 4 : 5;
            controller.sendAction(null, clickAction);
        }
    }

    @Override
    public String getUserKey() {
        QAdLog.debug(TAG,"getUserKey, request id = " + requestId);
        // Looks up user data by the request id stored at load.
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public void onRichMediaPageLoaded() {
        QAdLog.debug(TAG,"onRichMediaPageLoaded nothing to do!");
    }

    @Override
    public void onH5StageReady() {
        QAdLog.debug(TAG,"onH5StageReady, duration = " + duration);
        if (mraidView != null) {
            // set video duration
            mraidView.onVideoDurationChanged((int) (duration / 1000));
        }
    }

    @Override
    public void onH5SkipAd() {
        QAdLog.debug(TAG, "onH5SkipAd");
        if (controller != null) {
            controller.sendAction(null, 3);
        }
    }

    @Override
    public void cancelSplashAdCountdown() {
        QAdLog.debug(TAG,"cancelSplashAdCountdown , not for inside ad");
    }

    @Override
    public void pause() {
        QAdLog.debug(TAG, "pause");
        if (controller != null) {
            // pause and resume pass an empty string as params where the other actions pass null or
            // a url.
            controller.sendAction("", 9);
        }
    }

    @Override
    public void resume() {
        QAdLog.debug(TAG, "resume");
        if (controller != null) {
            controller.sendAction("", 8);
        }
    }

    @Override
    public void viewMore(String ptag) {
        QAdLog.debug(TAG, "viewMore --> url = " + ptag);
        if (controller != null) {
            controller.sendAction(ptag, 2);
        }
    }

    @Override
    public void removeRichAd() {
        QAdLog.debug(TAG, "removeRichAd");
        if (controller != null) {
            // Action 7 goes out first. release then runs on the main thread, sends 8 through
            // resume, and clears the controller.
            controller.sendAction(null, 7);
        }
        release();
    }

    @Override
    public void setObjectViewable(int objectType, boolean enableVisibility) {
        QAdLog.debug(TAG, "setObjectViewable --> ViewTag = " + objectType
                          + " , enableVisibility = " + enableVisibility);
        // true maps to VISIBLE and false to GONE.
        int state = enableVisibility ? View.VISIBLE : View.GONE;
        if (controller != null) {
            controller.setObjectVisibility(objectType, state);
        }
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isRichmediaVideoPlay) {
        QAdLog.debug(TAG,"setRichmediaVideoPlaying --> is playing = " + isRichmediaVideoPlay);
        if (controller != null) {
            // Sent as an extra under this key; through createRichMediaAd it reaches the listener
            // as a custom command.
            controller.setExtra("IS_RICHMEDIA_VIDEO_PLAYING", isRichmediaVideoPlay);
        }
    }

    @Override
    public void openCanvasAd(String link) {
        QAdLog.debug(TAG, "open canvas ad --> url = " + link);
        if (controller != null) {
            controller.sendAction(link, 1);
        }
    }

    @Override
    public String getAnchorInfoJson() {
        QAdLog.debug(TAG, "open getAnchorInfo ad");
        // Returns null when no controller is set.
        return controller != null ? controller.getAnchorInfoJson() : null;
    }

    public void loadRichMediaAd(Context context, AdRichMediaItem richMediaItem,
                                String requestId, String vid, long duration,
                                boolean hasZipCache, ViewGroup mMraidContainer,
                                ViewGroup templateView, RichMediaController controller) {
        QAdLog.debug(TAG,"loadRichMediaAd");

        // A null controller or item returns without any callback, so the caller is never told the
        // load did not happen.
        if (controller == null || richMediaItem == null) {
            return;
        }
        // These fields are stored before loading starts because the asynchronous callbacks and the
        // view read them.
        this.controller = controller;
        this.context = context;
        this.vid = vid;
        this.duration = duration;
        this.requestId = requestId;
        this.params = richMediaItem.richMediaParams;
        this.container = mMraidContainer;
        this.parentContainer = templateView;

        // 判断资源文件压缩包下载失败是否跳过广告
        boolean isZipFailedSkipAd = richMediaItem.zipFailedSkipAd;
        richMediaUrl = richMediaItem.richMediaUrl;
        zipUrl = richMediaItem.richMediaZip;

        // uriType：2 为压缩包地址，1 为页面地址
        if (!TextUtils.isEmpty(zipUrl)) {
            this.controller.setZipLoading(true);
            processRichMediaAd(richMediaItem.richMediaZip,
                               2,
                               richMediaItem.richMediaParams,
                               hasZipCache,
                               isZipFailedSkipAd);
        } else if (!TextUtils.isEmpty(richMediaUrl)) {
            processRichMediaAd(richMediaItem.richMediaUrl,
                               1,
                               richMediaItem.richMediaParams,
                               hasZipCache,
                               isZipFailedSkipAd);
        } else {
            QAdLog.error(TAG, "handleRichMediaData --> failed, rich media url and media zip url both empty!");
            // With neither address, failure is reported at once.
            controller.onLoadFailed();
        }
    }

    public void release() {
        // Teardown runs as a posted task, in the same way as view creation.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                unregisterReceivers();
                if (mraidView != null) {
                    // resume sends action 8 while the controller is still set; resetState clears
                    // it afterwards.
                    resume();
                    // The view's callback link is detached before the view is destroyed.
                    mraidView.setRichMediaAdView(null);
                    mraidView.destroy();
                    mraidView = null;
                }
                resetState();
            }
        });
    }

    private void processRichMediaAd(String richMediaUri, final int uriType,
                                    String richParams, boolean hasZipCache,
                                    final boolean zipFailedSkipAd) {
        QAdLog.debug(TAG,"processRichMediaAd --> RichMediaUri = " + richMediaUri
                     + " , uriType = " + uriType + " , richParams = " + richParams
                     + " , isZipFailedSkipAd = " + zipFailedSkipAd);

        // uriType 2 asks the cache to resolve a zip and 1 a page. hasZipCache is passed through
        // unchanged.
        QAdRichMediaCache.generateIndexFilePath(richMediaUri, uriType, new QAdRichMediaCache.GenerateIndexCallBack() {
            @Override
            public void onGetRichMediaUrlSucceed(String path) {
                // Only the zip path turned the loading indicator on, so only that path turns it
                // off.
                if (uriType == 2 && controller != null) {
                    controller.setZipLoading(false);
                }
                showRichMediaView(path);
            }

            @Override
            public void onGetRichMediaUrlFailed() {
                if (controller == null) {
                    return;
                }

                // A failed zip falls back to the page url unless the item asks to skip the ad or
                // there is no page url. Every other failure, including a failed page, ends in
                // onLoadFailed.
                if (uriType == 2) {
                    controller.setZipLoading(false);
                    // 资源文件下载失败后，用 richMediaUrl 替代
                    if (!zipFailedSkipAd && !TextUtils.isEmpty(richMediaUrl)) {
                        // This reads the field, which resetState clears. After release the
                        // null-controller check above returns first.
                        showRichMediaView(richMediaUrl);
                        return;
                    }
                }
                controller.onLoadFailed();
            }
        }, hasZipCache);
    }

    private void showRichMediaView(final String richMediaUrl) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.debug(TAG, "showRichMediaView --> richMediaUrl = " + richMediaUrl);
                // A null controller means release already ran, so no view is created.
                if (controller == null) {
                    return;
                }
                // The filter config picks the last constructor argument: 1 when showTemplateAd is
                // set, 2 otherwise.
                boolean showTemplateAd = AdConfigManager.getInstance().getFilterConfig().showTemplateAd;
                mraidView = new AdCoreMraidAdView(context, QAdRichMediaViewManager.this,
                                                  parentContainer, AdEnvironment.getServiceHandler(),
                                                  true, false,
                                                  showTemplateAd ? 1 : 2);
                mraidView.loadRichAdUrl(richMediaUrl);

                // Receivers are registered only once a view exists. Each register method skips a
                // receiver it already holds.
                registerReceivers();
                // Ready is still reported when no container was given and the view was therefore
                // not added.
                addViewToContainer();

                if (controller != null) {
                    controller.onRichMediaReady();
                }
            }
        });
    }

    private void addViewToContainer() {
        if (container != null) {
            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places the view beneath the container's existing children, filling the
            // container.
            container.addView(mraidView, 0, mParam);
        }
    }

    private void resetState() {
        // Only these fields are cleared. params, requestId, vid, context and the parent container
        // keep their values until the next load overwrites them.
        controller = null;
        duration = 0;
        zipUrl = null;
        richMediaUrl = null;
        container = null;
    }

    public void setVisibility(int visibility) {
        if (mraidView != null) {
            mraidView.setVisibility(visibility);
        }
    }

    private void registerReceivers() {
        registerConnectionReceiver();
        registerScreenLockReceiver();
    }

    private void unregisterReceivers() {
        // A receiver reference is dropped only when unregistering succeeds. A failure is logged
        // and the reference is kept.
        if (connectionReceiver != null) {
            try {
                context.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            } catch (Throwable throwable) {
                QAdLog.debug(TAG, "unRegisterConnectionChangeReceiver exception : " + throwable.getMessage());
            }
        }
        if (screenLockReceiver != null) {
            try {
                context.unregisterReceiver(screenLockReceiver);
                screenLockReceiver = null;
            } catch (Throwable throwable) {
                QAdLog.debug(TAG, "unRegisterScreenLockReceiver exception : " + throwable.getMessage());
            }
        }
    }

    private void registerScreenLockReceiver() {
        // A receiver is created only when none is held, so repeated shows register it once.
        if (screenLockReceiver == null) {
            screenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                context.registerReceiver(screenLockReceiver, filter);

                QAdLog.debug(TAG, "registerScreenLockReceiver:");
            } catch (Throwable t) {
                QAdLog.error(TAG,t);
            }
        }
    }

    private void registerConnectionReceiver() {
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionChangeReceiver();
            try {
                // Any connectivity broadcast triggers a fresh network status push to the view.
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(connectionReceiver, filter);

                QAdLog.debug(TAG,"registerConnectionChangeReceive:");
            } catch (Throwable t) {
                QAdLog.error(TAG,t);
            }
        }
    }

    /**
     * These forwarders act only while a view exists. Before the first show, or after release, they
     * do nothing.
     */
    public void onAppResignActive(AdCoreBaseMraidAdView.ActiveType activeType) {
        if (mraidView != null) {
            mraidView.onApplicationResignActive(activeType);
        }
    }

    public void notifyLandingPageClosed() {
        if (mraidView != null) {
            mraidView.onLandingPageClosed();
        }
    }

    public void muteVideo() {
        if (mraidView != null) {
            mraidView.mute();
        }
    }

    public void unmuteVideo() {
        if (mraidView != null) {
            mraidView.unmute();
        }
    }

    /**
     * Loads the rich media ad like loadRichMediaAd, reporting to the listener: ready and load
     * failure, zip loading, seeks, actions (2 is a click with its url), progress, position, anchor
     * info, object visibility and extras (as custom commands).
     */
    public void createRichMediaAd(Context context, AdRichMediaItem richMediaItem,
                                  String requestId, String definition, long duration,
                                  boolean hasZipCache, ViewGroup mraidContainer,
                                  ViewGroup templateView, final OnRichMediaAdEventListener listener) {
        // A null listener gives a null controller, and loadRichMediaAd then returns without
        // loading or calling back.
        RichMediaController richMediaController = listener == null ? null : new RichMediaController() {
            @Override
            public void onRichMediaReady() {
                listener.onCreateMraidViewSuccess();
            }

            @Override
            public void onLoadFailed() {
                listener.onCreateMraidViewFailed();
            }

            @Override
            public void setExtra(String key, Object value) {
                listener.onCustomCommand(key, value);
            }

            @Override
            public void setZipLoading(boolean isRichMediaZipLoading) {
                listener.setLoadingViewVisible(isRichMediaZipLoading);
            }

            @Override
            public void setObjectVisibility(int objectType, int visibility) {
                listener.onInsideViewVisibilityChange(objectType, visibility);
            }

            @Override
            public void seekTo(int position) {
                listener.seekVideo(position);
            }

            @Override
            public void sendAction(String params, int actionId) {
                // The action id passes through unchanged as the listener's action type.
                listener.onMraidViewClick(params, actionId);
            }

            @Override
            public float getPlayedProgress() {
                return listener.getVideoPlayedProgress();
            }

            @Override
            public int getPlayedPosition() {
                return listener.getPlayedPosition();
            }

            @Override
            public String getAnchorInfoJson() {
                return listener.getAnchorInfoJson();
            }
        };
        loadRichMediaAd(context, richMediaItem, requestId, definition, duration, hasZipCache, mraidContainer,
                templateView, richMediaController);
    }

    public void releaseRichMedia() {
        // Same teardown as release.
        release();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when there is no view, otherwise the view's own dispatch result.
        return mraidView != null && mraidView.dispatchTouchEvent(event);
    }

    /**
     * Receives, one to one, the calls made on the controller that createRichMediaAd builds.
     */
    public interface OnRichMediaAdEventListener {
        void onCreateMraidViewSuccess();

        void onCreateMraidViewFailed();

        void setLoadingViewVisible(boolean visible);

        void seekVideo(int seekTimeInMs);

        void onMraidViewClick(String url, int actionType);

        float getVideoPlayedProgress();

        String getAnchorInfoJson();

        int getPlayedPosition();

        void onCustomCommand(String command, Object data);

        void onInsideViewVisibilityChange(int objectType, int visibility);
    }

    /**
     * The callback surface this manager reports to. It is held from load until release.
     */
    public interface RichMediaController {
        void onRichMediaReady();

        void onLoadFailed();

        void setExtra(String key, Object value);

        void setZipLoading(boolean isRichMediaZipLoading);

        void setObjectVisibility(int objectType, int visibility);

        void seekTo(int position);

        /**
         * Action ids used in this class: 1 open canvas, 2 view more, 3 skip, 4 click with
         * third-party urls, 5 click without them, 6 view ping, 7 remove, 8 resume, 9 pause.
         */
        void sendAction(String params, int actionId);

        float getPlayedProgress();

        int getPlayedPosition();

        // 向应用传入广告上锚点活动的信息
        String getAnchorInfoJson();
    }
}
