/*
 * Keeps a process-wide snapshot of the device's client IPv4 and IPv6 addresses and carrier type,
 * and passes it to the VB network service along with the server domain and tab-driven settings.
 * init schedules a first background lookup, subscribes to connectivity changes and foreground
 * switches, then builds the service config. Each later event reruns the same lookup, which
 * publishes its three results into static volatile fields. The config object reads those fields on
 * demand, so the service sees empty IPs and operator type 0 until the first lookup finishes.
 */
package com.tencent.submarine.network;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkTabConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import org.json.JSONObject;

public class NetworkInitTask {
    private static final String TAG = "NetworkInitTask";
    /**
     * Written only inside the synchronized block of updateNetworkSettings; volatile lets the
     * getters see the newest value without taking the lock.
     */
    private static volatile String mClientV4Ip = "";
    private static volatile String mClientV6Ip = "";
    private static volatile int mOperationType;

    /**
     * The client IP and operator getters read the static snapshot on every call, so refreshes
     * reach the service without rebuilding the config; server IPs stay empty and the domain comes
     * from DomainManager through ServerEnvMgr.
     */
    private static final IVBNetworkConfig mNetworkConfig = new IVBNetworkConfig() {
        @Override
        public boolean isDualRaceEnable() {
            return true;
        }

        @Override
        public String getClientV4Ip() {
            return NetworkInitTask.getCurrentClientV4Ip();
        }

        @Override
        public String getClientV6Ip() {
            return NetworkInitTask.getCurrentClientV6Ip();
        }

        @Override
        public String getServerV4Ip() {
            return "";
        }

        @Override
        public String getServerV6Ip() {
            return "";
        }

        @Override
        public String getServerDomain() {
            return ServerEnvMgr.INSTANCE.getDomain();
        }

        @Override
        public int getOperatorType() {
            return NetworkInitTask.getCurrentOperatorType();
        }
    };
    private static final AppSwitchObserver.IFrontBackgroundSwitchListener mSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchFront() {
            // Reruns the lookup each time the app comes back to the foreground.
            refreshNetworkSettings();
        }

        @Override
        public void onSwitchBackground() {

        }
    };
    private static final NetworkMonitor.ConnectivityChangeListener mConnectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            refreshNetworkSettings();
        }

        @Override
        public void onConnectivityChanged(APN lastAPN, APN apn) {
            // A refresh runs only when the new APN is detected and connected; a change to
            // UN_DETECT or NO_NETWORK leaves the last snapshot in place.
            if (apn != APN.UN_DETECT && apn != APN.NO_NETWORK) {
                refreshNetworkSettings();
            }
        }

        @Override
        public void onDisconnected(APN apn) {

        }
    };

    @NonNull
    private static NetworkHelper createLiteNetworkHelper() {
        String strWhiteListBackupUrl = "https://whitelist-service.example/fcgi-bin/comm_cgi?name=white_list2&cmd=2";
        String strOperaterIpUrl = "https://ipv4-info.example/report";
        String intervalOperaterIpUrl = "https://ipv6-info.example/report";
        return new NetworkHelper(strOperaterIpUrl, intervalOperaterIpUrl, strWhiteListBackupUrl, getCurrentGuid());
    }

    public static VBNetworkInitConfig generateVBNetworkInitConfig() {
        VBNetworkInitConfig.Builder builder = new VBNetworkInitConfig.Builder();
        builder.setConfigImpl(mNetworkConfig);
        builder.setTabConfig(new IVBNetworkTabConfig() {
            @Override
            public String getConfigString(String key, String defaultValue) {
                return TabManagerHelper.getConfigString(key, defaultValue);
            }

            @Override
            public int getConfigInt(String key, int defaultValue) {
                return TabManagerHelper.getConfigInt(key, defaultValue);
            }

            @Override
            public boolean getConfigBool(String key, boolean defaultValue) {
                // Only this key is answered from TransportServiceTabConfig instead of the tab
                // manager, so the service and NetworkReport's exchangerEnable header read the same
                // flag.
                if ("domainname_ip_exchanger_enable".equals(key)) {
                    return TransportServiceTabConfig.getInstance().isExchangerEnable();
                }
                return TabManagerHelper.getConfigBool(key, defaultValue);
            }

            @Override
            public JSONObject getConfigJSONObject(String key, JSONObject defaultValue) {
                return TabManagerHelper.getConfigJSONObject(key, defaultValue);
            }
        });
        return builder.build();
    }

    private static String getCurrentGuid() {
        BusinessConfigImpl businessConfig = new BusinessConfigImpl();
        return businessConfig.getCurrentGUID();
    }

    private static String getOperatorName(NetworkHelper networkHelper) {
        String operatorName = networkHelper.queryOperatorName();
        // Side effect: the queried name is also stored in the shared NetworkUtil net info, where
        // other readers of networkOperator see it.
        NetworkUtil.getNetInfo().networkOperator = operatorName;
        return operatorName;
    }

    public static void init() {
        // The lookup is only scheduled here and finishes later on a worker thread, so the service
        // init below can run before any IP is known.
        updateNetworkSettings();
        NetworkMonitor.getInstance().register(mConnectivityChangeListener);
        AppSwitchObserver.register(mSwitchListener);

        VBNetworkServiceInitTask.init(generateVBNetworkInitConfig());
    }

    private static void updateNetworkSettings() {
        // Each call schedules an independent task with its own helper, so refreshes can overlap,
        // and whichever task enters the lock last wins.
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            NetworkHelper mNetworkHelper = createLiteNetworkHelper();
            String operatorName = getOperatorName(mNetworkHelper);
            int operationType = mNetworkHelper.queryOperatorType(operatorName);
            // IPv6 is queried first because the IPv4 query takes the IPv6 result as input.
            String clientV6Ip = mNetworkHelper.queryClientV6Ip();
            String clientV4Ip = mNetworkHelper.queryClientV4Ip(clientV6Ip);
            // The three values are published together under the class lock, so two overlapping
            // refreshes cannot interleave their writes, e.g. one refresh's IPv4 stored beside
            // another's IPv6.
            synchronized (NetworkInitTask.class) {
                mOperationType = operationType;
                mClientV6Ip = clientV6Ip;
                mClientV4Ip = clientV4Ip;
            }

            QQLiveLog.i(TAG, String.format("network settings updated, v4ip: %s, v6ip: %s, operation name: %s", clientV4Ip, clientV6Ip, operatorName));
        });
    }

    public static String getCurrentClientV4Ip() {
        return mClientV4Ip;
    }

    public static String getCurrentClientV6Ip() {
        return mClientV6Ip;
    }

    public static int getCurrentOperatorType() {
        return mOperationType;
    }

    public static void refreshNetworkSettings() {
        updateNetworkSettings();
    }
}
