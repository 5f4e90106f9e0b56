package com.tencent.qadsdk.indad.strategy.insert.provider;

import com.tencent.qadsdk.indad.Direction;

/**
 * IQADExposedInsertInfoProvider 插入信息提供接口
 */
public interface IQADExposedInsertInfoProvider {

    /**
     * 获取下标的位置是不是 广告（外层的条目布局形式 可能是一个复合布局）
     * @param index 条目下标
     * @return true 该位置是广告条目
     */
    boolean isAdItem(int index);

    /**
     * 获取条目的数目
     */
    int getAdapterSize();

    /**
     * 判定可否查找插入位置
     */
    boolean canFindReplaceAd(int currentPosition, @Direction int direction);


    /**
     * 获取广告条目的有效曝光状态
     */
    boolean getAdItemIsEffectiveExposed();

    /**
     * 广告是不是独立流广告
     * @return true:是独立流广告 包括所有的独立流广告的子类型
     *         false:非独立流广告
     */
    boolean getAdItemIsIndAd();

    /**
     * 获取广告条目的广告位
     */
    int getAdItemAdPos();



}
