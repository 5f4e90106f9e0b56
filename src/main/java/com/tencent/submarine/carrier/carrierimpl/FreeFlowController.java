/*
 * Singleton listener on the carrier SDK that turns each order-check result into free-flow state.
 * On a change or a network change it either fills its single UserPhoneInfo or resets it. It then
 * stores the info in the KV entry through CarrierUtils and hands the URL parameters to the player
 * SDK while currentFlag is TVK_FLAG. Finally it notifies registered listeners with the info and
 * whether it matched the stored value. On Wi-Fi the parameters are cleared, but the phone info is
 * still stored and broadcast.
 */
package com.tencent.submarine.carrier.carrierimpl;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.kvimpl.config.KVObject;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.carrier.bean.SubscriptionUtil;
import com.tencent.submarine.carrier.bean.UnicomBean;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

// 免流量业务实现
public class FreeFlowController implements IKingCardInterface.OnChangeListener {
    private static final String TAG = "FreeFlowController";
    /**
     * Persisted last-known carrier info, defaulting to an empty UserPhoneInfo. CarrierUtils reads
     * and writes it.
     */
    public static KVObject<UserPhoneInfo> KV_USER_CARRIER_INFO =
            new KVObject<>("kv_user_carrier_info", new UserPhoneInfo());
    /**
     * A single object reused across results: handleResult mutates it and passes that same object
     * to storage and to listeners.
     */
    private UserPhoneInfo userPhoneInfo;
    private static volatile FreeFlowController instance;

    private static final int TVK_FLAG = 0x0001;
    private static final int DOWNLOAD_FLAG = 0x0002;

    /**
     * Chooses who consumes the URL parameters. Only TVK_FLAG, the default, makes updateFreeFlow
     * set them on the player SDK.
     */
    private int currentFlag;

    public final ListenerMgr<IFreeFlowChangeListener> freeFlowChangeListenerListenerMgr = new ListenerMgr<>();

    /**
     * Double-checked locking on the volatile field ensures the controller is built once across
     * threads.
     */
    public static FreeFlowController getInstance() {
        if (instance == null) {
            synchronized (FreeFlowController.class) {
                if (instance == null) {
                    instance = new FreeFlowController();
                }
            }
        }
        return instance;
    }

    private FreeFlowController() {
        this.currentFlag = TVK_FLAG;
        userPhoneInfo = new UserPhoneInfo();

        // Registers itself here only if the SDK is already initialized. Otherwise
        // getJalmeRexManager returns null and no listener is added.
        IKingCardInterface jalmeRexInterface = JalmeRexManager.getInstance().getJalmeRexManager();
        if (jalmeRexInterface != null) {
            jalmeRexInterface.registerOnChangeListener(this);
        }
    }

    @Override
    public void onChanged(OrderCheckResult orderCheckResult) {
        handleResult(orderCheckResult);
    }

    @Override
    public void onNetworkChanged(OrderCheckResult orderCheckResult) {
        handleResult(orderCheckResult);
    }

    private void handleResult(OrderCheckResult orderCheckResult) {
        boolean shouldFreeFlow = SubscriptionUtil.shouldFreeFlow(orderCheckResult);
        String urlParams = "";
        if (shouldFreeFlow) {
            userPhoneInfo.setOperator(SubscriptionUtil.OPERATOR_UNICOM);
            userPhoneInfo.setPhoneNum(orderCheckResult.phoneNum);
            userPhoneInfo.setShouldFreeFlow(true);
            // A passing result is always recorded with OPERATOR_UNICOM and SUB_TYPE_BIG_JOKER,
            // whatever non-zero product value the result carried.
            userPhoneInfo.setSubType(UnicomBean.SUB_TYPE_BIG_JOKER);
            urlParams = SubscriptionUtil.getCarrierUrlParams(userPhoneInfo);
        } else {
            userPhoneInfo.reInitUserInfo();
        }
        // On Wi-Fi the player receives an empty parameter string, even though the free-flow info
        // built above is still saved and sent to listeners.
        if (NetworkUtil.isWifi()) {
            urlParams = "";
        }
        QQLiveLog.i(TAG, "urlParams: " + urlParams + ", userPhoneInfo:" + userPhoneInfo);
        updateFreeFlow(urlParams, userPhoneInfo);
    }

    private void updateFreeFlow(String urlParams, UserPhoneInfo userPhoneInfo) {
        // Storing happens before notifying so that isEqual is known: true means the info matched
        // what was already saved.
        final boolean isEqual = CarrierUtils.updateCarrierInfoToKV(userPhoneInfo);
        if (currentFlag == TVK_FLAG) {
            TVKSDKMgr.setUpc(urlParams);
        }

        freeFlowChangeListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFreeFlowChangeListener>() {
            @Override
            public void onNotify(IFreeFlowChangeListener listener) {
                listener.onFreeFlowChanged(userPhoneInfo, isEqual);
            }
        });
    }

    public void setCurrentFlag(int currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void register(IFreeFlowChangeListener listener) {
        freeFlowChangeListenerListenerMgr.register(listener);
    }

    public void unregister(IFreeFlowChangeListener listener) {
        freeFlowChangeListenerListenerMgr.unregister(listener);
    }

    public interface IFreeFlowChangeListener {
        void onFreeFlowChanged(UserPhoneInfo userPhoneInfo, boolean isEqual);
    }
}
