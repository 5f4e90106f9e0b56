/*
 * Process-wide entry point that wires the state, lifecycle, config, task and address components
 * together in its private constructor and sends requests. sendRequest chooses between one DualTask
 * racing a v4 and a v6 address and an ordinary task from TaskFactory run by the TaskManager. The
 * networkReady flag gates the race. It is set by a network state change, by enabling dual race, or
 * by the NAC callback, and the first qualifying request clears it, so each time it is set at most
 * one race starts. init uses the Application stored by NetworkSdkInit.init, which must run first.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResponseResult;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Map;

public class NetworkManager {
    private NetworkStateManager stateManager;
    private FrontBackMonitor frontBackMonitor;
    private NetworkTypeDetector settings;
    private NetworkConfigStore configStore;
    private TaskFactory taskFactory;
    private TaskManager taskScheduler;
    private RequestMeta retryManager;
    private StateMachine nacCache;
    private NacIpManager nacManager;
    private AddressManager ipSelector;

    /**
     * Listeners and setters write this without the class lock, while sendRequest reads and clears
     * it inside the lock; volatile makes those writes visible.
     */
    private volatile boolean networkReady;

    private static class InstanceHolder {
        /**
         * The holder-class idiom creates the instance on the first getInstance call, so the
         * constructor and its listener registration run once.
         */
        private static NetworkManager instance = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
        // The factory chooses a monitor by SDK level. appContext is null unless
        // NetworkSdkInit.init has already run.
        NetworkStateMonitorFactory networkStateMonitorFactory = new NetworkStateMonitorFactory(NetworkSdkInit.appContext, Build.VERSION.SDK_INT);
        networkStateMonitorFactory.start();
        frontBackMonitor.register(NetworkSdkInit.appContext);
    }

    /**
     * A state change arms the race again and resets the StateMachine held in nacCache, so the next
     * request may race.
     */
    private com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener stateListener = new com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(VBNetworkState state) {
            networkReady = true;
            if (nacCache != null) {
                nacCache.resetState();
            }
        }
    };

    private NetworkManager() {
        stateManager = NetworkStateManager.getInstance();
        frontBackMonitor = new FrontBackMonitor();
        settings = new NetworkTypeDetector();
        configStore = new NetworkConfigStore();
        taskFactory = new TaskFactory();
        taskScheduler = new TaskManager();
        retryManager = new RequestMeta();
        nacCache = new StateMachine();
        nacManager = new NacIpManager(configStore);
        ipSelector = new AddressManager(configStore, nacCache, nacManager);
        // NetworkStateManager holds listeners weakly, but this field keeps stateListener reachable
        // for as long as the singleton lives.
        stateManager.addListener(stateListener);
    }

    public void sendRequest(RequestPacket request,
                            ResultCallback callback,
                            Map<String, Object> customContent) {
        // A rejected request is answered at once with code -20000 and an empty ResponseResult, so
        // callback must not be null here.
        if (request == null || request.getPayload() == null) {
            LoggerHolder.logWarning("NXNetwork_Network_TaskManager", "sendRequest() request null");
            IllegalArgumentException e = new IllegalArgumentException("网络层发起请求request为空");
            callback.onResult(new NetworkErrorInfo(-20000, "网络层发起请求request为空", e), new ResponseResult());
            return;
        }
        NetworkTask networkTask = null;
        DualTask dualTask = null;
        // The class lock makes the check and the clear of networkReady one step, so two concurrent
        // requests cannot both start a race for the same arming.
        synchronized (NetworkManager.class) {
            if (configStore.isDualRaceEnabled() && networkReady) {
                // The flag is cleared before the addresses are checked, so an empty pair still
                // uses up this chance. Later requests take the normal path until the flag is set
                // again.
                networkReady = false;
                DualIp dualIp = ipSelector.getDualIp();
                String v4Ip = dualIp.getV4Ip();
                String v6Ip = dualIp.getV6Ip();
                boolean v4Ipv6Empty = TextUtils.isEmpty(v4Ip) && TextUtils.isEmpty(v6Ip);
                if (v4Ipv6Empty) {
                    LoggerHolder.logWarning("NXNetwork_Network_TaskManager", "dual race cancel, ip v4/v6 pair empty");
                } else {
                    dualTask = new DualTask(nacCache, request, customContent, taskScheduler, callback, TaskControllerProxy.delegate, ipSelector, configStore, taskScheduler, nacCallback, v4Ip, v6Ip);
                }
            }
        }

        // Task creation happens inside the lock, but execute and runTask run after it is released.
        // Requests without a race, including one whose pair was empty, get an ordinary task.
        if (dualTask != null) {
            dualTask.execute();
        } else {
            networkTask = taskFactory.createTask(nacCache, request, customContent, taskScheduler, callback, TaskControllerProxy.delegate, ipSelector, configStore);
            taskScheduler.runTask(networkTask);
        }
    }

    public void setRetryCount(int retryCount) {
        taskScheduler.setRetryCount(retryCount);
    }

    public VBNetworkState getNetworkState(Context context) {
        return settings.getNetworkState(context);
    }

    public void addStateListener(com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener listener) {
        stateManager.addListener(listener);
    }

    public void removeStateListener(com.tencent.qqlive.modules.vb.networkservice.export.NetworkStateListener listener) {
        stateManager.removeListener(listener);
    }

    public void setDualRaceConfig(String defaultAddress, boolean isDualRaceEnable) {
        // Enabling arms the race for the next request. Disabling clears the flag, and the stored
        // false also blocks the race check.
        networkReady = isDualRaceEnable;
        configStore.saveDualRaceConfig(defaultAddress, isDualRaceEnable);
    }

    public void setReportPolicy(int code) {
        retryManager.setCode(code);
    }

    public void updateNacList(Map<String, com.tencent.qqlive.modules.vb.networkservice.export.NacConfig> map) {
        // The callback passed here sets networkReady to the boolean it receives.
        ipSelector.setNacList(map, nacCallback);
    }

    public int getReportPolicy() {
        return retryManager.getCode();
    }

    public void addFrontBackCallback(com.tencent.qqlive.modules.vb.networkservice.export.FrontBackCallback callback) {
        frontBackMonitor.addListener(callback);
    }

    public void removeFrontBackCallback(com.tencent.qqlive.modules.vb.networkservice.export.FrontBackCallback callback) {
        frontBackMonitor.removeListener(callback);
    }

    public void setCarrierName(String carrierName) {
        // The carrier name is kept in the RequestMeta instance through setIp and read back through
        // getIp. The region uses setDomain and getDomain, and the report policy uses setCode and
        // getCode.
        retryManager.setIp(carrierName);
    }

    public String getCarrierName() {
        return retryManager.getIp();
    }

    public void setRegion(String region) {
        retryManager.setDomain(region);
    }

    public String getRegion() {
        return retryManager.getDomain();
    }

    public void updateV4Ip(String newIp) {
        // The stored default is read before it is overwritten, so its entry in the live v4 list
        // can be swapped. Example: stored a, list [x, a]; after updateV4Ip(b) the list is [x, b]
        // and b is stored.
        String defaultV4Ip = configStore.getDefaultV4Ip();
        nacManager.replaceV4Ip(defaultV4Ip, newIp);
        configStore.setDefaultV4Ip(newIp);
    }

    public void updateV6Ip(String newIp) {
        String defaultV6Ip = configStore.getDefaultV6Ip();
        nacManager.replaceV6Ip(defaultV6Ip, newIp);
        configStore.setDefaultV6Ip(newIp);
    }

    private DualRaceStateCallback nacCallback = new DualRaceStateCallback() {
        @Override
        public void onStateChanged(boolean networkState) {
            networkReady = networkState;
        }
    };

    public String getDefaultAddress() {
        return configStore.getDefaultAddress();
    }
}
