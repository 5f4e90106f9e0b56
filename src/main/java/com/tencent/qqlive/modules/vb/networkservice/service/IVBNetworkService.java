package com.tencent.qqlive.modules.vb.networkservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.raft.raftannotation.RService;

import java.util.List;
import java.util.Map;

/**
 *Description: 网络模块对外提供的服务
 */
@RService(scope = "Singleton", process = "ALL")
public interface IVBNetworkService {

    /**
     * 发送请求
     *
     * @param request  请求
     * @param listener 请求回调
     * @param taskType 业务类型
     */
    void sendRequest(VBNetworkRequest request,
                     IVBNetworkListener listener,
                     Map<String, String> taskType);

    /**
     * 发送 JSON 请求
     *
     * @param request  请求
     * @param listener 请求回调
     * @param taskType 业务类型
     */
    void sendJsonRequest(VBNetworkRequest request,
                         IVBNetworkListener listener,
                         Map<String, String> taskType);

    /**
     * 注册网络状态的监听
     *
     * @param netStateListener NetStateListener.
     */
    void registerNetworkStateListener(IVBNetworkStateListener netStateListener);

    /**
     * 取消某个请求。
     *
     * @param requestID 请求ID
     */
    void cancel(int requestID);

    /**
     * 当前请求是否在执行
     */
    boolean isRunning(int requestID);

    /**
     * @return 返回默认domain
     */
    String getServerDomain();

    /**
     * @return 当前network类型  参照{@link VBNetworkState}
     */
    VBNetworkState getNetworkState(Context context);

    /**
     * @return 返回当前client的ip
     */
    String getClientV4Ip();

    /**
     * @return 返回当前client的ip
     */
    String getClientV6Ip();

    /**
     * @return 获取运营商类型
     */
    int getOperatorType();

    /**
     * cgi自增id
     *
     * @return 自增ID
     */
    int getAutoIncrementId();

    /**
     * @return 返回当前domain列表
     */
    List<String> getDomainList();

    /**
     * 注册前后台监听
     *
     * @param iVBNetworkFrontBackgroundListener IVBNetworkFrontBackgroundListener.
     */
    void registerFrontBackgroundListener(
            IVBNetworkFrontBackgroundListener iVBNetworkFrontBackgroundListener);

    /**
     * 反注册前后台监听
     *
     * @param iVBNetworkFrontBackgroundListener IVBNetworkFrontBackgroundListener.
     */
    void unregisterFrontBackgroundListener(
            IVBNetworkFrontBackgroundListener iVBNetworkFrontBackgroundListener);

    /**
     * 反注册网络状态的监听
     *
     * @param netStateListener NetStateListener.
     */
    void unregisterNetworkStateListener(IVBNetworkStateListener netStateListener);

    /**
     * 设置Nac下发列表
     *
     * @param nacListMap 自定义的key
     */
    void setNacList(Map<String, VBNetworkNacListInfo> nacListMap);

    /**
     * 设置Nac下发列表
     *
     * @param nacListMap 自定义的key
     * @param isDefault  是否添加默认的key
     */
    void setNacList(Map<String, VBNetworkNacListInfo> nacListMap, boolean isDefault);

    /**
     * 网络模块开始监控
     */
    void startMonitor();
}
