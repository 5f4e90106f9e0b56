package com.tencent.qadsdk.indad.strategy.insert;

import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;

/**
 * QADFeedExposedInsertStrategy  独立流前提下的 原生广告替换插入策略
 * 在通用插入策略的基础上 {@link IQADFeedInsertStrategy#getInsertResult()} 额外增加
 * 替换的最小间隔
 * 替换开始的最小的原生广告位
 */
public interface IQADFeedExposedInsertStrategy<M>  extends IQADFeedInsertStrategy<M>{

    /**
     * 获取替换的最小间隔
     * 当前曝光位置与广告条目的距离小于这个值时 忽略该广告
     */
    int getReplaceMinOffset();

    /**
     * 期望的开始替换的原生广告位置
     * 非独立流广告的广告位小于这个值时 不进行替换
     */
    int getHopeStartReplaceAdPos();


    /**
     * 设置插入信息提供者
     */
    void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider provider);

}
