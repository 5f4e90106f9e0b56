/*
 * Connects web or router calls to a reward-ad manager and turns the manager's status callbacks
 * into JSON events for a listener. The router loadRewardAd reads sceneType, index and params from
 * a Bundle, takes the top activity and calls the typed loadRewardAd. That method reuses or
 * rebuilds a weakly held QAdRewardManager for the activity, builds a RewardAdLoadInfo and stores
 * the listener. The manager reports back through handleRewardCallBack, which always uses the most
 * recently stored listener and serializes reward results as RewardAdResponse JSON. Three more
 * router methods pass voucher report JSON to the commodity voucher manager.
 */
package com.tencent.business.ad.rewardad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.carousel.QAdSubmarineCommodityVoucherManager;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.protocol.pb.submarine.AdWelfareRequest;
import com.tencent.qqlive.protocol.pb.submarine.AdWelfareResponse;
import com.tencent.qqlive.protocol.pb.submarine.AdvertisingWelfareRequest;
import com.tencent.qqlive.protocol.pb.submarine.CommonAdvertisingResponse;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.rewardad.IQAdRewardMgrListener;
import com.tencent.qqlive.rewardad.controller.QAdRewardManager;
import com.tencent.qqlive.rewardad.data.business.SwitchAdInnerInfo;
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IQAdRewardProxy;
import com.tencent.submarine.routeannotation.LRouterFunction;

import java.lang.ref.WeakReference;
import java.util.Map;

public class QAdRewardProxyImpl implements IQAdRewardProxy {
    private static final String TAG = "QAdRewardProxyImpl";
    private static final String VID = "vid";
    private static final String CID = "cid";
    private static final String PROCESS = "process";
    private static final String TOTAL = "total";
    // 默认选择广告场景
    private static final RewardAdSceneType DEFAULT_LOAD_INFO = RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE;
    // toast场景
    private static final int SCENE_TOAST = 1;
    // welfare场景
    private static final int SCENE_WELFARE = 2;
    // activity场景
    private static final int SCENE_ACTIVITY = 3;
    // 提现场景
    private static final int SCENE_WITHDRAWAL = 6;
    // 提现档位场景
    private static final int SCENE_WITHDRAWAL_LEVEL = 7;
    // 大富翁 - 骰子
    private static final int SCENE_DICE = 9;
    /**
     * Held weakly, so closeRewardAd and loadRewardAd both check for a cleared reference before
     * use.
     */
    private WeakReference<QAdRewardManager> manager;
    private WeakReference<Activity> hostActivity;
    /**
     * Replaced on every typed load call, so callbacks still pending from an earlier load reach the
     * newest listener; it may be null, which makes callbacks only log.
     */
    private RewardAdListener rewardAdListener;
    /**
     * Event payload sent to the listener when the callback status is 5.
     */
    private static final String UNLOCK_RETRY_STATUS = "{\"status\":0}";

    /**
     * One instance is registered on each newly built manager, so all manager callbacks go through
     * handleRewardCallBack.
     */
    private final IQAdRewardMgrListener iqAdRewardMgrListener = this::handleRewardCallBack;

    /**
     * Example: an id with no matching enum value makes fromValue return null, so the welfare
     * default is used; the UNKNOWN value falls back the same way.
     */
    private RewardAdSceneType convertPassThroughSceneType(int sceneType) {
        RewardAdSceneType sceneTypeValue = RewardAdSceneType.fromValue(sceneType);
        return (sceneTypeValue == null || sceneTypeValue == RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN) ? DEFAULT_LOAD_INFO: sceneTypeValue;
    }

    private void handleRewardCallBack(int adPlayStatus, Object... params) {
        QQLiveLog.i(TAG,"reward callback, adPlayStatus = " + adPlayStatus);
        RewardAdListener listener = rewardAdListener;
        if (listener == null) {
            QQLiveLog.i(TAG, "rewardAdListener is null");
            return;
        }
        //激励广告关闭
        boolean isClose = adPlayStatus == 8 || adPlayStatus == 3 ;
        if (isClose) {
            listener.onAdClosed();
            QQLiveLog.i(TAG, "handleRewardCallBack, ad close, reason = " + adPlayStatus);
        }

        //激励视频播放完成，可以开始等待resp回调触发奖励
        boolean videoFinish = adPlayStatus == 2 || adPlayStatus == 3;
        if (videoFinish) {
            listener.onRequestFinish();
            QQLiveLog.i(TAG, "onRequestFinish");
        }

        //广告请求解锁失败，最后一次重试，给前端回调重试状态
        boolean isRewardRetry = adPlayStatus == 5;
        // Returns early so that no reward event follows the retry payload.
        if (isRewardRetry) {
            QQLiveLog.i(TAG, "handleRewardCallBack，, unlock failed , last try");
            listener.onEvent(UNLOCK_RETRY_STATUS);
            return;
        }

        boolean hasReward = adPlayStatus == 7 || adPlayStatus == 6;
        //广告请求授权结果
        if (hasReward) {
            // The response is expected at params[1]; a missing or non-Any value still sends a
            // status-only JSON event, so the listener is always told about statuses 6 and 7.
            if (params != null && params.length >= 2) {
                String content;
                if (params[1] instanceof Any) {
                    Any response = (Any) params[1];
                    content = unPackageResponseParams(adPlayStatus, response);
                } else {
                    content = unPackageResponseParams(adPlayStatus, null);
                    QQLiveLog.i(TAG, "params is not any object");
                }
                listener.onEvent(content);
            } else {
                listener.onEvent(unPackageResponseParams(adPlayStatus, null));
                QQLiveLog.i(TAG, "params is empty");
            }
        }
    }

    private SwitchAdInnerInfo packageInnerSwitchContentInfo(int sceneType, String params) {
        // Checks the raw front-end id through fromValue, not translateSceneType, so ids such as 1
        // or 2 are tested as enum values and not as their mapped scene types.
        if (!SwitchAdInnerInfo.Companion.isSwitchAdInnerScene(RewardAdSceneType.fromValue(sceneType))) {
            return null;
        }
        QQLiveLog.i(TAG, "packageInnerSwitchContentInfo params:" + params);
        // Missing or non-numeric process and total values become 0; cid and vid stay null when
        // absent.
        Map<String, String> paramsMap = QAdUrlUtil.getKVFromStr(params);
        if (paramsMap == null) {
            return null;
        }
        SwitchAdInnerInfo switchAdInnerInfo = new SwitchAdInnerInfo();
        switchAdInnerInfo.setCid(paramsMap.get(CID));
        switchAdInnerInfo.setVid(paramsMap.get(VID));
        switchAdInnerInfo.setProcess(StringUtils.toInt(paramsMap.get(PROCESS), 0));
        switchAdInnerInfo.setTotal(StringUtils.toInt(paramsMap.get(TOTAL), 0));
        return switchAdInnerInfo;
    }

    /**
     * toast和welfare场景使用AdvertisingWelfareRequest（index），
     * 其他场景使用AdWelfareRequest（sceneType 场景id ；params 需要额外传递的数据）
     * @param sceneType
     * @param index
     * @param params
     * @return
     */
    private Any packageRequestParams(int sceneType, int index, String params) {
        // Toast and welfare scenes send only index and ignore params; all other scenes send
        // sceneType and params and ignore index.
        if (sceneType == SCENE_TOAST || sceneType == SCENE_WELFARE) {
            return PBParseUtils.makeAny(AdvertisingWelfareRequest.class, new AdvertisingWelfareRequest(index), AdvertisingWelfareRequest.class.getName());
        }
        return PBParseUtils.makeAny(AdWelfareRequest.class, new AdWelfareRequest(sceneType, params), AdWelfareRequest.class.getName());
    }

    /**
     * 前端sceneType和submarine服务端SceneType的映射
     * @param sceneType - 前端传入sceneType类型
     * @return SceneType
     */
    private RewardAdSceneType translateSceneType(int sceneType) {
        switch (sceneType) {
            case SCENE_ACTIVITY:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_ACTIVITY;
            case SCENE_TOAST:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_SIGNIN;
            case SCENE_WELFARE:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE;
            case SCENE_WITHDRAWAL:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL;
            case SCENE_WITHDRAWAL_LEVEL:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL_WATCH_AD;
            case SCENE_DICE:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_RICH_MAN_DICE;
            default:
                // Ids without a case pass straight through as enum values, falling back to the
                // welfare scene when unknown.
                return convertPassThroughSceneType(sceneType);
        }
    }

    /**
     *
     * @param adPlayStatus
     * @param response
     * @return
     * 操作流程：
     * 1.判断请求结果
     * 2.返回对应状态的状态码
     * 3，拆包any对象，并设置结果
     * 4，封装为json对象返回给调用方
     */
    private String unPackageResponseParams (int adPlayStatus, Any response) {
        QQLiveLog.i(TAG, "unPackageResponseParams :" + adPlayStatus);
        // Only status 6 yields status 1; status 7 yields 0 but can still carry a result.
        boolean result = adPlayStatus == 6;
        RewardAdResponse rewardAdResponse = new RewardAdResponse(result ? 1 : 0);
        if( response == null || response.value == null) {
            // 没有业务数据时只返回状态码
            QQLiveLog.i(TAG, "unPackageResponseParams params is empty");
            return GsonSafe.toJson(rewardAdResponse);
        }
        // A CommonAdvertisingResponse is stored whole, while an AdWelfareResponse contributes only
        // its result field read through PBParseUtils.read; any other packed type leaves result
        // null.
        if (PBParseUtils.typeEquals(CommonAdvertisingResponse.class, response)) {
            QQLiveLog.i(TAG, "unPackageResponseParams CommonAdvertisingResponse");
            CommonAdvertisingResponse commonAdvertisingResponse = PBParseUtils.parseAnyData(CommonAdvertisingResponse.class, response);
            rewardAdResponse.setResult(commonAdvertisingResponse);
        } else if (PBParseUtils.typeEquals(AdWelfareResponse.class, response)) {
            QQLiveLog.i(TAG, "unPackageResponseParams AdWelfareResponse");
            AdWelfareResponse adWelfareResponse = PBParseUtils.parseAnyData(AdWelfareResponse.class, response);
            if (adWelfareResponse != null) {
                rewardAdResponse.setResult(PBParseUtils.read(adWelfareResponse.result));
            }
        }
        return GsonSafe.toJson(rewardAdResponse);
    }

    @Override
    public void closeRewardAd() {
        // Does nothing before the first load or after the manager has been garbage-collected.
        if (manager == null || manager.get() == null) {
            return;
        }
        manager.get().closeRewardAd();
    }

    @LRouterFunction
    public void loadRewardAd(String path, Bundle params, Context context) {
        loadRewardAd(path, params, context, null);
    }

    @LRouterFunction
    public void onCommodityVoucherClick(String path, Bundle params, Context context) {
        // Expects voucher report data as a JSON string under "params" and returns silently when it
        // is absent or does not parse.
        String paramsStr = (String) params.get("params");
        if (paramsStr == null) {
            return;
        }
        Map<String, Object> data = QAdVrReport.videoReportInfoFromJson(paramsStr);
        if (data == null) {
            return;
        }
        QAdSubmarineCommodityVoucherManager.getInstance().onCommodityVoucherClick(data, "poster", true);
    }

    @LRouterFunction
    public void onCommodityVoucherExposure(String path, Bundle params, Context context) {
        String paramsStr = (String) params.get("params");
        if (paramsStr == null) {
            return;
        }
        Map<String, Object> data = QAdVrReport.videoReportInfoFromJson(paramsStr);
        if (data == null) {
            return;
        }
        QAdSubmarineCommodityVoucherManager.getInstance().onCommodityVoucherExposure(data);
    }

    @LRouterFunction
    public void onMyCouponClick(String path, Bundle params, Context context) {
        String paramsStr = (String) params.get("params");
        // Both the report JSON and a non-empty url are needed before the mini program is opened.
        String link = (String) params.get("url");
        if (paramsStr == null || StringUtils.isEmpty(link)) {
            return;
        }
        Map<String, Object> data = QAdVrReport.videoReportInfoFromJson(paramsStr);
        if (data == null) {
            return;
        }
        QAdSubmarineCommodityVoucherManager.getInstance().openMiniProgram(data, link);
    }

    /**
     * Router方法
     * @param path
     * @param params
     * @param context
     * @param listener
     */
    @LRouterFunction
    public void loadRewardAd(String path, Bundle params, Context context, Object listener) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Uses the top stack activity and not the passed context, and stops if that activity is
        // finishing or destroyed.
        Activity topActivity = LifeCycleModule.getTopStackActivity();
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        if (params == null) {
            return;
        }
        // 步骤一：解析前端业务参数
        String sceneTypeString = params.getString("sceneType");
        String indexString = params.getString("index");
        // sceneType and index are required numeric strings; params may be null and is passed
        // through as it is.
        if (StringUtils.isEmpty(sceneTypeString) || StringUtils.isEmpty(indexString)) {
            return;
        }
        String processParams = params.getString("params");
        int sceneType;
        int index;
        try {
            sceneType = Integer.parseInt(sceneTypeString);
            index = Integer.parseInt(indexString);
        } catch (NumberFormatException e) {
            QQLiveLog.i(TAG, "loadRewardAd, sceneType or index is not a number");
            return;
        }
        // Router loads send an empty source vid and use the listener only when it is a
        // RewardAdListener.
        loadRewardAd(topActivity, sceneType, index,
                processParams, "", listener instanceof RewardAdListener ? (RewardAdListener) listener : null);
    }

    @Override
    public void loadRewardAd(@NonNull Activity activity, int sceneType, int index, String params,
            String sourceVid,  RewardAdListener listener) {
        QQLiveLog.i(TAG, "loadRewardAd, sceneType = "+ sceneType +" ，and index  = " + index + "and params =" + params);
        // 步骤二：申请激励广告信息
        if (activity == null) {
            return;
        }
        // A new manager is built on the first call, after the old one or its activity is
        // collected, or when a different activity asks; otherwise the existing manager and its
        // registration are reused.
        if (manager == null || manager.get() == null || hostActivity == null || hostActivity.get() == null || activity != hostActivity.get()) {
            hostActivity = new WeakReference<>(activity);
            manager = new WeakReference<>(new QAdRewardManager(activity));
            manager.get().setRewardAdListener(iqAdRewardMgrListener);
        }
        RewardAdLoadInfo rewardAdLoadInfo = new RewardAdLoadInfo(translateSceneType(sceneType));
        rewardAdLoadInfo.setMTransferData(packageRequestParams(sceneType, index, params));
        rewardAdLoadInfo.setMSourceVid(sourceVid);
        rewardAdLoadInfo.setMSwitchAdInnerInfo(packageInnerSwitchContentInfo(sceneType, params));
        // Set before loadRewardAd starts, so callbacks from this load find the new listener.
        rewardAdListener = listener;
        // Checked again because the weak reference may have been cleared since it was assigned.
        if (manager == null || manager.get() == null) {
            return;
        }
        manager.get().loadRewardAd(rewardAdLoadInfo);
    }
}
