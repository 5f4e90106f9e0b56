/*
 * Entry point for sending requests to one routing domain. Each instance builds its own stage
 * manager, task factory and task manager, plus an address state machine, NAC manager and address
 * manager, with the last three wired together. getInstance lazily builds a default for the
 * configured server domain; create builds others. sendRequest validates the request, may start a
 * dual race task while the dual race flag is open, and then always hands a normal task to the task
 * manager. The flag closes when a race starts and reopens only through mDualRaceListener.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Map;

/**
 * 类功能：路由管理模块入口
 * <p>
 */
public class VBNetworkManager {

    // 双回包状态变化监听
    private DualRaceStateCallback mDualRaceListener = new DualRaceStateCallback() {

        // Called by holders of mDualRaceListener, namely the address manager through setNacList
        // and each dual race task, to open or close the dual race slot.
        @Override
        public void onStateChanged(boolean needDual) {
            mDualEnable = needDual;
        }
    };

    /**
     * May be null; create only logs that case.
     */
    private final String mDomain;           // 路由域名

    private VBNetworkFrontBackgroundManager mStageManager;       // 前后台管理模块
    private VBNetworkTaskFactory mTaskFactory;                   // 网络请求实现工厂
    private VBNetworkTaskManager mTaskManager;                   // 网络请求管理器
    private StateMachine mAddressStateMachine;  // ip状态机
    private VBNetworkNacManager mNacManager;                     // Nac模块
    private VBNetworkAddressManager mAddressManager;            // ip管理模块

    /**
     * True means the next sendRequest may start a dual race task. It is volatile so a write made
     * by the listener is visible to the thread calling sendRequest.
     */
    private volatile boolean mDualEnable;

    /**
     * 创建对象
     *
     * @param domain 路由域名
     * @return 当前对象
     */
    public static VBNetworkManager create(String domain) {
        VBNetworkLog.i(VBNetworkLog.TASK_MANAGER, "create() new instance, domain " + (null == domain ? "is null" : ": " + domain));
        return new VBNetworkManager(domain);
    }

    /**
     * 获取单例
     *
     * @return 默认域名的路由服务对象
     */
    public static VBNetworkManager getInstance() {
        // The holder class loads on the first call, so the default instance and all its components
        // are built then, using the server domain configured at that moment.
        return VBNetworkManagerHolder.sInstance;
    }

    /**
     * 内部方法
     *
     * @param msg
     */
    private void logi(String msg) {
        VBNetworkLog.i(VBNetworkLog.TASK_MANAGER, msg);
    }

    /**
     * 取消请求
     *
     * @param autoIncrementId 网络请求唯一ID
     */
    public void cancel(int autoIncrementId) {
        mTaskManager.cancel(autoIncrementId);
    }

    /**
     * 获取唯一请求 ID
     *
     * @return
     */
    @Deprecated
    public int getAutoIncrementId() {
        // Ids come from the shared static transport, not from this instance.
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
     * 获取路由域名
     *
     * @return
     */
    public String getDomain() {
        return mDomain;
    }

    /**
     * 获取网络状态
     *
     * @param context 上下文信息
     * @return 网络状态
     * @see VBNetworkState
     */
    public VBNetworkState getNetworkState(Context context) {
        return VBNetworkServiceManager.getInstance().getNetworkState(context);
    }

    /**
     * 获取网络运营商类型
     *
     * @return 网络运营商类型
     */
    public int getOperatorType() {
        return VBNetworkConfig.getOperatorType();
    }

    /**
     * 查找Id对应的网络任务是否存在
     *
     * @param autoIncrementId 网络请求唯一ID
     * @return true 存在；false不存在
     */
    public boolean hasTask(int autoIncrementId) {
        VBNetworkAbsTask task = mTaskManager.getTask(autoIncrementId);
        boolean hasTask = null != task;
        logi("hasTask() request id:" + autoIncrementId + ", " + hasTask);
        return hasTask;
    }

    /**
     * 查询ID对应的网络请求是否在执行状态
     *
     * @param autoIncrementId
     * @return true 在执行；false不在执行
     */
    public boolean isRunning(int autoIncrementId) {
        VBNetworkAbsTask task = mTaskManager.getTask(autoIncrementId);
        if (null == task) {
            logi("isRunning() request id:" + autoIncrementId + " task not exists");
            // An unknown id returns false instead of failing.
            return false;
        }
        return task.isRunning();
    }

    /**
     * 注册网络状态监听接口
     *
     * @param listener 事件监听
     * @see IVBNetworkStateListener
     */
    public void registerNetworkStateListener(IVBNetworkStateListener listener) {
        VBNetworkServiceManager.getInstance().registerNetworkStateListener(listener);
    }

    /**
     * 注册前后台切换监听
     *
     * @param listener 事件监听
     */
    public void registerStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        mStageManager.registerFrontBackgroundListener(listener);
    }

    /**
     * 发起网络请求
     *
     * @param request
     * @param callback
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener callback) {
        sendRequest(request, callback, null);
    }

    /**
     * 设置nac/dns列表
     *
     * @param nacList nac/dns地址列表
     */
    @Deprecated
    public void setNacList(Map<String, VBNetworkNacListInfo> nacList) {
        mAddressManager.setNacList(nacList, mDualRaceListener);
    }

    /**
     * 启动网络状态监听与前后台切换
     */
    public void startMonitor() {
        // Requires VBNetworkInitTask.sApplication to be set. Each call creates and starts a new
        // state monitor and registers the lifecycle callbacks again.
        VBNetworkStateMonitor monitor = new VBNetworkStateMonitor(VBNetworkInitTask.sApplication, Build.VERSION.SDK_INT);
        monitor.start();
        mStageManager.startMonitor(VBNetworkInitTask.sApplication);
    }

    /**
     * 注销网络状态监听接口
     *
     * @param listener 事件监听
     */
    public void unregisterNetworkStateListener(IVBNetworkStateListener listener) {
        VBNetworkServiceManager.getInstance().unregisterNetworkStateListener(listener);
    }

    /**
     * 注销前后台回调
     *
     * @param listener
     */
    public void unregisterStageChangeListener(IVBNetworkFrontBackgroundListener listener) {
        mStageManager.unregisterFrontBackgroundListener(listener);
    }

    /**
     * 构造函数
     *
     * @param domain 域名地址
     */
    private VBNetworkManager(String domain) {
        mDomain = domain;
        mStageManager = new VBNetworkFrontBackgroundManager();
        mTaskFactory = new VBNetworkTaskFactory();
        mTaskManager = new VBNetworkTaskManager();
        mAddressStateMachine = new StateMachine();
        mNacManager = new VBNetworkNacManager();
        // Built last because it takes the domain, state machine and NAC manager created above. The
        // same state machine is passed to every task.
        mAddressManager = new VBNetworkAddressManager(mDomain, mAddressStateMachine, mNacManager);

        // Starts open when dual race is enabled in config, so the first request can start a race.
        mDualEnable = VBNetworkConfig.isDualRaceEnable();
    }

    private VBNetworkManager() {
        this(VBNetworkConfig.getServerDomain());
    }

    /**
     * 发送请求，携带扩展参数
     *
     * @param request  请求体
     * @param callback 网络回包回调
     * @param bundle   扩展参数
     */
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener callback, Map<String, String> bundle) {
        // check request
        if (null == request || (VBNetworkMethod.GET != request.getMethod() && null == request.getRequestBytes())) {
            // Reached for a null request, or for a non-GET request whose body is null; for
            // example, a POST whose getRequestBytes() returns null ends here. The callback runs at
            // once on this thread with code -20000, type "009" and an empty response, so the
            // callback must not be null.
            VBNetworkLog.e(VBNetworkLog.TASK_MANAGER, "sendRequest() request null");
            VBNetworkError error = new VBNetworkError(-20000, "网络层发起请求request为空",
                    new IllegalArgumentException("网络层发起请求request为空"));
            error.setErrorCodeType("009");
            callback.onRequestFinish(error, new VBNetworkResponse());
            return;
        }

        // 双回包处理
        VBNetworkDualRaceTask dualRaceTask = null;
        // Locks on the class, so the check and clear below are atomic across all instances and
        // only one request can claim an open slot.
        synchronized (VBNetworkManager.class) {
            // 双回包配置开启，且由空闲状态
            if (VBNetworkConfig.isDualRaceEnable() && mDualEnable) {
                // Cleared before the address check, so the slot stays closed even when no race
                // starts; only mDualRaceListener reopens it.
                mDualEnable = false;

                VBNetworkDualRaceIp dualRaceIp = mAddressManager.getDualIp();
                String v4Ip = dualRaceIp.getV4Ip();
                String v6Ip = dualRaceIp.getV6Ip();
                // 至少存在一个有效Ip，才启用双回包机制
                if (!(TextUtils.isEmpty(v4Ip) && TextUtils.isEmpty(v6Ip))) {
                    // Runs when at least one address is non-empty. For example, an empty v4 with
                    // v6 set still starts a race using v6 alone. The race task is not given the
                    // caller's callback.
                    dualRaceTask = new VBNetworkDualRaceTask(mAddressStateMachine, request, mTaskManager,
                            VBNetworkTransport.sTransportImpl, mAddressManager, mDualRaceListener, v4Ip, v6Ip);

                } else {
                    VBNetworkLog.e(VBNetworkLog.TASK_MANAGER, "dual race cancel, ip v4/v6 pair empty");
                }
            }
        }
        // Runs outside the lock, so starting the race does not block other senders.
        if (null != dualRaceTask) {
            dualRaceTask.execute();
        }
        // The normal request always runs, whether or not a race started. Only this task carries
        // the caller's callback and bundle.
        VBNetworkAbsTask task = mTaskFactory.create(mAddressStateMachine, request, bundle, mTaskManager,
                callback, VBNetworkTransport.sTransportImpl, mAddressManager);
        mTaskManager.execute(task);
    }

    /**
     * 设置nac/dns列表
     *
     * @param info nac/dns地址信息
     */
    public void setNacList(VBNetworkNacListInfo info) {
        // Passes mDualRaceListener so the address manager can update the dual race flag.
        mAddressManager.setNacList(info, mDualRaceListener);
    }

    /**
     * 设置nac/dns列表
     *
     * @param info     nac/dns地址信息
     * @param isLegoAb 是否是AB实验传入的配置
     */
    public void setNacList(VBNetworkNacListInfo info, boolean isLegoAb) {
        mAddressManager.setNacList(info, mDualRaceListener, isLegoAb);
    }

    /**
     * 默认域名对应的路由对象单例
     */
    public static class VBNetworkManagerHolder {
        /**
         * Built on first access through class loading, which the JVM performs once even under
         * concurrent calls.
         */
        private static final VBNetworkManager sInstance = new VBNetworkManager();

        private VBNetworkManagerHolder() {
        }
    }
}
