/*
 * Picks an existing ad item near the current exposure position, by scroll direction, as the item
 * to replace. The exposure strategy supplies the current item index and direction. The provider
 * set through setQADExposedInsertInfoProvider answers questions about adapter items. The strategy
 * info supplies the minimum distance and the starting ad position. getInsertResult returns null
 * until a provider is set and whenever no candidate passes the checks; each outcome is reported
 * when dev reporting is enabled.
 */
package com.tencent.qadsdk.indad.strategy.insert;

import com.tencent.qadsdk.indad.reporter.QADChannelFeedIndReport;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedExposedStrategy;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndExposedStrategyInfo;

/**
 * QADFeedExposedInsertStrategy
 * 独立流 插入策略实现类
 */
public class QADFeedExposedInsertStrategy implements IQADFeedExposedInsertStrategy<QADFeedIndExposedStrategyInfo> {

    //曝光策略
    private IQADFeedExposedStrategy mExposedStrategy;
    //Provider 提供针对条目【Adapter的状态信息】
    private IQADExposedInsertInfoProvider mProvider;
    //独立流广告 配置参数信息
    private QADFeedIndExposedStrategyInfo mStrategyInfo;


    /**
     * exposedStrategy is read on every lookup with no null check, so it must be non-null; the
     * strategy info keeps configuration defaults until updateStrategyInfo replaces it.
     */
    public QADFeedExposedInsertStrategy(IQADFeedExposedStrategy exposedStrategy) {
        this.mExposedStrategy = exposedStrategy;
        this.mStrategyInfo = new QADFeedIndExposedStrategyInfo();
    }


    /**
     * 根据方向查找替换广告位置
     */
    private QADInsertResult getInsertResultByDirection() {
        // Only the provider is checked for null; without it no lookup is attempted.
        if (mProvider == null) {
            return null;
        }
        // The provider can refuse the search for this index and direction before any scan happens.
        if (!mProvider.canFindReplaceAd(mExposedStrategy.getCurrentExposeItemIndex(), mExposedStrategy.getDirection())) {
            return null;
        }
        // -1：向上  1：向下
        if (mExposedStrategy.getDirection() == -1) {
            return getReplaceIndexByDirectionUp();
        } else if (mExposedStrategy.getDirection() == 1) {
            return getReplaceIndexDirectionDown();
        }
        return null;
    }

    /**
     * 向上滑动刷新
     * 从当前插入开始下标从index - 1 -> 0 中进行查找
     *
     * @return 替换的广告结果，不满足条件时返回 null
     */
    private QADInsertResult getReplaceIndexByDirectionUp() {
        // Scans from the item just above the current one toward index 0 and stops at the first ad
        // item, so only the nearest ad above is considered. The checks run in a fixed order, with
        // report reasons: not found 5, too close 2, non-independent ad below the start position 4,
        // not effectively exposed 1. Example: with current index 10 and minimum offset 3, an ad at
        // 8 gives distance 2 and is rejected with reason 2, while an ad at 6 gives 4 and passes.
        int currentExposeItemIndex = mExposedStrategy.getCurrentExposeItemIndex();
        int nearestAdIndex = -1;
        for (int i = currentExposeItemIndex - 1; i >= 0; --i) {
            if (mProvider.isAdItem(i)) {
                nearestAdIndex = i;
                break;
            }
        }
        if (nearestAdIndex == -1) {
            //找不到广告项 可以进行上报一次
            reportReplaceStartFailed(false, currentExposeItemIndex, -1,
                    false, 5);
            return null;
        }
        // These provider calls take no index, so they are made only after the scan has found an ad
        // item.
        boolean isIndAd = mProvider.getAdItemIsIndAd();
        int adPos = mProvider.getAdItemAdPos();
        //距离过小
        if (currentExposeItemIndex - nearestAdIndex < getReplaceMinOffset()) {
            reportReplaceStartFailed(false, currentExposeItemIndex, adPos,
                    isIndAd, 2);
            return null;
        }
        //广告位小于期望值
        if (!isIndAd && adPos < getHopeStartReplaceAdPos()) {
            reportReplaceStartFailed(false, currentExposeItemIndex, adPos,
                    false, 4);
            return null;
        }

        //未有效曝光
        if (!mProvider.getAdItemIsEffectiveExposed()) {
            reportReplaceStartFailed(false, currentExposeItemIndex, adPos,
                    isIndAd, 1);
            return null;
        }
        reportReplaceStartSuccess(false, currentExposeItemIndex, nearestAdIndex, isIndAd, adPos);
        QADInsertResult result = new QADInsertResult(nearestAdIndex);
        result.setSlideNext(false);
        result.setIndAd(isIndAd);
        result.setAdPos(adPos);
        return result;
    }

    /**
     * 向下滑动
     * 从当前下标 index + 1 -> size - 1 中进行查找
     */
    private QADInsertResult getReplaceIndexDirectionDown() {
        // Mirrors the upward search from current + 1 to getAdapterSize() - 1, with distance
        // measured as nearestAdIndex minus current. If the current item is the last one, the loop
        // does not run and reason 5 is reported.
        int currentExposeItemIndex = mExposedStrategy.getCurrentExposeItemIndex();
        int nearestAdIndex = -1;
        int size = mProvider.getAdapterSize();
        for (int i = currentExposeItemIndex + 1; i < size; ++i) {
            if (mProvider.isAdItem(i)) {
                nearestAdIndex = i;
                break;
            }
        }
        if (nearestAdIndex == -1) {
            //找不到广告项 可以进行上报一次
            reportReplaceStartFailed(true, currentExposeItemIndex, -1,
                    false, 5);
            return null;
        }
        boolean isIndAd = mProvider.getAdItemIsIndAd();
        int adPos = mProvider.getAdItemAdPos();

        //距离过小
        if (nearestAdIndex - currentExposeItemIndex < getReplaceMinOffset()) {
            reportReplaceStartFailed(true, currentExposeItemIndex, adPos,
                    isIndAd, 2);
            return null;
        }
        //广告位小于期望值
        if (!isIndAd && adPos < getHopeStartReplaceAdPos()) {
            reportReplaceStartFailed(true, currentExposeItemIndex, adPos,
                    false, 4);
            return null;
        }
        //未有效曝光
        if (!mProvider.getAdItemIsEffectiveExposed()) {
            reportReplaceStartFailed(true, currentExposeItemIndex, adPos,
                    isIndAd, 1);
            return null;
        }
        reportReplaceStartSuccess(true, currentExposeItemIndex, nearestAdIndex, isIndAd, adPos);
        QADInsertResult result = new QADInsertResult(nearestAdIndex);
        result.setSlideNext(true);
        result.setIndAd(isIndAd);
        result.setAdPos(adPos);
        return result;
    }

    /**
     * Both report helpers do nothing unless enableDevReport is on; when no ad is found, adPos is
     * sent as -1.
     */
    private void reportReplaceStartFailed(boolean isSlideNext, int currentIndex, int adPos,
                                          boolean isIndAd, int errorReason) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            QADChannelFeedIndReport.reportReplaceStartFailed(isSlideNext, currentIndex, adPos,
                    isIndAd, errorReason);
        }
    }

    private void reportReplaceStartSuccess(boolean isSlideNext, int currentIndex, int nearestAdIndex,
                                           boolean isIndAd, int adPos) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            // The distance sent is currentIndex minus nearestAdIndex, so it is positive for an
            // upward match and negative for a downward one.
            QADChannelFeedIndReport.reportReplaceStartSuccess(isSlideNext, currentIndex,
                    isIndAd, currentIndex - nearestAdIndex, adPos);
        }
    }

    @Override
    public int getHopeStartReplaceAdPos() {
        return mStrategyInfo.getHopeStartReplaceAdPos();
    }

    @Override
    public QADInsertResult getInsertResult() {
        // Each call recomputes from the live exposure state; nothing is cached between calls.
        return getInsertResultByDirection();
    }

    @Override
    public int getInsertRange() {
        return 0;
    }

    @Override
    public int getReplaceMinOffset() {
        return mStrategyInfo.getReplaceMinOffset();
    }

    @Override
    public void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider provider) {
        this.mProvider = provider;
    }

    @Override
    public void updateStrategyInfo(QADFeedIndExposedStrategyInfo strategyInfo) {
        // The whole info object is replaced, and it must be non-null because both threshold
        // getters read from it.
        this.mStrategyInfo = strategyInfo;
    }

    /**
     * No per-lookup state is kept, so reset and destroy have nothing to clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public void destroy() {

    }

}
