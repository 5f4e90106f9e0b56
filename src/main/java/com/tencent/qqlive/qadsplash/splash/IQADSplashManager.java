package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;

import com.tencent.qqlive.qadsplash.data.QADSelectResult;

/**
 * 开屏广告管理
 */
public interface IQADSplashManager {

    /**
     * 启动开屏
     * @param context 上下文
     * @return 是否启动成功
     */
    boolean start(Context context);

    /**
     * 设置开屏请求参数并请求开屏广告
     * @param request 请求参数对象
     * @param listener 开屏广告的显示回调
     */
    void requestSplashQAd(SplashSelOrderRequest request, OnQADSplashAdShowListener listener);

    /**
     * 请求预选
     * @param oid 父订单ID
     * @param isViewRefresh 是否为界面重新刷新
     */
    void requestPreloadOrder(String oid, boolean isViewRefresh);


    /**
     * 重置预选的订单, 所有置为非预选状态
     * @param clearAll 是否清除所有订单
     */
    void clearPreloadOrder(boolean clearAll);

    /**
     * 重置开屏广告的加载逻辑
     */
    void reset();


    /**
     * 获取开屏订单的预选结果
     * 注意：
     *    1. 该方法在耗时操作后调用，变量QADSelectResult.selected=true，表示预选成功，否则预选失败
     *    2. 监测预选成功后【必须】调用 {@link QADSplashAdLoader::setSplashAdSelected} 方法
     *
     * @return QADSelectResult
     */
    QADSelectResult getSplashSelectResult();
}
