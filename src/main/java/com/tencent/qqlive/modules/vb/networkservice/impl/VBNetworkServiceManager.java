/*
 * Routes network requests and control calls to per-domain VBNetworkManager instances kept in a map
 * keyed by domain and guarded by a read-write lock. A request goes to the manager for its domain,
 * or for the configured server domain when it has none, and a missing manager is created on first
 * use. Calls that carry only a request id, such as cancel and isRunning, scan every manager for
 * the one holding that task. Nac address lists are applied per domain to existing managers only.
 * Network-state listeners, foreground/background listeners and monitoring are handed to the state
 * and stage managers.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 命令分发类
 */

public class VBNetworkServiceManager {
    /**
     * 管理类的读写锁, 操作mNetworkManagerMap时用到
     */
    private final ReadWriteLock mManagerMapLock = new ReentrantReadWriteLock();
    /**
     * key：域名
     * Value：VBNetworkManager
     */
    private final Map<String, VBNetworkManager> mNetworkManagerMap;
    /**
     * 网络状态管理器
     */
    private final VBNetworkStateManager mNetworkStateManager;
    /**
     * App前后台切换管理器
     */
    private final VBNetworkFrontBackgroundManager mStageManager;
    /**
     * 网络类型助手类
     */
    private final VBNetwokTypeAssistant mNetworkTypeAssistant;

    /**
     * 单例模式，内部持有类，保证线程安全
     */
    public static class VBNetworkServiceManagerHolder {
        /**
         * Created when getInstance first loads the holder, which JVM class initialization does
         * exactly once.
         */
        private static final VBNetworkServiceManager sInstance = new VBNetworkServiceManager();

        private VBNetworkServiceManagerHolder() {
        }
    }

    private VBNetworkServiceManager() {
        mNetworkStateManager = VBNetworkStateManager.getInstance();
        mStageManager = new VBNetworkFrontBackgroundManager();
        mNetworkTypeAssistant = new VBNetwokTypeAssistant();

        // The map starts with the default domain's manager, so requests without a domain find it
        // on the read-locked path and need no write lock.
        mNetworkManagerMap = new HashMap<>(4);
        String domain = getDefaultServerDomain();
        mNetworkManagerMap.put(domain, VBNetworkManager.create(domain));
    }

    public static VBNetworkServiceManager getInstance() {
        return VBNetworkServiceManagerHolder.sInstance;
    }

    /**
     * 使用域名从管理类列表中获取对应的VBNetworkManager（域名请用全称）
     *
     * @param domain 需要获取的VBNetworkManager的关键字
     * @return VBNetworkManager
     */
    @NonNull
    private VBNetworkManager getNetworkManagerWithDomain(@Nullable String domain) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithDomain, domain ". concat(domain == null ? "is null" : ": "+domain));
        VBNetworkManager result;
        //先获取读锁，读取对应VBNetworkManager，查询到返回对应VBNetworkManager，然后释放读锁
        mManagerMapLock.readLock().lock();
        try {
            // A hit returns while only the shared read lock is held, so concurrent lookups of
            // known domains don't block each other.
            result = mNetworkManagerMap.get(domain);
            if (result != null) {
                return result;
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }

        // Runs only on a miss and only when the tab config enables it. It is outside any lock, so
        // two threads missing the same domain together can both hand the domain to the exchanger.
        if (VBNetworkTabConfig.getEnableExchanger()) {
            //1. 将域名通知 DomainNameIPExchanger进行预解析
            IVBDomainNameIPExchanger exchanger = RAFT.get(IVBDomainNameIPExchanger.class);
            exchanger.addDomain(domain);
        }
        //2. 在写锁中创建对应VBNetworkManager
        mManagerMapLock.writeLock().lock();
        try{
            // Checks again under the write lock, because another thread may have created the
            // manager between the read-lock release and this point. Without this check a second
            // manager would overwrite the first in the map.
            result = mNetworkManagerMap.get(domain);
            if(result == null){
                result = VBNetworkManager.create(domain);
                VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithDomain, domain ". concat(domain == null ? "is null" : ": "+domain)+"; no VBNetworkManager, creating new");
                mNetworkManagerMap.put(domain, result);
            }
        }finally {
            mManagerMapLock.writeLock().unlock();
        }

        return result;
    }

    /**
     * 使用域名从VBNetworkManager列表中获取对应的VBNetworkManager（域名请用全称）
     *
     * @param request 请求request
     * @return VBNetworkManager
     */
    @NonNull
    private VBNetworkManager getNetworkManagerWithRequest(VBNetworkRequest request) {
        String domain = null;
        if (request != null) {
            domain = request.getDomain();
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequest, domain ". concat(domain == null ? "is null" : ": "+domain)+", request id: "+request.getRequestId());
        }
        else {
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequest request null!");
        }
        // A null request, a null domain and an empty domain all fall back to the default server
        // domain. So even a null request gets a manager, and sendRequest still passes it on.
        if (domain == null || domain.isEmpty()) {
            //使用默认域名
            domain = getDefaultServerDomain();
        }

        return getNetworkManagerWithDomain(domain);
    }

    /**
     * 使用请求Id从VBNetworkManager列表中获取对应的VBNetworkManager
     *
     * @param requestId 请求id
     * @return VBNetworkManager, 找不到返回null
     */
    @Nullable
    private VBNetworkManager getNetworkManagerWithRequestId(int requestId) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequestId, requestId: "+requestId);

        VBNetworkManager result;
        //获取读锁，遍历所有的VBNetworkManager，找到包含给定Id请求的对应VBNetworkManager
        mManagerMapLock.readLock().lock();
        try {
            // Scans under the read lock and returns the first manager whose hasTask accepts the
            // id, in HashMap iteration order; null means no manager holds the task.
            for (Map.Entry<String, VBNetworkManager> entry : mNetworkManagerMap.entrySet()) {
                result = entry.getValue();
                if (result != null) {
                    if (result.hasTask(requestId)) {
                        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequestId, requestId: "+requestId+", returns networkManager with domain: "+result.getDomain());
                        return result;
                    }
                }
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getNetworkManagerWithRequestId, requestId: "+requestId+", returns null!");
        return null;
    }

    /**
     * 将map转为字符串
     * @return 形如[域名:地址列表信息][域名:地址列表信息]
     */
    private String nacMapToString(Map<String, VBNetworkNacListInfo> map) {
        // Null gives "null" and an empty map gives "empty"; a map with domain d mapped to null
        // info gives "[d:null]".
        if (map == null) {
            return "null";
        }
        if (map.size() == 0) {
            return "empty";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            VBNetworkNacListInfo listInfo = map.get(key);
            sb.append("[");
            sb.append(key);
            sb.append(":");
            sb.append(listInfo == null ? "null" : listInfo.toString());
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * 取消request, 在每一个管理类中遍历，找到映射到request中的管理类
     *
     * @param requestId 要求取消的请求的Id
     */
    public void cancel(int requestId) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "cancel, requestId: "+requestId);

        // When no manager holds the id, for example because the task was never sent here, the call
        // only logs an error.
        VBNetworkManager networkManager = getNetworkManagerWithRequestId(requestId);
        if (networkManager != null) {
            //取消请求所在的VBNetworkManager中的请求
            networkManager.cancel(requestId);
        }
        else {
            VBNetworkLog.e("NXNetwork_Network_NetworkServiceManager", "cancel, requestId: "+requestId+", no VBNetworkManager found!");
        }
    }

    /**
     * 获取自增id
     * @return 自增id
     */
    public int getAutoIncrementId() {
        // Delegates to the static transport implementation, so that field must be set before this
        // is called.
        return VBNetworkTransport.sTransportImpl.getAutoIncrementId();
    }

    /**
     * 获取客户端ipv4地址
     *
     * @return 客户端ipv4地址
     */
    public String getClientV4Ip() {
        return VBNetworkConfig.getClientV4Ip();
    }

    /**
     * 获取客户端ipv6地址
     *
     * @return 客户端ipv6地址
     */
    public String getClientV6Ip() {
        return VBNetworkConfig.getClientV6Ip();
    }

    /**
     * 获取当前服务器域名地址
     *
     * @return 服务器域名地址
     */
    public String getDefaultServerDomain() {
        String domain = VBNetworkConfig.getServerDomain();
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "getDefaultServerDomain, returns domain ". concat(domain == null ? "is null" : ": "+domain));
        return domain;
    }


    /**
     * 获取所有域名列表，配置的分发域名如尚无VBNetworkManager则先创建
     *
     * @return 域名列表
     */
    public List<String> getDomainList(){
        // Takes the write lock because configured dispatch domains without a manager get one here
        // before the keys are copied. With an empty dispatch list only the existing domains are
        // returned.
        mManagerMapLock.writeLock().lock();
        if(VBNetworkTabConfig.getDispatchDomainList().size() > 0 ){
            for(String domain:VBNetworkTabConfig.getDispatchDomainList()){
                if(!mNetworkManagerMap.containsKey(domain)){
                    mNetworkManagerMap.put(domain, VBNetworkManager.create(domain));
                }
            }
        }
        try {
            // Returns a copy of the keys, so later changes to the map do not alter the list the
            // caller holds.
            return new ArrayList<>(mNetworkManagerMap.keySet());
        }finally {
            mManagerMapLock.writeLock().unlock();
        }
    }

    public VBNetworkState getNetworkState(Context context) {
        return mNetworkTypeAssistant.getNetworkState(context);
    }

    /**
     * 获取运营商类型
     *
     * @return 运营商类型
     */
    public int getOperatorType() {
        return VBNetworkConfig.getOperatorType();
    }

    /**
     * 判断request是否正在请求中
     * 找到包含该请求的VBNetworkManager，调用其isRunning方法获取请求的状态
     *
     * @param requestId 请求的id
     * @return true 正在请求中；false 不在请求中
     */
    public boolean isRunning(int requestId) {
        // An id that no manager knows is reported as not running.
        VBNetworkManager networkManager = getNetworkManagerWithRequestId(requestId);
        if (networkManager == null) {
            VBNetworkLog.e("NXNetwork_Network_NetworkServiceManager", "isRunning, requestId: "+requestId+", no VBNetworkManager found!");
            return false;
        }

        return networkManager.isRunning(requestId);
    }

    /**
     * 注册网络监听器
     *
     * @param networkStateListener 网络状态监听器
     */
    public void registerNetworkStateListener(IVBNetworkStateListener networkStateListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "registerNetworkStateListener");
        mNetworkStateManager.registerNetworkStateListener(networkStateListener);
    }

    /**
     * 注册App前后台切换监听器
     *
     * @param frontBackgroundListener 监听器
     */
    public void registerStageChangeListener(IVBNetworkFrontBackgroundListener frontBackgroundListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "registerStageChangeListener");
        mStageManager.registerFrontBackgroundListener(frontBackgroundListener);
    }

    /**
     * 发起一个请求任务，调用带塞入网络ip策略的重载函数
     *
     * @param request 请求
     * @param listener 回调
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener) {
         this.sendRequest(request, listener, null);
    }

    /**
     * 发起一个请求任务，将请求交由对应的VBNetworkManager处理
     *
     * @param request 请求
     * @param listener 回调
     * @param niipMap 更改请求使用的ip相关参数的信息
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener, Map<String, String> niipMap) {
        // getNetworkManagerWithRequest always returns a manager, so the request is handed over
        // without a null check. niipMap is passed through unchanged and is null when the
        // two-argument overload is used.
        VBNetworkManager networkManager = getNetworkManagerWithRequest(request);

        networkManager.sendRequest(request, listener, niipMap);
    }

    /**
     * 设置各域名对应的ipv4/ipv6列表。
     * 先获得读锁，查找管理者列表中当前域名对应的VBNetworkManager进行探测ip更新，更新完释放读锁
     * nacMap为null时，遍历所有VBNetworkManager，清空所有nacList
     *
     * @param nacMap <域名，Nac解析到的地址列表>
     */
    public void setNacList(Map<String, VBNetworkNacListInfo> nacMap) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "setNacList v1, map:"+nacMapToString(nacMap));

        // A null map clears every existing manager's lists instead of leaving the old addresses in
        // place.
        if (nacMap == null) {
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "setNacList, nacMap null!");
            //清空所有nac列表
            mManagerMapLock.readLock().lock();
            try {
                for (VBNetworkManager manager : mNetworkManagerMap.values()) {
                    if (manager != null) {
                        // The cast selects the setNacList overload that takes a single
                        // VBNetworkNacListInfo.
                        manager.setNacList((VBNetworkNacListInfo) null);
                    }
                }
            } finally {
                mManagerMapLock.readLock().unlock();
            }

            return;
        }

        mManagerMapLock.readLock().lock();
        try {
            for (Map.Entry<String, VBNetworkNacListInfo> entry : nacMap.entrySet()) {
                String domain = entry.getKey();
                // Domains without an existing manager are skipped, not created. A domain's nac
                // data is therefore applied only after a request or getDomainList has created its
                // manager. The read lock is enough because the map itself is not changed here.
                VBNetworkManager manager = mNetworkManagerMap.get(domain);
                if (manager != null) {
                    manager.setNacList(entry.getValue());
                }
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * 开启网络监听：
     * 注册网络及其状态监听器
     * 在网络变化时获得新的网络状态，通过IVBNetworkStateListener（IVBNetworkFrontBackgroundListener）接口回调返回
     */
    public void startMonitor() {
        // Starts state monitoring with the application held by VBNetworkInitTask and the device
        // SDK level, then starts foreground/background monitoring on the same application.
        new VBNetworkStateMonitor(VBNetworkInitTask.sApplication, Build.VERSION.SDK_INT).start();
        mStageManager.startMonitor(VBNetworkInitTask.sApplication);
    }

    /**
     * 注销网络监听器
     *
     * @param networkStateListener 网络监听器
     */
    public void unregisterNetworkStateListener(IVBNetworkStateListener networkStateListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "unregisterNetworkStateListener");

        mNetworkStateManager.unregisterNetworkStateListener(networkStateListener);
    }

    /**
     * 注销后台切换监听器
     *
     * @param frontBackgroundListener 监听器
     */
    public void unregisterStageChangeListener(IVBNetworkFrontBackgroundListener frontBackgroundListener) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "unregisterStageChangeListener");

        mStageManager.unregisterFrontBackgroundListener(frontBackgroundListener);
    }

    /**
     * 设置各域名对应的ipv4/ipv6列表。
     * 先获得读锁，查找管理者列表中当前域名对应的VBNetworkManager进行探测ip更新，更新完释放读锁
     * nacMap为null时，遍历所有VBNetworkManager，清空所有nacList
     *
     * @param nacMap <域名，Nac解析到的地址列表的集合>
     * @param needDualRace <表示是否使用双协议竞速>
     */
    public void setNacList(Map<String, VBNetworkNacListInfo> nacMap, boolean needDualRace) {
        VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "setNacList v2, map:"+nacMapToString(nacMap)+",needDualRace:"+needDualRace);

        // The null-map path clears every manager just as the one-argument version does;
        // needDualRace is not forwarded there.
        if (nacMap == null) {
            VBNetworkLog.i("NXNetwork_Network_NetworkServiceManager", "setNacList, nacMap null!");
            //清空所有nac列表
            mManagerMapLock.readLock().lock();
            try {
                for (VBNetworkManager manager : mNetworkManagerMap.values()) {
                    if (manager != null) {
                        manager.setNacList((VBNetworkNacListInfo) null);
                    }
                }
            } finally {
                mManagerMapLock.readLock().unlock();
            }

            return;
        }

        mManagerMapLock.readLock().lock();
        try {
            for (Map.Entry<String, VBNetworkNacListInfo> entry : nacMap.entrySet()) {
                String domain = entry.getKey();
                VBNetworkManager manager = mNetworkManagerMap.get(domain);
                if (manager != null) {
                    // needDualRace is forwarded to each matched manager; domains without a manager
                    // are skipped, as in the one-argument version.
                    manager.setNacList(entry.getValue(), needDualRace);
                }
            }
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

}
