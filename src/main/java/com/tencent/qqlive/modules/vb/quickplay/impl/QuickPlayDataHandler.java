/*
 * Keeps a bounded, oldest-first queue of vids and a cache of fetched video info keyed by network
 * and video status, kept fresh from the backend. Status changes, qualifying login changes, player
 * init and alarm expiry call refresh, which cancels the pending alarm and re-requests the queued
 * vids under the current keys. Results arrive through onTVKLoadFinish or, from page responses,
 * handlePageExtraTVKResponse; both go through handleTVKVInfoList, which queues the vids, stores
 * the info and schedules the next alarm from the earliest expiry. One shared instance lives in
 * Holder.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.tencent.qqlive.modules.vb.quickplay.cache.IQuickPlayCache;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayCacheImpl;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayLruCache;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.model.ITVKLoadFinishListener;
import com.tencent.qqlive.modules.vb.quickplay.model.QuickPlayRequestHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayAlarmHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayCacheUtils;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigDataHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayUtils;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.Collection;
import java.util.List;

/**
 * Description: 代理类，处理实际业务
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class QuickPlayDataHandler implements IAlarmTimeReachListener, IPlayStatusChangeListener, ITVKLoadFinishListener {

    /**
     * Capacity is read from config once when the singleton is built; a vid already present keeps
     * its original position, so re-adding it does not protect it from eviction.
     */
    private final LimitedLinkedQueue<String> mVidList = new LimitedLinkedQueue<>(QuickPlayConfigDataHelper.getQuickPlayCacheSize());//vid顺序队列，由旧到新
    private final IQuickPlayCache mQuickPlayCache = new QuickPlayCacheImpl();//缓存器
    /**
     * Both current keys start from QuickPlayUtils snapshots and change only in onVideoStatusChange
     * and onNetStatusChange; getCache, startAlarm and requestByVidList all read them.
     */
    private QuickPlayVideoCacheKey mCurrQuickPlayVideoCacheKey = QuickPlayUtils.getVideoCacheKey();//当前清晰度和播放能力
    private QuickPlayNetCacheKey mCurrQuickPlayNetCacheKey = QuickPlayUtils.getNetCacheKey();//当前网络状态
    private final QuickPlayRequestHelper mQuickPlayRequestHelper = new QuickPlayRequestHelper();//请求
    /**
     * Created lazily by getQuickPlayAlarmHelper, which passes this handler in.
     */
    private QuickPlayAlarmHelper mQuickPlayAlarmHelper;

    public static QuickPlayDataHandler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Queues each response vid not yet present; null entries and empty vids are skipped, so five
     * entries with one duplicate and one null add at most three.
     */
    private void addVideoList(List<TVKPlayRspVideoInfo> tvkPlayRspVideoInfoList) {
        parseVidList(tvkPlayRspVideoInfoList, new Utils.Visitor<TVKPlayRspVideoInfo>() {
            @Override
            public void visit(TVKPlayRspVideoInfo tvkPlayRspVideoInfo) {
                if (tvkPlayRspVideoInfo == null || TextUtils.isEmpty(tvkPlayRspVideoInfo.vid)) {
                    return;
                }
                if (!mVidList.contains(tvkPlayRspVideoInfo.vid)) {
                    mVidList.add(tvkPlayRspVideoInfo.vid);
                }
            }
        });
    }

    private QuickPlayLruCache getCurrVideoStatusCache() {
        return mQuickPlayCache.getVideoCache(mCurrQuickPlayNetCacheKey, mCurrQuickPlayVideoCacheKey);
    }

    private QuickPlayAlarmHelper getQuickPlayAlarmHelper() {
        if (mQuickPlayAlarmHelper == null) {
            mQuickPlayAlarmHelper = new QuickPlayAlarmHelper(this);
        }
        return mQuickPlayAlarmHelper;
    }

    /**
     * Stores results under the keys the request was made with, which can differ from the current
     * ones if status changed meanwhile; the alarm, however, is timed from the cache for the
     * current keys.
     */
    private synchronized void handleTVKVInfoList(QuickPlayNetCacheKey quickPlayNetCacheKey, QuickPlayVideoCacheKey quickPlayVideoCacheKey, List<TVKPlayRspVideoInfo> tvkPlayRspVideoInfos) {
        addVideoList(tvkPlayRspVideoInfos);
        mQuickPlayCache.addCache(quickPlayNetCacheKey, quickPlayVideoCacheKey, tvkPlayRspVideoInfos);
        QuickPlayLogHelper.log("handleTVKVInfoList::netCacheKey:" + quickPlayNetCacheKey + " videoCacheKey:" + quickPlayVideoCacheKey);
        startAlarm();
    }

    private <T>void parseVidList(List<T> tvkPlayRspVideoInfoList, Utils.Visitor<T> visitor) {
        if (Utils.isEmpty(tvkPlayRspVideoInfoList)) {
            return;
        }
        for (T playRspVideoInfo : tvkPlayRspVideoInfoList) {
            visitor.visit(playRspVideoInfo);
        }
    }

    /**
     * Stopping first drops any scheduled alarm; a new one is set only once results come back and
     * handleTVKVInfoList runs startAlarm.
     */
    private synchronized void refresh() {
        getQuickPlayAlarmHelper().stopAlarm();
        requestByVidList(mVidList);
    }

    /**
     * A result of -1 schedules nothing, and the cycle resumes only on the next status change,
     * login change or player init.
     */
    private void startAlarm() {
        long nextRefreshTime = QuickPlayCacheUtils.getMinExpireTime(getCurrVideoStatusCache());
        if (nextRefreshTime != -1) {//如果缓存无效，等待唤醒重置
            getQuickPlayAlarmHelper().startAlarm(nextRefreshTime);
        }
    }

    /**
     * Only queues vids for later refreshes and sends no request; null or empty lists, empty vids
     * and duplicates are ignored.
     */
    public void addVidList(List<String> vidList) {
        if (vidList == null || vidList.isEmpty()) {
            return;
        }
        for (String vid : vidList) {
            if (!TextUtils.isEmpty(vid) && !mVidList.contains(vid)) {
                mVidList.add(vid);
            }
        }
    }

    public TVKPlayRspVideoInfo getCache(String vid) {
        return mQuickPlayCache.getTVKVInfo(mCurrQuickPlayNetCacheKey, mCurrQuickPlayVideoCacheKey, vid);
    }

    /**
     * Does nothing while the feature switch is off; page responses carry no keys of their own, so
     * the current ones are used.
     */
    public void handlePageExtraTVKResponse(List<TVKPlayRspVideoInfo> tvkPlayRspVideoInfoList) {
        if (!QuickPlayConfigDataHelper.isEnable()) {
            return;
        }
        handleTVKVInfoList(mCurrQuickPlayNetCacheKey, mCurrQuickPlayVideoCacheKey, tvkPlayRspVideoInfoList);
    }

    @Override
    public void onAlarmTimeReach() {
        QuickPlayLogHelper.log("onAlarmTimeReach::mCurrNetStatus:" + mCurrQuickPlayNetCacheKey + " mCurrVideoStatus:" + mCurrQuickPlayVideoCacheKey);
        refresh();
    }

    @Override
    public void onLoginStatusChanged(String loginStatus) {
        // Only these two exact strings clear the cache and refresh; any other status is ignored.
        if ("status_logout".equals(loginStatus) || "status_login_finish".equals(loginStatus)) {//登出和登录都需要重置数据及请求结果
            mQuickPlayCache.clearCache();
            refresh();
        }
    }

    @Override
    public void onNetStatusChange(QuickPlayNetCacheKey netStatus) {
        mCurrQuickPlayNetCacheKey = netStatus;
        // An empty network name drops cached info for every key before refreshing; a null key
        // skips the clear but still becomes current.
        if (netStatus != null && TextUtils.isEmpty(netStatus.getNetName())) {
            mQuickPlayCache.clearCache();
        }
        QuickPlayLogHelper.log("onNetStatusChange::mCurrNetStatus:" + mCurrQuickPlayNetCacheKey + " mCurrVideoStatus:" + mCurrQuickPlayVideoCacheKey);
        refresh();
    }

    @Override
    public void onPlayInitFinish() {
        QuickPlayLogHelper.log("handleTVKVInfoList::onPlayInitFinish");
        refresh();
    }

    @Override
    public void onTVKLoadFinish(QuickPlayNetCacheKey quickPlayNetCacheKey, QuickPlayVideoCacheKey quickPlayVideoCacheKey, List<TVKPlayRspVideoInfo> tvkPlayRspVideoInfoList) {
        handleTVKVInfoList(quickPlayNetCacheKey, quickPlayVideoCacheKey, tvkPlayRspVideoInfoList);
    }

    @Override
    public void onVideoStatusChange(QuickPlayVideoCacheKey videoStatus) {
        // Assigned as given, so the refresh and later lookups use the cache under the new
        // definition key.
        mCurrQuickPlayVideoCacheKey = videoStatus;
        QuickPlayLogHelper.log("onVideoStatusChange::mCurrNetStatus:" + mCurrQuickPlayNetCacheKey + " mCurrVideoStatus:" + mCurrQuickPlayVideoCacheKey);
        refresh();
    }

    /**
     * The vids are first narrowed by getRefreshVidList against the cache for the current keys;
     * this handler is passed as the listener for the loaded results.
     */
    public synchronized void requestByVidList(Collection<String> vidListParam) {
        List<String> needRequestVidList = QuickPlayCacheUtils.getRefreshVidList(getCurrVideoStatusCache(), vidListParam);
        mQuickPlayRequestHelper.request(mCurrQuickPlayNetCacheKey, mCurrQuickPlayVideoCacheKey, needRequestVidList, this);
    }

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call.
     */
    public static class Holder {
        private static final QuickPlayDataHandler INSTANCE = new QuickPlayDataHandler();

        private Holder() {
        }
    }
}
