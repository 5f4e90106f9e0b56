/*
 * Keeps per-session statistics that are attached to ad requests as scene descriptions. Feed state
 * is held per channel id: exposure counts, refresh counts, block counts from responses, and play
 * durations built from paired start and completion events. Paster state is held per flow id:
 * request index, request interval and exposure count. The getter methods merge this state with the
 * common scene description from QAdDataPortraitBaseService, and they return null when that service
 * or its session id is missing. init registers the listeners. A session change clears both maps,
 * so all counters restart from zero.
 */
package com.tencent.qqlive.qadreport.dataportrait;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QAdDataPortraitBaseService;
import com.tencent.qqlive.ona.protocol.jce.AdDeviceStatusInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideSceneDesc;
import com.tencent.qqlive.ona.protocol.jce.AdPasterSceneDesc;
import com.tencent.qqlive.protocol.pb.AdAppStartType;
import com.tencent.qqlive.protocol.pb.AdChannelStatus;
import com.tencent.qqlive.protocol.pb.AdFeedDeviceStatus;
import com.tencent.qqlive.protocol.pb.AdFeedSceneDesc;
import com.tencent.qqlive.protocol.pb.AdSceneDesc;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.qadreport.dataportrait.bean.core.QAdPortraitPlayEvent;
import com.tencent.qqlive.qadreport.dataportrait.bean.feed.QAdChannelStatus;
import com.tencent.qqlive.qadreport.dataportrait.bean.feed.QAdFeedDeviceStatus;
import com.tencent.qqlive.qadreport.dataportrait.bean.feed.QAdFeedSceneDesc;
import com.tencent.qqlive.qadreport.dataportrait.bean.feed.QAdPlayRecordResult;
import com.tencent.qqlive.qadreport.dataportrait.bean.inside.paster.QAdPasterSceneDescWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.request.RequestContextLoadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QAdDataPortraitManager {

    private static final String TAG = "[QAdCore]QAdDataPortraitManager";

    private String mCurrentSessionId;
    /**
     * Set before the service lookup, so if the service is missing on the first call, later init
     * calls return early and never register the listeners.
     */
    private boolean mIsInit = false;
    /**
     * Entries are created lazily by getQAdFeedSceneDesc and dropped only when the session changes.
     */
    private final Map<String, QAdFeedSceneDesc> mQAdFeedSceneDescMap = new ConcurrentHashMap<>();
    /**
     * Created lazily by getPasterSceneDescWrapper, removed one at a time by clearPasterFlowId or
     * all at once on a session change.
     */
    private final Map<String, QAdPasterSceneDescWrapper> mAdPasterSceneDescMap = new ConcurrentHashMap<>();
    private final IQAdSessionChangeListener mSessionChangeListener = this::handleSessionChangeEvent;
    /**
     * Each content exposure callback adds exactly 1 to that channel's contentExpCount.
     */
    private final IContentExposureListener mContentExposureListener = channelId -> addContentExpCount(channelId, 1);

    private QAdDataPortraitManager() {}

    public static QAdDataPortraitManager getInstance() {
        return QAdDataPortraitManager.Inner.INSTANCE;
    }

    public void addAdExpCount(@NonNull String channelId, int adExpCount) {
        addAdExpCount(channelId, adExpCount, false);
    }

    /**
     * Creates the channel entry if it is absent, then adds to the original-ad counter or to the
     * normal ad counter. The two counters are never both changed. An empty channel id is ignored.
     */
    public void addAdExpCount(@NonNull String channelId, int adExpCount, boolean isAdOriginal) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        QAdLog.d(TAG, "addAdExpCount, channelId = " + channelId + ", count = " + adExpCount);
        final QAdFeedSceneDesc qadFeedSceneDesc = this.getQAdFeedSceneDesc(channelId);
        if (isAdOriginal) {
            qadFeedSceneDesc.channelStatus.adOriginalExpCount += adExpCount;
        } else {
            qadFeedSceneDesc.channelStatus.adExpCount += adExpCount;
        }
    }

    /**
     * Called once per feed scene build, so refreshCount counts both full and partial refreshes.
     */
    private void addChannelRefreshCount(@NonNull String channelId, int refreshCount) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        QAdLog.d(TAG, "addChannelRefreshCount, channelId = " + channelId + ", count = " + refreshCount);
        this.getQAdFeedSceneDesc(channelId).channelStatus.refreshCount += refreshCount;
    }

    public void addContentExpCount(String channelId, int contentExpCount) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        QAdLog.d(TAG, "addContentExpCount, channelId = " + channelId + ", count = " + contentExpCount);
        this.getQAdFeedSceneDesc(channelId).channelStatus.contentExpCount += contentExpCount;
    }

    /**
     * The log line runs before the empty check. Passing false leaves the request interval and
     * timestamp untouched.
     */
    public void addPasterAdExpCount(String flowId) {

        QAdLog.d(TAG, "addPasterAdExpCount, flowId = " + flowId);

        if (TextUtils.isEmpty(flowId)) {
            return;
        }

        QAdPasterSceneDescWrapper qAdPasterSceneDesc = this.getPasterSceneDescWrapper(flowId, false);
        qAdPasterSceneDesc.adExpCount += 1;
    }

    public void clearPasterFlowId(String flowId) {
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        QAdLog.d(TAG, "clearPasterFlowId, flowId = " + flowId);
        mAdPasterSceneDescMap.remove(flowId);
    }

    @Nullable
    private AdSceneDesc createFeedAdSceneDesc(@NonNull RequestContextLoadInfo loadInfo) {
        QAdLog.d(TAG, "createFeedAdSceneDesc");
        AdSceneDesc commonAdSceneDesc = getCommonAdSceneDesc();
        if (commonAdSceneDesc == null || TextUtils.isEmpty(loadInfo.channelId)) {
            QAdLog.e(TAG, "createFeedAdSceneDesc , common data invalid");
            return null;
        }

        final QAdFeedSceneDesc qAdFeedSceneDesc = getQAdFeedSceneDesc(loadInfo.channelId);
        addChannelRefreshCount(loadInfo.channelId, 1);
        QAdChannelStatus qAdChannelStatus = qAdFeedSceneDesc.channelStatus;
        qAdChannelStatus.refreshType =  loadInfo.isFullRefresh ? 0 : 1; //全刷为0,否则为1

        //获取deviceStatus
        QAdDataPortraitBaseService baseService = QADServiceManager.shareInstance()
                .getService(QAdDataPortraitBaseService.class);
        // A missing service leaves the feed device status null in the built message.
        AdFeedDeviceStatus deviceStatus = baseService != null ? baseService.getFeedAdDeviceStatus() : null;

        //获取channelStatus
        QAdPlayRecordResult playRecordResult = qAdChannelStatus.getPlayResult();
        AdChannelStatus channelStatus = new AdChannelStatus.Builder()
                .refresh_type(qAdChannelStatus.refreshType) //刷类型
                .refresh_count(qAdChannelStatus.refreshCount) //当前频道刷新次数,全刷和续刷都累加1
                .ad_exp_count(qAdChannelStatus.adExpCount) //当前频道从启动至请求前,广告展现次数
                .content_exp_count(qAdChannelStatus.contentExpCount) //当前频道从启动至请求前,Feeds展现次数
                .ad_count(qAdChannelStatus.adCount)// 广告条数
                .ad_original_exp_count(qAdChannelStatus.adOriginalExpCount)// 原生广告曝光次数
                .ad_play_time_sum(playRecordResult.adPlayTimeSum) //广告播放总时长，单位：ms
                .ad_play_time_max(playRecordResult.getAdPlayTimeMax()) //当前频道从启动至请求前,广告播放最大时长，单位：ms
                .ad_play_time_min(playRecordResult.getAdPlayTimeMin()) //当前频道从启动至请求前,广告播放最小时长，单位：ms
                .ad_3s_skip_count(playRecordResult.ad3sSkipCount) //当前频道从启动至请求前,广告3秒内跳过次数
                .ad_latest_play_event_list(qAdChannelStatus.adLastPlayEventList.getPortraitMessage(5)) //当前频道从启动至请求前,最近播放的广告事件列表,最大5个
                .content_count(qAdChannelStatus.contentCount)// 内容条数
                .content_play_time_sum(playRecordResult.contentPlayTimeSum) //视频播放总时长，单位：ms
                .content_play_time_max(playRecordResult.getContentPlayTimeMax()) //当前频道从启动至请求前,视频播放最大时长，单位：ms
                .content_play_time_min(playRecordResult.getContentPlayTimeMin()) //当前频道从启动至请求前,视频播放最小时长，单位：ms
                .content_3s_skip_count(playRecordResult.content3sSkipCount) //当前频道从启动至请求前,视频3秒内跳过次数
                .content_latest_play_event_list(qAdChannelStatus.contentLastPlayEventList.getPortraitMessage(10)) //当前频道从启动至请求前,播放的视频事件列表,最大10个
                .build();

        //获取feedAdSceneDesc
        AdFeedSceneDesc feedAdSceneDesc = new AdFeedSceneDesc.Builder().feed_device_status(deviceStatus)
                .channel_status(channelStatus).build();
        // Copies the common description and adds only the feed part, so the common fields pass
        // through unchanged.
        AdSceneDesc.Builder builder = commonAdSceneDesc.newBuilder();
        builder.feed_scene_desc(feedAdSceneDesc);
        return builder.build();
    }

    /**
     * Linear scan that returns the first pending start event with the same vid, or null.
     */
    private QAdPortraitPlayEvent findStartEvent(QAdPortraitPlayEvent currEvent, QAdFeedSceneDesc adFeedSceneDesc) {
        for (QAdPortraitPlayEvent event : adFeedSceneDesc.channelStatus.contentEventList) {
            if (event.getVid().equals(currEvent.getVid())) {
                return event;
            }
        }
        return null;
    }

    @Nullable
    private AdSceneDesc getCommonAdSceneDesc() {
        QAdDataPortraitBaseService baseService = QADServiceManager.shareInstance()
                .getService(QAdDataPortraitBaseService.class);
        if (baseService == null) {
            return null;
        }
        AdSceneDesc commonAdSceneDesc = baseService.getCommonAdSceneDesc();
        if (commonAdSceneDesc == null || TextUtils.isEmpty(commonAdSceneDesc.session_id)) {
            return null;
        }
        return commonAdSceneDesc;
    }

    @Nullable
    public com.tencent.qqlive.ona.protocol.jce.AdSceneDesc getJceAdSceneDesc(RequestContextLoadInfo loadInfo) {
        QAdLog.i(TAG, "getJceAdSceneDesc, loadInfo = " + loadInfo);
        AdSceneDesc commonAdSceneDesc = getCommonAdSceneDesc();
        if (commonAdSceneDesc == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdSceneDesc jceAdSceneDesc =
                new com.tencent.qqlive.ona.protocol.jce.AdSceneDesc();
        AdAppStartType startType = commonAdSceneDesc.start_type;
        if (startType != null) {
            jceAdSceneDesc.startType = startType.getValue();
        }
        jceAdSceneDesc.coldStart = QAdPBParseUtils.toInt(commonAdSceneDesc.cold_start);
        jceAdSceneDesc.sessionId = commonAdSceneDesc.session_id;
        jceAdSceneDesc.dwellTime = QAdPBParseUtils.toInt(commonAdSceneDesc.dwell_time);
        if (commonAdSceneDesc.device_status != null) {
            AdDeviceStatusInfo deviceStatusInfo = new AdDeviceStatusInfo();
            deviceStatusInfo.volume = QAdPBParseUtils.toInt(commonAdSceneDesc.device_status.volume, -1);
            deviceStatusInfo.autoPlay = QAdPBParseUtils.toInt(commonAdSceneDesc.device_status.auto_play);
            deviceStatusInfo.muted = QAdPBParseUtils.toInt(commonAdSceneDesc.device_status.muted);
            jceAdSceneDesc.deviceStatusInfo = deviceStatusInfo;
        }
        //贴片广告请求补充贴片场景信息
        if (loadInfo != null && loadInfo.qadType == 1 && !TextUtils.isEmpty(loadInfo.flowId)) {
            jceAdSceneDesc.insideSceneDesc = new AdInsideSceneDesc();
            // The snapshot is taken before requestIndex is incremented, so each request reports
            // the index value from before itself.
            jceAdSceneDesc.insideSceneDesc.pasterSceneDesc = getPasterSceneDesc(loadInfo.flowId);
            getPasterSceneDescWrapper(loadInfo.flowId, false).requestIndex++;
        }
        QAdLog.d(TAG, "getJceAdSceneDesc");
        return jceAdSceneDesc;
    }

    @Nullable
    private AdPasterSceneDesc getPasterSceneDesc(String flowId) {
        QAdLog.d(TAG, "getPasterSceneDesc, flowId = " + flowId);
        if (TextUtils.isEmpty(flowId)) {
            return null;
        }
        QAdPasterSceneDescWrapper qAdPasterSceneDescWrapper = this.getPasterSceneDescWrapper(flowId, true);
        AdPasterSceneDesc adPasterSceneDesc = new AdPasterSceneDesc();
        adPasterSceneDesc.requestIndex = qAdPasterSceneDescWrapper.requestIndex;
        adPasterSceneDesc.requestInterval = qAdPasterSceneDescWrapper.requestInterval;
        adPasterSceneDesc.adExpCount = qAdPasterSceneDescWrapper.adExpCount;
        return adPasterSceneDesc;
    }

    @NonNull
    private synchronized QAdPasterSceneDescWrapper getPasterSceneDescWrapper(@NonNull String flowId, boolean updateRequestInterval) {
        // Time is kept in whole seconds since the epoch, stored as an int.
        int currTime = (int)(System.currentTimeMillis() / 1000L);
        QAdPasterSceneDescWrapper qAdPasterSceneDesc = mAdPasterSceneDescMap.get(flowId);
        if (qAdPasterSceneDesc == null) {
            qAdPasterSceneDesc = new QAdPasterSceneDescWrapper.Builder().build();
            mAdPasterSceneDescMap.put(flowId, qAdPasterSceneDesc);
            // A new wrapper starts with prevRequestTime set to now, so the first interval for a
            // flow works out to 0.
            qAdPasterSceneDesc.prevRequestTime = currTime;
        }
        if (updateRequestInterval) {
            // Interval is the number of seconds since the previous timed request. For example,
            // requests at t=100 and t=130 give an interval of 30.
            qAdPasterSceneDesc.requestInterval = currTime - qAdPasterSceneDesc.prevRequestTime;
            qAdPasterSceneDesc.prevRequestTime = currTime;
        }
        return qAdPasterSceneDesc;
    }

    @NonNull
    private synchronized QAdFeedSceneDesc getQAdFeedSceneDesc(@NonNull String channelId) {
        QAdFeedSceneDesc qAdFeedSceneDesc = mQAdFeedSceneDescMap.get(channelId);
        if (qAdFeedSceneDesc == null) {
            QAdFeedDeviceStatus qAdFeedDeviceStatus = new QAdFeedDeviceStatus.Builder().build();
            QAdChannelStatus qAdChannelStatus = new QAdChannelStatus.Builder().build();
            qAdFeedSceneDesc = new QAdFeedSceneDesc
                    .Builder()
                    .channelStatus(qAdChannelStatus)
                    .deviceStatus(qAdFeedDeviceStatus)
                    .build();
            mQAdFeedSceneDescMap.put(channelId, qAdFeedSceneDesc);
        }
        return qAdFeedSceneDesc;
    }

    @Nullable
    public AdSceneDesc getRequestAdSceneDesc(RequestContextLoadInfo loadInfo) {
        if (loadInfo == null) {
            return null;
        }
        QAdLog.d(TAG, "getRequestAdSceneDesc,  adType = " + loadInfo.qadType);
        if (loadInfo.qadType == 0) {
            return createFeedAdSceneDesc(loadInfo);
        }
        return getCommonAdSceneDesc();
    }

    /**
     * Drops all channel and flow statistics, so counts never carry over from one session into the
     * next.
     */
    private void handleSessionChangeEvent(int reason) {
        AdSceneDesc commonAdSceneDesc = getCommonAdSceneDesc();
        String sessionId = commonAdSceneDesc != null ? commonAdSceneDesc.session_id : null;

        QAdLog.d(TAG, "handleSessionChangeEvent, reason = " + reason + ", current sessionId = " +
                mCurrentSessionId + ", new sessionId = " + sessionId);

        //清空缓存
        mQAdFeedSceneDescMap.clear();
        mAdPasterSceneDescMap.clear();
        mCurrentSessionId = sessionId;
    }

    /**
     * Registers the same listener instances held in the fields. A missing service means no session
     * resets and no content exposure counting.
     */
    public void init() {
        QAdLog.d(TAG, "init");
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        //初始化监听回调
        QAdDataPortraitBaseService baseService = QADServiceManager.shareInstance()
                .getService(QAdDataPortraitBaseService.class);
        if (baseService == null) {
            return;
        }
        baseService.registerSessionChangeListener(mSessionChangeListener);
        baseService.registerContentExposureReportListener(mContentExposureListener);
    }

    /**
     * Works on a copy, so setPlayDurationMS never changes the caller's event. Durations of zero or
     * less are dropped without updating any statistics.
     */
    public void notifyPlayCompletion(String channelId, QAdPortraitPlayEvent playEvent) {
        if (TextUtils.isEmpty(channelId) || playEvent == null) {
            return;
        }
        final QAdPortraitPlayEvent curPlayEvent = playEvent.copy();
        final QAdFeedSceneDesc qadFeedSceneDesc = this.getQAdFeedSceneDesc(channelId);
        if (curPlayEvent.isAdOrder()) {
            // Ad time is the completion position minus the channel's recorded ad start. For
            // example, a start at 2000 and an end at 6500 give 4500 ms.
            long realPlayTime = curPlayEvent.getPlayDurationMS() - qadFeedSceneDesc.channelStatus.adStartTime;
            if (realPlayTime <= 0) {
                QAdLog.d(TAG, "ad realPlayTime <=0");
                return;
            }
            curPlayEvent.setPlayDurationMS(realPlayTime);
            // The callback passed to offerByVid updates min, max, sum and the under-3000 ms skip
            // count. Only 5 ad events are later exported.
            qadFeedSceneDesc.channelStatus.adLastPlayEventList.offerByVid(curPlayEvent, playEvent1 -> {
                //广告的播放时长
                long playDuration = playEvent1.getPlayDurationMS();
                //最小播放时长
                qadFeedSceneDesc.channelStatus.adPlayTimeMin = Math.min(playDuration, qadFeedSceneDesc.channelStatus.adPlayTimeMin);
                //最大播放时长
                qadFeedSceneDesc.channelStatus.adPlayTimeMax = Math.max(playDuration, qadFeedSceneDesc.channelStatus.adPlayTimeMax);
                //总播放时长
                qadFeedSceneDesc.channelStatus.adPlayTimeSum += playDuration;
                //广告3s跳过次数
                if (playDuration < 3000) {
                    qadFeedSceneDesc.channelStatus.ad3sSkipCount++;
                }
                return null;
            });
        } else {
            // A content completion with no matching start event is ignored.
            QAdPortraitPlayEvent startEvent = findStartEvent(curPlayEvent, qadFeedSceneDesc);
            if (startEvent == null) {
                return;
            }
            // The start event is removed before the duration check, so a non-positive duration
            // still clears the pending start.
            qadFeedSceneDesc.channelStatus.contentEventList.remove(startEvent);
            // For example, a start at 10000 and an end at 12000 give 2000 ms, which also counts as
            // a 3-second skip.
            long realPlayTime = curPlayEvent.getPlayDurationMS() - startEvent.getPlayDurationMS();
            QAdLog.d(TAG, "content playEnd vid:" + curPlayEvent.getVid() + ", start point:" +
                    startEvent.getPlayDurationMS() + ", end point:" + curPlayEvent.getPlayDurationMS() +
                    ", realPlayTime:" + realPlayTime);
            if (realPlayTime <= 0) {
                QAdLog.d(TAG, "content realPlayTime <=0");
                return;
            }
            curPlayEvent.setPlayDurationMS(realPlayTime);
            qadFeedSceneDesc.channelStatus.contentLastPlayEventList.offerByVid(curPlayEvent, playEvent1 -> {
                //视频的播放时长
                long playDuration = playEvent1.getPlayDurationMS();
                //最小播放时长
                qadFeedSceneDesc.channelStatus.contentPlayTimeMin = Math.min(playDuration, qadFeedSceneDesc.channelStatus.contentPlayTimeMin);
                //最大播放时长
                qadFeedSceneDesc.channelStatus.contentPlayTimeMax = Math.max(playDuration, qadFeedSceneDesc.channelStatus.contentPlayTimeMax);
                //总播放时长
                qadFeedSceneDesc.channelStatus.contentPlayTimeSum += playDuration;
                //视频3s跳过次数
                if (playDuration < 3000) {
                    qadFeedSceneDesc.channelStatus.content3sSkipCount++;
                }
                return null;
            });

        }
    }

    /**
     * Ads store one start position per channel, so a later ad start overwrites an earlier one.
     * Content starts are queued by vid until their completion arrives.
     */
    public void notifyPlayStart(String channelId, QAdPortraitPlayEvent playEvent) {
        if (TextUtils.isEmpty(channelId) || playEvent == null) {
            return;
        }
        QAdFeedSceneDesc qadFeedSceneDesc = this.getQAdFeedSceneDesc(channelId);
        if (playEvent.isAdOrder()) {
            qadFeedSceneDesc.channelStatus.adStartTime = playEvent.getPlayDurationMS();
        } else {
            QAdPortraitPlayEvent event = this.findStartEvent(playEvent, qadFeedSceneDesc);
            if (event != null) { // previous play of this vid has not completed yet, complete it first
                // Closes the pending play using this new event's position as its end point, then
                // queues the new start.
                notifyPlayCompletion(channelId, playEvent);
            }
            qadFeedSceneDesc.channelStatus.contentEventList.add(playEvent);
            qadFeedSceneDesc.channelStatus.contentCurVid = playEvent.getVid();
            QAdLog.d(TAG, "content playStart vid:" + playEvent.getVid() + ", start point:" + playEvent.getPlayDurationMS());
        }
    }

    /**
     * Counts every block in the response. BLOCK_TYPE_AD_FEED_INFO blocks count as ads and every
     * other type counts as content. Sections without a block list are skipped. The totals add to
     * the channel's running counts.
     */
    public void notifyResponseInfo(String channelId, List<com.tencent.qqlive.protocol.pb.Module> moduleList) {
        if (TextUtils.isEmpty(channelId) || moduleList == null) {
            return;
        }
        int adCount = 0;
        int contentCount = 0;
        final QAdFeedSceneDesc qadFeedSceneDesc = this.getQAdFeedSceneDesc(channelId);
        for (com.tencent.qqlive.protocol.pb.Module module : moduleList) {
            for (Section section : module.sections) {
                if (section.block_list == null) {
                    continue;
                }
                for (Block block : section.block_list.blocks) {
                    if (block.block_type == BlockType.BLOCK_TYPE_AD_FEED_INFO) {
                        adCount++;
                    } else {
                        contentCount++;
                    }
                }
            }
        }
        qadFeedSceneDesc.channelStatus.adCount += adCount;
        qadFeedSceneDesc.channelStatus.contentCount += contentCount;
    }

    /**
     * The holder class is initialized on first access, so the singleton is created lazily and only
     * once by the class loader.
     */
    public static class Inner {
        public static final QAdDataPortraitManager INSTANCE = new QAdDataPortraitManager();

        private Inner() {}
    }
}
