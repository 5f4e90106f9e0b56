/*
 * Wraps a preload proxy from TPP2PProxyFactory so that one VOD video can be downloaded ahead of
 * playback. startPreload corrects the requested start and skip-end positions for embedded ads and
 * preview limits, builds the download parameters and keeps the id the proxy returns. stopPreload
 * later hands that id back to the proxy. setPreloadListener wraps the caller's listener in an
 * adapter that forwards proxy events, tagged with the latest index.
 */
package com.tencent.qqlive.tvkplayer.preload;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKPositionTransformUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTPDownloadParamDataBuilder;
import com.tencent.qqlive.tvkplayer.tools.utils.FlowIdGenerator;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.thumbplayer.api.proxy.ITPPreloadProxy;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.api.proxy.TPP2PProxyFactory;

import java.util.List;

/**
 * 数据预加载类。
 * <p>
 * 1.调用startPreload接口，启动预加载，传入视频信息和预加载参数
 * 2.如果想对每次预加载的过程以及结果进行监听，调用setPreloadListener(IPreloadListener)接口。
 * IPreloadListener回调中onPreloadDownloadProgressUpdate表示预加载进度回调，
 * onPreloadSuccess表示预加载完成。
 * 3.如果想要停止预加载，调用stopPreload()接口。
 */
public class PreloadImpl
{
    private static final String TAG = "TVKPlayer[TVKDataPreloadImpl]";

    /**
     * Created once in the constructor and never replaced; every start, stop and listener call goes
     * through it.
     */
    private ITPPreloadProxy         mProxy      = null;
    /**
     * Holds the id returned by the proxy's latest startPreload and stays -1 until then.
     * stopPreload does not reset it, so a repeated stop passes the same id again.
     */
    private int                     mPreloadId  = -1;
    /**
     * Holds the caller's index from the latest startPreload that got past the null check. The
     * adapter reads it when a callback fires, so events carry the current index, not the one in
     * force when the request began.
     */
    private int                     mIndex      = -1;

    /**
     * 构造方法。
     *
     * @param context 上下文
     */
    public PreloadImpl(Context context, int processId)
    {
        TVKLog.info(TAG, "new TVKDataPreloadImpl: " + this);

        mProxy = TPP2PProxyFactory.createPreloadManager(context, processId);
    }
    
    /**
     * Static accessor that the inner adapter uses, through PreloadImpl.this, to read mIndex.
     */
    public static int getIndex(PreloadImpl impl) {
        return impl.mIndex;
    }

    /**
     * 中止当前预加载流程。
     */
    public void stopPreload() {
        TVKLog.info(TAG, "stopPreload, PreloadId=" + mPreloadId + "," + this);
        mProxy.stopPreload(mPreloadId);
    }

    /**
     * 启动预加载请求。
     *
     * @param videoInfo 预加载视频信息
     * @param param 预加载配置
     */
    public void startPreload(
        int ix,
        String definition,
        TVKPlayerVideoInfo streamInfo, 
        TVKVodVideoInfo videoInfo, 
        ITVKPreloadMgr.PreloadParam param) 
    {
        // A null videoInfo is logged with an empty vid and then ignored, which leaves mIndex and
        // mPreloadId from any earlier request untouched.
        String strVid = videoInfo != null ? videoInfo.getVid() : "";
        TVKLog.info(TAG, "preload, vid:" + strVid);
        if (videoInfo == null) {
            return;
        }
        mIndex = ix;
        long startPosMs = 0;
        long skipEndPosMs = 0;
        if (param != null)
        {
            // The embedded-ad correction runs first and is written back into the caller's param,
            // so the preview check below sees the corrected start; the caller's object is changed.
            param.setStartPositionMs(TVKPositionTransformUtils.dealStartPosWhenHasEmbeddedAd(param.getStartPositionMs(), videoInfo));
            param.setSkipEndPositionMs(TVKPositionTransformUtils.dealEndPosWhenHasEmbeddedAd(param.getSkipEndPositionMs(), videoInfo));

            if (videoInfo.isPreview()) {
                applyPreviewRange(param, videoInfo);
            }
            // Both positions stay 0 when param is null, and the preview clamp is skipped in that
            // case.
            startPosMs = param.getStartPositionMs();
            skipEndPosMs = param.getSkipEndPositionMs();
        }

        TVKLog.info(TAG, "preload, startPositionMs: " + startPosMs + ", skipEndPositionMs: " + skipEndPosMs);

        TVKTPDownloadParamDataBuilder.TVKBuildDownloadParams params = new TVKTPDownloadParamDataBuilder.TVKBuildDownloadParams();
        params.playerVideoInfo = streamInfo;
        params.userInfo = null;
        params.definition = definition;
        params.flowId = FlowIdGenerator.generate();
        params.vodVideoInfo = videoInfo;
        params.startPositionMs = startPosMs;
        params.skipEndPositionMs = skipEndPosMs;

        // Only the first entry of the built list is used, so the list must hold at least one entry
        // or get(0) throws.
        List<TPDownloadParamData> tpDownloadParamDataList = TVKTPDownloadParamDataBuilder.buildTPDownloadParamDataListForVod(params);
        TPDownloadParamData tpDownloadParamData = tpDownloadParamDataList.get(0);

        if (param != null)
        {
            // Size, duration and HTTP start time from param are copied onto the download data only
            // when param is given.
            tpDownloadParamData.setPreloadSize(param.getPreloadSize());
            tpDownloadParamData.setPreloadDuration(param.getPreloadDurationMs());
            tpDownloadParamData.setPreloadHttpStartTimeMs(param.getPreloadHttpStartTimeMs());
        }

        String fileId = TVKTPDownloadParamDataBuilder.buildFileIdForDLProxy(videoInfo, definition);
        
        // The proxy's new id replaces mPreloadId; the earlier id is not stopped here.
        mPreloadId = mProxy.startPreload(fileId, tpDownloadParamData);
    }

    /**
     * 设置预加载监听。
     *
     * @param listener 预加载监听
     */
    public void setPreloadListener(ITVKPreloadMgr.IPreloadListener listener) {
        TVKLog.info(TAG, "setPreloadListener:" + listener);
        if (mProxy != null) {
            // A null listener clears the proxy's listener; otherwise each call creates a new
            // adapter.
            if (listener == null) {
                mProxy.setPreloadListener(null);
            } else {
                mProxy.setPreloadListener(new PreloadListenerAdapter(listener));
            }
        }
    }

    
    /**
     * Builds the preview range in ms, start inclusive and end exclusive, from the second-based
     * fields. A start outside the range is reset to the preview start, and skip-end is always set
     * to 0. Example: a preview start of 30 s and a duration of 60 s give 30000 to 90000, so a
     * start of 100000 becomes 30000, while 45000 is kept.
     */
    private void applyPreviewRange(ITVKPreloadMgr.PreloadParam param, TVKVodVideoInfo videoInfo) {
        //预览视频：计算预览时段的起止位置
        long tmpPreviewStartPosMs = videoInfo.getPreviewStartPositionSec() * 1000L;
        long tmpPreviewEndPosMs = (videoInfo.getPreviewStartPositionSec() + videoInfo.getPreviewDurationSec()) * 1000L;
        //超出预览时段的起止位置即重置为预览时段的起始
        if (param.getStartPositionMs() < tmpPreviewStartPosMs
                || param.getStartPositionMs() >= tmpPreviewEndPosMs) {
            TVKLog.info(TAG, "dealStartSkipPositionForPreview, startPosMs=" + tmpPreviewStartPosMs);
            param.setStartPositionMs(tmpPreviewStartPosMs);
        }
        //预览时段的预加载不设置结尾位置
        TVKLog.info(TAG, "dealStartSkipPositionForPreview, skipEndPosMs=0");
        param.setSkipEndPositionMs(0);
    }
    
    /**
     * Turns the proxy's prepare callbacks into the player's preload callbacks and adds the owning
     * instance's index; with a null listener only the logging happens.
     */
    public class PreloadListenerAdapter implements ITPPreloadProxy.IPreloadListener
    {
        public ITVKPreloadMgr.IPreloadListener listener;

        public PreloadListenerAdapter(ITVKPreloadMgr.IPreloadListener listener) {
            this.listener = listener;
        }

        /**
         * 预加载下载进度更新。
         *
         * @param playDuration     可播放时长 ms
         * @param downloadSpeed    下载速度 KB/s
         * @param downloadSize     已经下载的字节数
         * @param totalSize        整个视频的字节数
         * @param proxyInfoJsonStr 其他信息
         */
        @Override
        public void onPrepareDownloadProgressUpdate(int playDuration, int downloadSpeed, long downloadSize, long totalSize, String proxyInfoJsonStr) {
            TVKLog.info(TAG, "onPreloadDownloadProgressUpdate: playableDurationMs=" + playDuration 
                + ", downloadSpeedKBs=" + downloadSpeed 
                + ", currentDownloadSizeByte=" + downloadSize 
                + ", totalFileSizeByte=" + totalSize);
            if (listener != null) {
                // Each progress event builds a new info object that carries all five values,
                // including the extra JSON string that the log leaves out.
                ITVKPreloadMgr.IPreloadListener.DownloadProgressInfo detailInfo = new ITVKPreloadMgr.IPreloadListener.DownloadProgressInfo();
                detailInfo.setPlayableDurationMs(playDuration);
                detailInfo.setDownloadSpeedKBs(downloadSpeed);
                detailInfo.setCurrentDownloadSizeByte(downloadSize);
                detailInfo.setTotalFileSizeByte(totalSize);
                detailInfo.setExtraInfo(proxyInfoJsonStr);
                listener.onPreloadDownloadProgressUpdate(getIndex(PreloadImpl.this), detailInfo);
            }
        }
        
        @Override
        public void onPrepareError() {
            TVKLog.info(TAG, "onPreloadError");
            if (listener != null) {
                listener.onPreloadError(getIndex(PreloadImpl.this));
            }
        }
    
        @Override
        public void onPrepareSuccess() {
            TVKLog.info(TAG, "onPreloadSuccess");
            if (listener != null) {
                listener.onPreloadSuccess(getIndex(PreloadImpl.this));
            }
        }
    }
}
