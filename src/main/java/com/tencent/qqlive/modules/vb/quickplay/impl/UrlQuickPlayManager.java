/*
 * Public entry point for the quick-play feature. init must run first: it wires the logger,
 * application, config, ABS and alarm callbacks into static helpers and registers a page handler.
 * Instance methods forward definition, login, player-init, network and vid-list events to the
 * QuickPlayDataHandler singleton, each doing nothing while the feature switch is off;
 * getQuickPlayResult reads cached results by marker without that check.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import com.tencent.qqlive.modules.vb.quickplay.QuickPlayCallbackConfig;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.export.UrlQuickPlayResult;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayAlarmHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayCacheUtils;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigDataHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayUtils;

import java.util.List;

/**
 * Description: 主要的类
 */
public class UrlQuickPlayManager {

    /**
     * 首次使用需要做各种初始化及获取实验信息
     *
     * @param config 回调配置信息
     */
    public static void init(QuickPlayCallbackConfig config) {
        // config must be non-null, as its fields are read directly.
        QuickPlayLogHelper.setQQLiveLog(config.mLog);
        QuickPlayConfigHelper.setApplication(config.mApplication);
        QuickPlayConfigHelper.setQuickPlayConfigCallback(config.mPlayConfigCallback);

        QuickPlayConfigDataHelper.parseNetConfig(config.mAbsConfigCallback);
        QuickPlayAlarmHelper.setQuickPlayAlarmCallback(config.mAlarmCallback);
        // Each init call registers another handler, while findHandler keeps returning the first
        // one.
        QuickPlayBusinessHandlerProvider.registerHandler(new QuickPlayPageBusinessHandler(config.mPageBusinessCallback));
    }

    /**
     * Returns null when nothing of that type is registered, for example before init.
     */
    public static <T>T findQuickPlayBusinessHandler(Class<T> handlerClass) {
        return QuickPlayBusinessHandlerProvider.findHandler(handlerClass);
    }

    public static UrlQuickPlayManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 当pbDispatch返回时，如果有其他格式的对象也缓存了vid，例如信息流，可主动调用该方法回填数据
     *
     * @param vidList 需要主动设置的vid
     */
    public void addVidList(List<String> vidList) {
        if (!canUseUrlQuickPlay()) {
            return;
        }
        QuickPlayDataHandler.getInstance().addVidList(vidList);
    }

    /**
     * 调用其他api时需要，true为使用了新方案
     *
     * @return true为使用了新方案
     */
    public boolean canUseUrlQuickPlay() {
        return QuickPlayConfigDataHelper.isEnable();
    }

    /**
     * 用户通过marker拿起播信息
     *
     * @param marker 业务请求时传递的marker，用以获取已经请求结果
     * @return 业务结果对象 {@link UrlQuickPlayResult }
     */
    public UrlQuickPlayResult getQuickPlayResult(String marker) {
        // Not gated by canUseUrlQuickPlay; lookup is delegated to QuickPlayCacheUtils.getCache.
        return QuickPlayCacheUtils.getCache(marker);
    }

    /**
     * 主动更新当前的清晰度
     *
     * @param definition 清晰度
     * @return 是否需要重新拉新方案信息
     */
    public boolean onDefinitionChange(String definition) {
        // Returns true whenever the switch is on, even if the definition matches the current one;
        // each call replaces the video key and triggers a refresh.
        if (!canUseUrlQuickPlay()) {
            return false;
        }
        QuickPlayDataHandler.getInstance().onVideoStatusChange(new QuickPlayVideoCacheKey(definition));
        return true;
    }

    /**
     * 登录状态变化通知，需要监听登录、登出、Toa登录完成 状态
     *
     * @param loginStatusType 登录状态
     * @return 是否需要重新拉取新方案信息
     */
    public boolean onLoginStatusChanged(String loginStatusType) {
        // true only means the event was forwarded; the handler acts only on its logout and
        // login-finish statuses.
        if (!canUseUrlQuickPlay()) {
            return false;
        }
        QuickPlayDataHandler.getInstance().onLoginStatusChanged(loginStatusType);
        return true;
    }

    /**
     * 播放器初始化完成后通知需要
     */
    public void onPlayerInitFinish() {
        if (!canUseUrlQuickPlay()) {
            return;
        }
        QuickPlayDataHandler.getInstance().onPlayInitFinish();
    }

    /**
     * 网络状态变化通知需要
     *
     * @param netStatus   int netStatus
     */
    public void onStatusChanged(int status, int netStatus, int danmakuPostStatus, int danmakuFilterStatus) {
        if (!canUseUrlQuickPlay()) {
            return;
        }
        QuickPlayLogHelper.log("netStatus:" + netStatus);
        // Only net codes 2 and 3 trigger a refresh; netStatus 1, for example, returns after
        // logging. The new key comes from QuickPlayUtils.getNetCacheKey, not from the passed code.
        int netStatus2G3G = 2;
        int netStatus4G = 3;
        if (netStatus == netStatus2G3G || netStatus == netStatus4G) { //切换到2,3,4G网络需要重新拉取新方案信息
            QuickPlayDataHandler.getInstance().onNetStatusChange(QuickPlayUtils.getNetCacheKey());
        }
    }

    /**
     * 主动更新VidList，需要重新请求后端刷新缓存
     *
     * @param vidListParam array of vid,不为空时不建议使用
     */
    public void requestByVidList(List<String> vidListParam) {
        if (!canUseUrlQuickPlay()) {
            return;
        }
        // Forwards the list as given; the handler filters it against the current cache before
        // requesting and does not add these vids to its queue.
        QuickPlayDataHandler.getInstance().requestByVidList(vidListParam);
    }

    /**
     * INSTANCE is created once, on the first getInstance call.
     */
    public static class Holder {
        private static final UrlQuickPlayManager INSTANCE = new UrlQuickPlayManager();

        private Holder() {
        }
    }
}
