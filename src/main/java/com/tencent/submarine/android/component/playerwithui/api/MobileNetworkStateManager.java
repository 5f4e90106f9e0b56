/*
 * Tracks which mobile-data playback prompt applies and picks the tip to show when the player
 * starts on cellular. A single shared instance recomputes a MobileNetworkState whenever
 * connectivity, the free-flow carrier state or the mobile-playback setting changes. It notifies
 * registered consumers only when the new state differs from the cached one. checkToShowToast reads
 * that cached state through the three needShow checks to choose a carrier tip view, a counted
 * setting tip or a plain text tip. init must run first, because it inflates the carrier views.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessAction;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;
import com.tencent.submarine.configurator.ConfigHelper;

public class MobileNetworkStateManager {

    /**
     * 当前移动网络所处于的状态
     */
    public enum MobileNetworkState {
        // 未开启流量自动播放，需确认
        STATE_CONFIRM,
        // 非移动网络
        STATE_FREE,
        // 纯提示toast
        STATE_TOAST,
        // 提示 + 有非移动网络tips可以进入设置去关闭
        STATE_TOAST_SETTING,
        // 提示 + 有非移动网络tips可以进入设置去关闭 + 当前权益不免流
        STATE_TOAST_SETTING_CARRIER,
    }

    public static final int MAX_ASYNC_INFLATE_CACHE = 1;

    public static final String USING_MOBILE_NETWORK ="使用流量自动播放中";
    public static final int CARRIER_CLOSE_LAYOUT = R.layout.mobile_open_carrier_close;
    public static final int CARRIER_OPEN_LAYOUT = R.layout.mobile_open_carrier_open;

    private static final String TAG = "MobileNetworkStateManager";
    private static final String REPORT_KEY_FREE_TOAST = "free_toast";


    /** 一初始化就检查一次 */
    private MobileNetworkState mobileNetworkState;

    /**
     * Limit, read from tab config, on how many times the setting tip may be shown. The stored show
     * count is compared with it using <, so with a value of 0 a count of 0 already fails the
     * check.
     */
    private int maxSettingCount;

    private Context applicationContext;
    private View carrierCloseView;
    private View carrierOpenView;

    /**
     * One gate shared by both carrier tip views. It is cleared after either view is shown, and set
     * again on connect, on a connectivity change, or when free flow is lost, so each of those
     * events allows one more carrier tip.
     */
    private boolean canShowCarrierToast = true;

    /**
     * Every connectivity callback recomputes the state; only disconnect leaves canShowCarrierToast
     * as it is.
     */
    private final NetworkMonitor.ConnectivityChangeListener networkListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onDisconnected(APN apn) {
            onMobileNetworkStateCheck();
        }

        @Override
        public void onConnected(APN apn) {
            canShowCarrierToast = true;
            onMobileNetworkStateCheck();
        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn) {
            canShowCarrierToast = true;
            onMobileNetworkStateCheck();
        }
    };


    private final FreeFlowController.IFreeFlowChangeListener iFreeFlowChangeListener = new FreeFlowController.IFreeFlowChangeListener() {
        @Override
        public void onFreeFlowChanged(UserPhoneInfo userPhoneInfo, boolean shouldFreeFlow) {
            // Every change forces a recheck through HandlerUtils.post, and only losing free flow
            // resets the carrier tip; the public report param is updated on every change.
            HandlerUtils.post(() -> {
                if (!shouldFreeFlow) {
                    canShowCarrierToast = true;
                }
                onMobileNetworkStateCheck();
            });
            VideoReport.setPublicParam("unicom_free", getUnicomFreeValue(userPhoneInfo));
        }
    };


    /**
     * Value for the unicom_free report param: "2" only when the user info says free flow applies
     * and the carrier switch is on, otherwise "-1", including for null info.
     */
    public static String getUnicomFreeValue(UserPhoneInfo userPhoneInfo) {
        if (userPhoneInfo == null) {
            return "-1";
        }
        // 当前开通了可用卡并且命中了免流开关
        return userPhoneInfo.isShouldFreeFlow() && CarrierUtils.getCarrierSwitch() ? "2" : "-1";
    }

    private ListenerMgr<Consumer<MobileNetworkState>> listenerMgr;

    /**
     * Holder idiom: INSTANCE is created when the JVM first initializes this class, which happens
     * on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final MobileNetworkStateManager INSTANCE = new MobileNetworkStateManager();

        private InstanceHolder() {
        }
    }

    public static MobileNetworkStateManager getInstance() {
        return MobileNetworkStateManager.InstanceHolder.INSTANCE;
    }

    /**
     * maxSettingCount is read before initMobileState, because the first generateMobileNetworkState
     * call compares the stored setting-tip count against it. initMobileState also calls
     * LiveData.observeForever, which must run on the main thread, so the instance must first be
     * created there.
     */
    public MobileNetworkStateManager() {
        listenerMgr = new ListenerMgr<>();
        maxSettingCount = TabManagerHelper.getConfigInt("mobile_network_tips_setting_counts");
        initMobileState();
        QQLiveLog.i(TAG, "maxSettingCounts = " + maxSettingCount);

    }

    /**
     * The free-flow listener is registered on every call, before the guard. Only the context
     * capture and view inflation are skipped once applicationContext is set.
     */
    public void init(@NonNull Context context) {
        FreeFlowController.getInstance().register(iFreeFlowChangeListener);
        if (applicationContext != null) {
            return;
        }
        applicationContext = context.getApplicationContext();
        carrierCloseView = AsyncInflateManager.getInstance().getInflatedView(applicationContext, CARRIER_CLOSE_LAYOUT, null, null);
        carrierOpenView = AsyncInflateManager.getInstance().getInflatedView(applicationContext, CARRIER_OPEN_LAYOUT, null, null);

        // The button on the carrier-closed view reports a free_toast click and opens the free-flow
        // service item in the personal center settings, wrapped in the collector's before and
        // after click hooks.
        carrierCloseView.findViewById(R.id.want_to_free_flow).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            VideoReportUtils.manualReportEvent(false, carrierCloseView, REPORT_KEY_FREE_TOAST, null);
            ProxyContainer.get(IBusinessAction.class).toPersonalCenterSettingSpecifyItem("联通王卡免流服务");
            EventCollector.getInstance().onViewClicked(v);
        });

    }

    public void register(Consumer<MobileNetworkState> listener) {
        listenerMgr.register(listener);
    }


    public void unRegister(Consumer<MobileNetworkState> listener) {
        listenerMgr.unregister(listener);
    }


    /**
     * Stores the starting state directly without notifying, then subscribes to network and setting
     * changes so later updates go through onMobileNetworkStateCheck.
     */
    private void initMobileState() {
        mobileNetworkState = generateMobileNetworkState();
        QQLiveLog.i(TAG, "initMobileState mobileNetworkState: " + mobileNetworkState);
        initNetworkListener();
        initSettingListener();
    }

    private void initNetworkListener() {
        NetworkMonitor.getInstance().register(networkListener);
    }

    /**
     * The emitted value is ignored; the setting is reread inside generateMobileNetworkState.
     */
    private void initSettingListener() {
        ConfigHelper.getInstance().getSettingsConfig().getLiveDataMobileNetworkPlay().observeForever((v) -> {
            onMobileNetworkStateCheck();
        });
    }


    private void onMobileNetworkStateCheck() {
        MobileNetworkState curMobileNetworkState = generateMobileNetworkState();
        // Listeners fire only on a real change. For example, two connectivity events that both
        // yield STATE_FREE notify nobody the second time.
        if (curMobileNetworkState != mobileNetworkState) {
            mobileNetworkState = curMobileNetworkState;
            QQLiveLog.i(TAG, "onMobileNetworkStateCheck mobileNetworkState: " + mobileNetworkState);
            listenerMgr.startNotify(action -> action.accept(mobileNetworkState));
        }
    }


    /**
     * 根据当前条件 生成 {@link MobileNetworkState}
     *
     * @return {@link MobileNetworkState}
     */
    @NonNull
    private MobileNetworkState generateMobileNetworkState() {
        // 不是 Mobile 网络 那么肯定无需提示
        if (!NetworkUtil.isMobileNetwork(applicationContext)) {
            return MobileNetworkState.STATE_FREE;
        }
        // 开流量开关
        if (!ConfigHelper.getInstance().getSettingsConfig().getDataPlayBool()) {
            return MobileNetworkState.STATE_CONFIRM;
        }

        // 以下 是 移动网络 开流量开关 下的 判断
        if (CarrierUtils.getCarrierSwitch()) {
            // 免流服务开启
            if (!FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow()) {
                // 当权益不免流的时候 才显示 免流toast
                return MobileNetworkState.STATE_TOAST_SETTING_CARRIER;
            }
            return MobileNetworkState.STATE_TOAST;
        } else {
            // 免流服务没有开启：设置类toast展示次数未达上限时显示设置类toast，否则显示纯toast
            if (ConfigHelper.getInstance().getSettingsConfig().getShowToastSettingCount() < maxSettingCount) {
                // Example: with maxSettingCount 3, a stored count of 2 gives STATE_TOAST_SETTING;
                // once the count reaches 3, the code below returns STATE_TOAST.
                return MobileNetworkState.STATE_TOAST_SETTING;
            }
            MobileNetworkState mobileNetworkState1 = MobileNetworkState.STATE_TOAST;
            QQLiveLog.i(TAG, "generateMobileNetworkState: last " + mobileNetworkState1);
            return mobileNetworkState1;
        }
    }



    /**
     * 尝试显示 Toast 提示
     * 顺序
     * 1: 移动网络 免流 toast
     * 2: 移动网络设置类型 toast
     * 3: 移动网络 纯toast
     */
    public void checkToShowToast(@NonNull RichPlayer player) {
        // When the player declines, no state, count or carrier gate changes.
        if (!player.needShowToast()) {
            return;
        }

        // The branches are exclusive and tried in this order. If several needShow checks are true,
        // the carrier check wins over the setting check, and the setting check wins over the plain
        // one.
        if (needShowSettingCarrierToast()) {
            // In the carrier state, the closed view appears only while the switch is on and the
            // gate is open; otherwise nothing is shown and the later branches are not tried.
            if (CarrierUtils.getCarrierSwitch() && canShowCarrierToast) {
                player.showTipView(carrierCloseView);
                VideoReportUtils.manualReportEvent(true, carrierCloseView, REPORT_KEY_FREE_TOAST, null);
                canShowCarrierToast = false;
                QQLiveLog.i(TAG, "checkToShowToast ShowSettingCarrierToast: " + mobileNetworkState);
            }
        } else if (needShowSettingToast()) {
            // 记录设置类toast的展示次数
            int showToastSettingCount = ConfigHelper.getInstance().getSettingsConfig().getShowToastSettingCount();
            // The tip is counted before it is shown, then the cached state is recomputed without
            // notifying listeners. With maxSettingCount 3 and the carrier switch off, a count of 2
            // becomes 3 and the state becomes STATE_TOAST, so the next call takes the plain-tip
            // branch.
            ConfigHelper.getInstance().getSettingsConfig().putShowToastSettingCount(showToastSettingCount + 1);
            mobileNetworkState = generateMobileNetworkState();
            player.showTips(USING_MOBILE_NETWORK);
            QQLiveLog.i(TAG, "checkToShowToast needShowSettingToast: " + mobileNetworkState + ",showNetworkToastCount: " + showToastSettingCount);
        } else if (needShowPureToast()) {
            // 是否是王卡用户
            if (isJalmeRexCarrier()) {
                // Free-flow users get the carrier-open view once per gate reset; further calls
                // show nothing until the gate reopens, while other users get the text tip on every
                // call.
                if (canShowCarrierToast) {
                    player.showTipView(carrierOpenView);
                    canShowCarrierToast = false;
                    QQLiveLog.i(TAG, "checkToShowToast carrierOpenView");
                }
            } else {
                player.showTips(USING_MOBILE_NETWORK);
                QQLiveLog.i(TAG, "checkToShowToast USING_MOBILE_NETWORK");
            }
        }
    }


    /**
     * 是否是 王卡 可用用户 免流
     */
    public boolean isJalmeRexCarrier() {
        if (!CarrierUtils.getCarrierSwitch()) {
            return false;
        }
        return FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow();
    }

    public MobileNetworkState getMobileNetworkState() {
        return mobileNetworkState;
    }


    /**
     * 纯提示toast
     */
    public boolean needShowPureToast() {
        // Each needShow check accepts its own state outright and splits STATE_CONFIRM by other
        // conditions. Here, in STATE_CONFIRM, a switched-on carrier returns the free-flow flag,
        // and a switched-off one returns whether the count has reached maxSettingCount.
        if (mobileNetworkState == MobileNetworkState.STATE_CONFIRM) {
            if (CarrierUtils.getCarrierSwitch()) {
                return FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow();
            }
            int showToastSettingCount = ConfigHelper.getInstance().getSettingsConfig().getShowToastSettingCount();
            QQLiveLog.i(TAG, "needShowPureToast: " + mobileNetworkState + ",maxSettingCount:" + maxSettingCount + ",ShowToastSettingCount:" + showToastSettingCount);
            return showToastSettingCount >= maxSettingCount;
        } else if (mobileNetworkState == MobileNetworkState.STATE_TOAST) {
            return true;
        }
        return false;
    }

    /**
     * 提示 + 有非移动网络tips可以进入设置去关闭
     */
    public boolean needShowSettingToast() {
        // In STATE_CONFIRM, this is true while the count is below maxSettingCount whatever the
        // carrier switch says. It can therefore be true together with needShowPureToast when the
        // switch is on and free flow applies.
        if (mobileNetworkState == MobileNetworkState.STATE_CONFIRM) {
            return ConfigHelper.getInstance().getSettingsConfig().getShowToastSettingCount() < maxSettingCount;
        } else if (mobileNetworkState == MobileNetworkState.STATE_TOAST_SETTING) {
            return true;
        }
        return false;
    }

    /**
     * 提示 + 未免流时引导开通免流服务
     */
    public boolean needShowSettingCarrierToast() {
        // In STATE_CONFIRM, this is true only when the carrier switch is on and free flow does not
        // apply, the opposite of the pure check's switched-on case.
        if (mobileNetworkState == MobileNetworkState.STATE_CONFIRM) {
            if (!CarrierUtils.getCarrierSwitch()) {
                return false;
            }
            return !FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow();
        } else if (mobileNetworkState == MobileNetworkState.STATE_TOAST_SETTING_CARRIER) {
            return true;
        }
        return false;
    }
}
