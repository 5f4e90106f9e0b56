/*
 * Contract for a feed ad source. Callers set page info, trigger a request outright or by position,
 * poll stored orders, report inserted orders back, and finally destroy the source. Results reach a
 * listener typed by M, and polled orders come wrapped in T.
 */
package com.tencent.qadsdk.indad.model;

import androidx.annotation.MainThread;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qadsdk.indad.QADFeedOrderInfoHolder;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;

import java.util.Map;

/**
 *
 * <p/> 视频原生列表广告业务模型
 * 1.适用于沉浸式和原生列表场景广告请求
 * <br/>2.支持不同拉取广告策略，不同广告数据存储策略
 * <br/>3.可选支持数据层或视图层实现插广逻辑的不同策略
 * <br/>4.通过 IQADFeedPullRequestStrategy 用来定制用户的拉取时机
 * <br/>5.通过 IQADFeedRequestInfoStorage 存储广告请求
 * <br/>6.通过回调暴露广告结果 IQADFeedAdRequestListener
 */
public interface IQADFeedAdModel<T extends QADFeedOrderInfoHolder, M> {

    /**
     * =============== 各个子类定制方法
     */
    @MainThread
    void init(Map<String, Object> pageInfoForView);

    /**
     * 指定列表滚动方向
     */
    void setScrollDirection(@Direction int direction);


    /**
     * =============== pull请求
     */

    // MARK: 外部模块方法
    /**
     * pull，叫上层决定是否拉请求，是否需要清空缓存
     * @param needClearCache
     */
    @MainThread
    void sendAdRequest(boolean needClearCache);

    /**
     * 决定是否拉取，内部实现决策策略
     */
    @MainThread
    void maybeSendAdRequest(int pos, boolean needClearCache);

    /**
     * =============== 获取广告订单相关
     */

    /**
     * 当前是否有可用订单
     */
    boolean hasAvailableOrder();

    /**
     * 拉取广告订单信息，上层决定拉取广告订单的最大条数以及拉取时机
     */
    @MainThread
    T pollAvailableOrderInfo(int startPos, Object scene, int maxPollCount);

    /**
     * 广告结果回调
     */
    void setResultListener(IQADFeedAdRequestListener<M> listener);

    /**
     * 广告已经插入的回调
     *
     */
    void onInsertSuccess(T orderInfoHolder);

    /**
     * Gives the source insert info for items already exposed; an implementation may leave this as
     * a no-op.
     */
    void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider handler);

    /**
     * Ends the source's life; methods marked MainThread are meant to be called from the UI thread.
     */
    @MainThread
    void destroy();
}
