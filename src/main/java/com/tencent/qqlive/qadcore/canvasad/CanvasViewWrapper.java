/*
 * Hosts an LNView canvas page as an Activity's content and forwards the Activity lifecycle to it.
 * While the page is open, it collects statistics in an AdCanvasMonitor: the deepest scrolled
 * height, the first-page load time, one item per video, and the stay time. On close click or
 * onDestroy, those statistics are posted once as JSON to a configured or default address.
 * Scroll-to-bottom, link clicks, sharing and closing are passed to a CanvasViewListener. The
 * setters must run before onCreate, which copies their values into the monitor and the view.
 * onResume, onPause and onDestroy need onCreate first, since lnView is null until then.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcore.canvasad.AdCanvasMonitor.VideoItem;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView.VideoInfo;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CanvasViewWrapper {
    private static final String TAG = "CanvasViewWrapper";
    // 滑动到最底部时触发
    private static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001";
    // 点击跳转时触发
    private static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";
    /**
     * Set to null in onDestroy, so nothing may use the host after that.
     */
    private Activity host;
    // 滑动屏幕 关闭按钮时进行dp3数据回报，
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor();
    private String oid;
    private String soid;
    private String adtype;
    /**
     * Whatever setVertical stored is replaced in onCreate, either from saved state or from the
     * Intent extra.
     */
    private boolean isVertical;
    private String url;
    private boolean isVideoDefaultMute;
    private boolean isTitleShareVisable;
    /**
     * Set in onCreate; both the load duration and the stay duration are measured from it.
     */
    private long startTime;
    /**
     * Keyed by videoId; the same VideoItem is updated by every callback for that video.
     */
    private Map<String, VideoItem> videoItemMap = new HashMap<>();
    /**
     * Makes the scroll-to-bottom ping fire at most once per wrapper.
     */
    private boolean isPingedScrollToBottom; // 已经回报过到页面底部

    public CanvasViewWrapper(Activity host) {
        this.host = host;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDefaultMute(boolean videoDefaultMute) {
        isVideoDefaultMute = videoDefaultMute;
    }

    public void setUserData(String userData) {
        // Goes straight to the monitor rather than being stored here, so it can be called before
        // or after onCreate.
        this.canvasStat.setData(userData);
    }

    public void setTitleShareVisable(boolean titleShareVisable) {
        isTitleShareVisable = titleShareVisable;
    }

    private LNView lnView;
    private CanvasViewListener listener;

    public void setListener(CanvasViewListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {

        canvasStat.setOid(this.oid);
        canvasStat.setSoid(this.soid);
        canvasStat.setAdtype(this.adtype);
        // The monitored height starts at one screen; onPagerScrolling raises it as the user
        // scrolls.
        canvasStat.setViewHeight(Utils.deviceHeight());
        // -1 marks the load time as not measured; it stays -1 if the first page never reports a
        // positive time.
        canvasStat.setLoadDuration(-1);

        // Saved state wins over the Intent, and a missing Intent extra means vertical.
        if (savedInstanceState != null) {
            isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            Intent intent = host.getIntent();
            isVertical = intent.getBooleanExtra("isVertical", true);
        }
        // 0 when vertical, 1 otherwise.
        canvasStat.setIsLandScape(isVertical ? 0 : 1);
        lnView = new LNView(host);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setTitleShareVisable(isTitleShareVisable);
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener);
        lnView.setOnVideoStateChangedListener(videoStateChangedListener);
        // Listeners are attached before the JSON URL is set, so callbacks from loading are not
        // missed.
        lnView.setJsonUrl(url, isVertical);
        host.setContentView(lnView);
        this.startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    public void onSaveInstanceState(Bundle outState) {
        QAdLog.debug(TAG, "onSaveInstanceState");
        outState.putBoolean("isVertical", isVertical);
    }

    public void onResume() {
        QAdLog.debug(TAG, "onResume");
        lnView.notifyActivityResume();
    }

    public void onPause() {
        QAdLog.debug(TAG, "onPause");
        lnView.notifyActivityPause();
    }

    public void onDestroy() {
        QAdLog.debug(TAG, "onDestroy");
        // Sends the statistics before the view is torn down. If a close click already sent them,
        // the monitor's once-only flag stops a second post.
        handlerReportBeforeClose();
        lnView.notifyActivityDestroy();
        host = null;
    }


    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {
        @Override
        public void onPagerScrolling(int scrollY) {
            // 记录已浏览到的最大高度
            int scrollYOffset = (isVertical ? Utils.deviceHeight() : Utils.deviceWidth());
            // Adds one screen length so the value is the bottom edge of what was seen. For
            // example, vertical with a 1920 px height and scrollY 3000 gives 4920, kept only if it
            // beats the stored height.
            scrollY += scrollYOffset;
            if (scrollY > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(scrollY);
            }
        }

        @Override
        public void onPagerScrollToBottom() {
            // 滑动到底部只回报一次
            if (!isPingedScrollToBottom) {
                if (listener != null) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM);
                }
                isPingedScrollToBottom = true;
            }
        }

        @Override
        public void onPagerPageLoadFinish(int page, long time) {
            Log.d(TAG, "onPagerPageLoadFinish -> index:" + page + ", cost:" + time + "ms");
            // Only page 0 with a positive time counts. The value stored is measured from
            // startTime, not the time passed in.
            if (page == 0 && time > 0) {
                canvasStat.setLoadDuration((System.currentTimeMillis() - startTime));
            }
            // Takes the orientation back from the view so that onSaveInstanceState saves what the
            // page actually uses.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerButtonClick(String url) {
            // 打开外部链接或者web页面
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The click ping is sent only when the listener reports that it handled the jump by
            // returning true.
            if (listener != null
                    && listener.doJumpNormalLandingPage(url)) {
                listener.doMindPing(ACTID_TYPE_CANVAS_CLICK_URL);
            }
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {
        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            // Statistics are posted before the listener closes the page.
            handlerReportBeforeClose();
            if (listener != null) {
                listener.doClose();
            }
        }

        @Override
        public void onTitleShareClick(String title, String desc, String url, String iconUrl) {
            Log.d(TAG, "onTitleShareClick");
            // 一些检查，额外参数
            if (TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(iconUrl)
                    || TextUtils.isEmpty(url)) {
                return;
            }
            // A null result from appendShareUrl, on any failure, means no share is started.
            url = appendShareUrl(url);
            if (!TextUtils.isEmpty(url)) {
                if (listener != null) {
                    listener.doShare(title, desc, url, iconUrl);
                }
            }
        }
    };

    private ILNView.OnVideoStateChangedListener videoStateChangedListener = new ILNView.OnVideoStateChangedListener() {
        @Override
        public void onVideoInit(VideoInfo mediaInfo) {
            handlerVideoInfo(mediaInfo);
        }

        @Override
        public void onVideoPlaying(VideoInfo mediaInfo) {
            handlerVideoInfo(mediaInfo);
        }

        @Override
        public void onVideoPause(VideoInfo mediaInfo) {
            handlerVideoInfo(mediaInfo);
        }

        @Override
        public void onVideoComplete(VideoInfo mediaInfo) {
            handlerVideoInfo(mediaInfo);
        }

        @Override
        public void onVideoPositionUpdate(VideoInfo mediaInfo) {
            handlerVideoInfo(mediaInfo);
        }
    };

    private void handlerReportBeforeClose() {
        Log.d(TAG, "handlerDp3DataBeforeClose");
        // 总时长
        long stayDuration = System.currentTimeMillis() - startTime;
        canvasStat.setStayDuration(stayDuration);
        // 视频数据
        Collection<VideoItem> videoItems =  videoItemMap.values();
        for (VideoItem item : videoItems) {
            canvasStat.addVideoItem(item);
        }

        //stat 只报一次
        if(canvasStat.getAndSetIsReport(true)){
            return;
        }

        JSONObject jsonObject = canvasStat.toJsonObject();
        if(jsonObject == null){
            return;
        }

        String url = "http://dp3.example/stdlog";//默认地址
        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        // A non-empty imageUrl from the share config replaces the default address.
        if(shareConfig != null && shareConfig.imageUrl != null && shareConfig.imageUrl.length() != 0){
            url = shareConfig.imageUrl;
        }
        AdReporter.report(url,jsonObject.toString());
    }

    private void handlerVideoInfo(Object mediaInfo) {
        if (!(mediaInfo instanceof VideoInfo)) {
            return;
        }
        VideoInfo videoInfo = (VideoInfo) mediaInfo;
        QAdLog.debug(TAG, "handlerVideoInfo -> videoId:" + videoInfo.videoId
                + ", videoType:" + videoInfo.videoType
                + ", currentPosition:" + videoInfo.currentPosition +
                "， videoUrl:" + videoInfo.videoUrl);
        // 存在视频id时，再进行上报，否则认为此canvasView中没有视频信息
        if (TextUtils.isEmpty(videoInfo.videoId)) {
            return;
        }

        VideoItem videoItem;
        if(videoItemMap.containsKey(videoInfo.videoId)){
            videoItem = videoItemMap.get(videoInfo.videoId);
        }else{
            videoItem = new VideoItem();
            videoItemMap.put(videoInfo.videoId,videoItem);
        }
        videoItem.setVideoId(videoInfo.videoId);
        if (!TextUtils.isEmpty(videoInfo.videoType)) {
            // "short" maps to 0 and any other non-empty type to 1; an empty type keeps the earlier
            // value.
            int videoType = 1;
            if ("short".equals(videoInfo.videoType)) {
                videoType = 0;
            }
            videoItem.setVideoType(videoType);
        }
        // Keeps the furthest position seen, so seeking back never lowers it.
        if (videoInfo.currentPosition > videoItem.getVideoMaxViewed()) {
            videoItem.setVideoMaxViewed(videoInfo.currentPosition);
        }
        // Duration and load are overwritten with the latest values on each callback.
        videoItem.setVideoDuration(videoInfo.videoDuration);
        videoItem.setVideoLoad(videoInfo.videoLoad);
    }

    private String appendShareUrl(String url) {
        try {
            StringBuilder builder = new StringBuilder(url);
            // A URL without "?" gets "?&chid=..." appended; one that has "?" gets "&chid=..."
            // added after its existing query.
            if (!url.contains("?")) {
                builder.append("?");
            }

            return builder.append("&chid=").append(AdConfig.getInstance().getAppType())
                    .append("&oid=").append(encode(oid))
                    .append("&soid=").append(encode(soid))
                    .append("&adtype=").append(encode(adtype)).toString();
        } catch (Throwable t) {
            // Any failure gives null, such as URLEncoder.encode throwing NullPointerException when
            // oid, soid or adtype was never set.
            return null;
        }
    }

    /**
     * Encodes the value as UTF-8 for a query string.
     */
    private String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * The boolean from doJumpNormalLandingPage decides whether the click ping is sent.
     */
    public interface CanvasViewListener {
        void doMindPing(String actId);

        void doMonitorPing(String actId);

        boolean doJumpNormalLandingPage(String url);

        void doShare(String title, String desc, String url, String iconUrl);

        void doClose();
    }
}
