/*
 * Base for ad controllers that build and send player behaviour reports; it holds the shared
 * parameter map, the context and a record of the last UV event. Subclasses supply the played time
 * and the final send through two abstract methods. vrPlayReport turns an AdVideoPlayReportData
 * into an AdPlayerData and merges the data's extra parameters into mVrParams before passing both
 * on. vrPlayReportWithRepeat filters duplicates first and updates lastUVEventId only for events
 * that pass.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.AdVideoPlayData;
import com.tencent.qqlive.mediaad.data.AdVideoPlayReportData;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 本类提供上报类型的基础封装，存放共用字段。广告控制器，自行封装各自的上报逻辑。
 */
public abstract class QAdBaseReportController {

    /**
     * Parameters gathered from the player view and from each play report. putAll overwrites
     * existing keys and nothing here clears the map, so values build up across reports.
     */
    public Map<String, Object> mVrParams = new HashMap<>();
    public Context mContext;

    /**
     * Only vrPlayReportWithRepeat writes it, and only for events that pass the filter. -1 means
     * nothing has been recorded yet.
     */
    private int lastUVEventId = -1;//记录上一条上报事件 id

    public QAdBaseReportController(Context context) {
        mContext = context;
    }

    /**
     * 设置播放器场景的行为埋点参数
     *
     * @param view 取参数的view
     */
    public void setVrPlayerSceneInfo(View view) {
        Map<String, Object> paramsMap = QAdVideoReportUtils.paramsForView(view);
        if (paramsMap != null) {
            //移除行为埋点上报的 EID
            paramsMap.remove("eid");
            mVrParams.putAll(paramsMap);
        }
    }

    /**
     * UV事件去重
     *
     * @param uvEventId UV上报事件
     * @return true-丢弃上报事件; false-执行正常上报
     */
    private boolean shouldInterruptReport(int uvEventId) {
        //事件4之后紧跟的事件9视为重复
        if (lastUVEventId == 4 &&
                uvEventId == 9) {
            return true;
        }
        //丢弃相同的事件
        if (lastUVEventId == uvEventId) {
            return true;
        }
        return false;
    }

    /**
     * 重置上次上报的UV事件ID
     */
    public void resetLastUVEventId() {
        // After a reset, the next event passes the filter whatever its id, unless that id is -1
        // itself.
        lastUVEventId = -1;
    }

    /**
     * 判断焦点图是否全屏播放
     *
     * @param isMaxViewShowing  是否最大化页面弹出
     * @return true-全屏  false-非全屏
     */
    private boolean isFullScreen(boolean isMaxViewShowing) {
        if (isMaxViewShowing) return true;
        // Falls back to the device orientation when the max view is not showing; with no context,
        // the result is non-full-screen.
        return mContext != null ? Utils.isLandscape(mContext) : false;
    }

    /**
     * 去重后的播放上报
     */
    public void vrPlayReportWithRepeat(@NonNull AdVideoPlayReportData data) {
        // A filtered event leaves lastUVEventId unchanged and sends nothing.
        if (shouldInterruptReport(data.uvEventId)) return;
        lastUVEventId = data.uvEventId;
        vrPlayReport(data);
    }

    /**
     * 组装播放数据并上报
     */
    public void vrPlayReport(@NonNull AdVideoPlayReportData data) {
        //判空
        AdVideoPlayData playData = data.playData;
        if (playData == null) return;
        //组装播放数据
        AdVideoItem mVideoItem = playData.mVideoItem;
        // A missing video item gives a total time of 0 and an empty vid.
        long videoTotalTime = mVideoItem != null ? mVideoItem.duration : 0;
        // The single play time fills the current, display and real play times. The finish flag is
        // true only for UV event 4, and the full-screen flag comes from isFullScreen.
        AdPlayerData.AdPlayerDataBuilder adPlayerDataBuilder = new AdPlayerData.AdPlayerDataBuilder()
                .setAdVid(mVideoItem != null ? mVideoItem.vid : "")
                .setAutoMute(playData.isMute)
                .setContentTypeAd(1)
                .setCurrentTime((playData.mAdPlayTime))
                .setDisplayTime(playData.mAdPlayTime)
                .setRealPlayTime(playData.mAdPlayTime)
                .setTotalTime(videoTotalTime)
                .setIsMaxViewShowing(data.isMaxViewShowing)
                .setIsFullScreen(isFullScreen(data.isMaxViewShowing))
                .setErrorCode(data.errorCode)
                .setVideoPlayFinish(4 == data.uvEventId)
                .setStartLossTime(playData.mStartLossTime)
                .setFrom(data.from);
        // Flow id, session id and the subclass's played time are set only when video info exists;
        // otherwise they keep the builder's defaults.
        QAdVideoInfo mVideoInfo = playData.mVideoInfo;
        if (mVideoInfo != null) {
            adPlayerDataBuilder.setFlowId(mVideoInfo.getFlowId())
                    .setSessionId(mVideoInfo.getSessionId())
                    .setPlayTime(getVideoPlayedTime(mVideoInfo));
        }
        // Runs before the subclass send, so the vrObject parameters are already in mVrParams when
        // the subclass's vrPlayReport runs.
        addPlayReportParams(data.vrObject);
        vrPlayReport(data.uvEventId, adPlayerDataBuilder.build());
    }

    /**
     * 继承者返回自己的播放器的播放时长
     *
     * @param videoInfo 播放器的播放数据
     */
    public abstract long getVideoPlayedTime(QAdVideoInfo videoInfo);

    /**
     * 提供给子类实现的, 播放上报
     */
    public abstract void vrPlayReport(int uvEventId, AdPlayerData adPlayerData);

    /**
     * VR上报：向VR播放上报对象中添加播放相关的额外数据
     *
     * @param vrObject VR视频播放上报对象
     */
    private void addPlayReportParams(Object vrObject) {
        Map<String, String> params = VRParamParseUtils.getPlayReportParams(vrObject);
        if (params != null) mVrParams.putAll(params);
    }

}
