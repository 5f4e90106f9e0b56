/*
 * Sets up the PB request service at startup and keeps the client's public address and carrier
 * current afterwards. init stores the device guid and omgid in the key-value service, builds the
 * PB configuration from feature flags with a RequestEventReporter, and only then registers two
 * listeners. Both listeners call refreshClientInfo, which reads the stored guid and the lookup
 * URLs, runs ClientIpFetcher on a background thread and pushes the results into the network and PB
 * services and the shared network state.
 */
package com.tencent.videolite.android.network;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.impl.PbConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.pb.service.PbServiceInitializer;
import com.tencent.qqlive.utils.BundleUtil;
import com.tencent.qqlive.utils.ThreadManager2;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.basicapi.net.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.config.settings.BusinessConfigImpl;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;

public class NetworkInitializer {

    /**
     * Refreshes only when the app comes to the foreground; going to the background does nothing.
     */
    private static BundleUtil.AppSwitchListener frontBackListener = new BundleUtil.AppSwitchListener() {
        @Override
        public void onSwitchFront() {
            refreshClientInfo();
        }

        @Override
        public void onSwitchBackground() {

        }
    };

    private static ApnDispatcher.ApnListener networkChangeListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(APN network) {
            refreshClientInfo();
        }

        @Override
        public void onApnDisconnected(APN network) {

        }

        @Override
        public void onApnSwitched(APN fromNetwork, APN toNetwork) {
            // A switch refreshes only when the new network is detected and connected; switching to
            // UN_DETECT or NO_NETWORK is ignored.
            if (toNetwork != APN.UN_DETECT && toNetwork != APN.NO_NETWORK) {
                refreshClientInfo();
            }
        }
    };

    public static void init() {
        BusinessConfigImpl businessConfig = new BusinessConfigImpl();
        String omgId = businessConfig.getOmgId();
        String guid = businessConfig.getDeviceGuid();
        String wxAppId = businessConfig.getWxAppId();
        String qqAppId = businessConfig.getQqAppId();
        LogUtil.info("LiteNetworkInitTask", "[guid]:" + guid + ",[omgId]:" + omgId + ",[QQ AppId]:" + qqAppId + ",[WX AppId]:" + wxAppId);
        // refreshClientInfo later reads the guid stored here under vb_id_guid, so these puts come
        // before the listeners are registered at the end of init.
        IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);
        kvService.put("vb_id_guid", guid);
        kvService.put("vb_id_omgid", omgId);

        boolean testModel = ConfigFlags.PB_TEST_MODE.getBoolean();
        boolean compressEnable = ConfigFlags.PB_COMPRESS_ENABLED.getBoolean();
        boolean cacheEnable = ConfigFlags.PB_CACHE_ENABLED.getBoolean();

        // Test mode, compression and caching follow the flags read just above; flow control is
        // off, the ServerEnvMgr domain is the app key, and requests time out after 2503 ms.
        PbConfig config = PbConfig.Builder.create()
                .setFlowControlEnabled(false)
                .setRequestConfig(new RequestEventReporter())
                .setAppKey(ServerEnvMgr.INSTANCE.getDomain())
                .setTestMode(testModel)
                .setCompressEnabled(compressEnable)
                .setCacheEnabled(cacheEnable)
                .setQqAppId(qqAppId)
                .setWxAppId(wxAppId)
                .setPlatform(businessConfig.getAppId())
                .setTimeoutMs(2503)
                .build();
        // 初始化sdk
        PbServiceInitializer.initialize(config);
        // init does not refresh client info itself; the first lookup happens on the next connect,
        // network switch or foreground event.
        ApnDispatcher.getInstance().addListener(networkChangeListener);
        BundleUtil.registerAppSwitchListener(frontBackListener);
    }

    private static void refreshClientInfo() {
        // The lookups make blocking HTTP calls, so the whole refresh runs on a ThreadManager2
        // worker; each run builds a new ClientIpFetcher.
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String url = (String) ConfigFlags.ISP_URL.get();
                String ip = (String) ConfigFlags.V6_IP_URL.get();
                String v6Ip = (String) ConfigFlags.IP_URL.get();

                IVBNetworkService networkService = RAApplicationContext.getInstance().getService(IVBNetworkService.class);
                IVBPBService pbService = RAApplicationContext.getInstance().getService(IVBPBService.class);
                IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);
                String guid = kvService.getString("vb_id_guid", "");
                // 获取客户端 ip等配置信息
                ClientIpFetcher ipFetcher = new ClientIpFetcher(ip, v6Ip, url, guid);
                String clientIp = ipFetcher.getClientIp();
                networkService.setClientV6Ip(clientIp);
                // The address from the first lookup is also sent as the v6ip parameter of the
                // second, whose answer goes to the PB service.
                pbService.setClientV4Ip(ipFetcher.getClientIpWithV6(clientIp));
                String operator = ipFetcher.getIsp();
                AppNetworkUtils.getNetworkState().operator = operator;
                networkService.setOperatorType(ipFetcher.getOperatorType(operator));
            }
        });
    }
}
