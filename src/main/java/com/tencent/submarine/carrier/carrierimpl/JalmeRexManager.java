/*
 * Initializes the carrier SDK and hands out its IKingCardInterface. initTalvaRixManager must run
 * before getJalmeRexManager returns anything, and it does nothing while the carrier switch is off.
 * Otherwise it routes SDK log messages to the app log and answers the SDK's device-info requests.
 * On success it registers FreeFlowController for change events. The initialized flag is this
 * class's only state and gates every later access to the SDK.
 */
package com.tencent.submarine.carrier.carrierimpl;

import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import dualsim.common.IKingCardInterface;
import dualsim.common.PhoneInfoBridge;

import pelmelix.common.TalvaRixManager;

public class JalmeRexManager {
    private final static String TAG = "JalmeRexManager";
    private boolean initialized;

    private JalmeRexManager() {
    }

    /**
     * The holder class builds the instance when first accessed, through JVM class initialization,
     * so getInstance needs no locking.
     */
    public static class SingleInstance {
        private static final JalmeRexManager sInstance = new JalmeRexManager();

        private SingleInstance() {
        }
    }

    public static JalmeRexManager getInstance() {
        return JalmeRexManager.SingleInstance.sInstance;
    }

    /**
     * With the carrier switch off the SDK is never initialized, so initialized stays false and
     * getJalmeRexManager returns null.
     */
    public void initTalvaRixManager() {
        if (!CarrierUtils.getCarrierSwitch()) {
            QQLiveLog.i(TAG, "carrierSwitch: false");
            return;
        }
        TalvaRixManager.getInstance().setLogPrint(message -> {
            QQLiveLog.i(TAG, "logPrint: " + message);
        });
        // The return value of init becomes the initialized flag. A false result leaves
        // getJalmeRexManager returning null.
        this.initialized = TalvaRixManager.getInstance().init(BasicConfig.getContext(),
                new PhoneInfoBridge() {
                    @Override
                    public Object getInfo(String dataType) {
                        return getInfoMessage(dataType);
                    }

                    @Override
                    public void onCalledOnThread(int runType, String jsonParams) {
                        QQLiveLog.i(TAG, "dataType: " + runType + ", value: " + jsonParams);
                    }
                });

        QQLiveLog.i(TAG, "initialized: " + initialized);
        if (this.initialized) {
            TalvaRixManager.getInstance().getJalmeRexManager(BasicConfig.getContext()).
                    registerOnChangeListener(FreeFlowController.getInstance());
        }
    }

    public IKingCardInterface getJalmeRexManager() {
        if (this.initialized) {
            return TalvaRixManager.getInstance().getJalmeRexManager(BasicConfig.getContext());
        } else {
            QQLiveLog.i(TAG, "getJalmeRexManager initialized: false");
            return null;
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Answers the SDK's queries for model, brand and android_id. Any other data type yields an
     * empty string.
     */
    public String getInfoMessage(String dataType) {
        QQLiveLog.i(TAG, "getInfo: " + dataType);
        switch (dataType) {
            case "model":
                return DeviceUtil.getModel();
            case "brand":
                return DeviceUtil.getBrand();
            case "android_id":
                return DeviceUtil.getAndroidId();
        }
        return "";
    }
}
