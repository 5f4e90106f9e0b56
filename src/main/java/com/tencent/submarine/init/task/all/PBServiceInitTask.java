/*
 * Builds the PB service configuration and starts the service in the main and services processes,
 * on the main looper at AttachBase. The static IVBPBConfig supplies ids and extra request headers.
 * generateVBPBInitConfig pairs it with a tab config that forwards lookups to TabManagerHelper, a
 * NetworkReport and a VBPBAutoRetry, and execute passes the built config to
 * VBPBServiceInitTask.init.
 */
package com.tencent.submarine.init.task.all;

import android.text.TextUtils;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBConfig;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBTabConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBDefaultConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.network.pb.VBPBAutoRetry;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.report.qimei.QimeiHelper;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.turingd.TuringDIDManager;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;
import com.tencent.submarine.network.NetworkReport;
import com.tencent.submarine.network.TransportServiceTabConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * PB初始化，在主进程与service进程中执行
 */
public class PBServiceInitTask extends InitTask {

    /**
     * One static instance serves every config built by generateVBPBInitConfig. Its getters read
     * their sources on each call, creating a new BusinessConfigImpl every time, so the PB layer
     * sees current values rather than ones cached at startup.
     */
    private static final IVBPBConfig mPBConfig = new VBPBDefaultConfig() {
        @Override
        public String getOmgId() {
            return "";
        }

        @Override
        public String getGuid() {
            return new BusinessConfigImpl().getCurrentGUID();
        }

        @Override
        public String getQIMEI() {
            return new BusinessConfigImpl().getQimei36();
        }

        @Override
        public String getQQAppId() {
            return "";
        }

        @Override
        public String getWxAppId() {
            return new BusinessConfigImpl().getWXAppId();
        }

        @Override
        public int getQmfAppId() {
            return new BusinessConfigImpl().getQmfAppId();
        }

        @Override
        public byte getQmfPlatform() {
            return new BusinessConfigImpl().getQmfPlatform();
        }

        @Override
        public Map<String, String> getExtraRequestHeadMap() {
            // A new map is built per call, so the headers track the latest stored values.
            Map<String, String> map = new HashMap<>();
            String qimei36 = BusinessConfigKV.KV_QIMEI36.get();
            // Only one of QIMEI36 and QIMEI_TOKEN is sent. The stored QIMEI36 is used when
            // non-empty; otherwise the QimeiHelper token is sent, with null turned into an empty
            // string. For example, no stored value and a null token sends QIMEI_TOKEN as an empty
            // string.
            if (!TextUtils.isEmpty(qimei36)) {
                map.put("QIMEI36", qimei36);
            } else {
                String qimeiToken = QimeiHelper.getInstance().getToken();
                map.put("QIMEI_TOKEN", qimeiToken == null ? "" : qimeiToken);
            }
            // These three values go in as returned, since HashMap accepts null values; the model
            // and the token are null-guarded instead.
            map.put("OAID", TuringDIDManager.getInstance().getEncryptedOaid());
            map.put("TAID", TuringDIDManager.getInstance().getTaidTicket());
            map.put("OPENIDTICKET", TuringDIDManager.getInstance().getOpenIdTicket());
            map.put("os_name", "android");
            map.put("phone_name", DeviceUtil.getDeviceName());
            map.put("os_version", DeviceUtil.getOSVersion());
            // getModel is called twice, and a null result is stored as an empty string.
            map.put("vdevice_model", DeviceUtil.getModel() != null ? DeviceUtil.getModel() : "");
            map.put("user_nickname", AccountManager.getInstance().getUserNameEncode());
            map.put("package_name", BasicApplication.getAppContext().getPackageName());
            // The recommendation switch is sent as "1" when on and "0" when off.
            map.put("recommendation_switch", ConfigHelper.getInstance().getSettingsConfig().getContentRecommendationSwitchBool() ? "1" : "0");
            return map;
        }
    };

    public PBServiceInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.MAIN, ProcessStrategyImpl.SERVICES
        );
    }

    /**
     * Static and public, so a config can be built without the task. Each call makes fresh tab,
     * report and retry objects but reuses mPBConfig, and debug mode is fixed off.
     */
    public static VBPBInitConfig generateVBPBInitConfig() {
        return VBPBInitConfig.Builder.newBuilder()
                .isDebug(false)
                .setConfig(mPBConfig)
                .setTabConfig(new IVBPBTabConfig() {
                    @Override
                    public boolean getConfigBool(String configBoolName, boolean defaultValue) {
                        // This one key is answered by TransportServiceTabConfig and ignores
                        // defaultValue. Every other boolean key, and every int, JSON and string
                        // key, goes to TabManagerHelper with the caller's default.
                        if ("domainname_ip_exchanger_enable".equals(configBoolName)) {
                            return TransportServiceTabConfig.getInstance().isExchangerEnable();
                        }
                        return TabManagerHelper.getConfigBool(configBoolName, defaultValue);
                    }

                    @Override
                    public int getConfigInt(String configName, int defaultValue) {
                        return TabManagerHelper.getConfigInt(configName, defaultValue);
                    }

                    @Override
                    public JSONObject getConfigJSONObject(String configname, JSONObject defaultValue) {
                        return TabManagerHelper.getConfigJSONObject(configname, defaultValue);
                    }

                    @Override
                    public String getConfigString(String configname, String defaultValue) {
                        return TabManagerHelper.getConfigString(configname, defaultValue);
                    }
                })
                .setReportImpl(new NetworkReport())
                .setAutoRetryImpl(new VBPBAutoRetry())
                .build();
    }

    @Override
    public boolean execute() {
        // The config is built on each execute and handed straight to the PB service init.
        VBPBServiceInitTask.init(generateVBPBInitConfig());
        return true;
    }

}
