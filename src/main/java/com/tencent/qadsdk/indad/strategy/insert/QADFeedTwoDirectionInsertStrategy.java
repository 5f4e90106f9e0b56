/*
 * Computes an insert position from how many items have been exposed and the scroll direction, both
 * read from the two-direction exposure strategy. Once the exposed count reaches the insert range,
 * the index is at or just after the current exposed item; before that the result carries -1.
 */
package com.tencent.qadsdk.indad.strategy.insert;

import com.tencent.qadsdk.indad.QADIndConstants;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedTwoDirectionItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndTwoDirectionStrategyInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 独立流广告 插入 双向滑动策略实现类
 *
 */
public class QADFeedTwoDirectionInsertStrategy implements IQADFeedInsertStrategy<QADFeedIndTwoDirectionStrategyInfo> {

    //上下滑动 曝光策略
    private IQADFeedTwoDirectionItemExposeStrategy mExposeStrategy;

    //插入范围
    private int mInsertRange = QADIndConstants.FIX_INSERT_RANGE;

    public QADFeedTwoDirectionInsertStrategy(IQADFeedTwoDirectionItemExposeStrategy exposeStrategy) {
        this.mExposeStrategy = exposeStrategy;
    }

    /**
     * Holds the constant default until updateStrategyInfo supplies a configured range.
     */
    @Override
    public int getInsertRange() {
        return mInsertRange;
    }

    @Override
    public QADInsertResult getInsertResult() {
        int currentExposeItemCount = mExposeStrategy.getCurrentExposeItemCount();
        int insertIndex = -1;
        // Example: with range 5, count 5 and current index 12, direction 1 gives 13 and direction
        // -1 gives 12; with count 4 the index stays -1.
        if (currentExposeItemCount >= mInsertRange) {
            //非向上方向时插入到当前曝光位置之后，向上时插入到当前曝光位置
            if (mExposeStrategy.getDirection() != -1) {
                insertIndex = mExposeStrategy.getCurrentExposeItemIndex() + 1;
            } else {
                insertIndex = mExposeStrategy.getCurrentExposeItemIndex();
            }
        }
        QAdLog.d("QADIndependentFlowWatchDog", "QADFeedTwoDirectionFixRangeStrategy getInsertIndex insertIndex= " + insertIndex
                + "; Direction: " + mExposeStrategy.getDirection());
        // A result object is always returned, so callers must check for index -1 rather than null.
        QADInsertResult result = new QADInsertResult(insertIndex);
        return result;
    }

    @Override
    public void updateStrategyInfo(QADFeedIndTwoDirectionStrategyInfo strategyInfo) {
        // The pull range in the info is not read here; strategyInfo must be non-null.
        this.mInsertRange = strategyInfo.getInsertRange();
        QAdLog.i("QADIndependentFlowWatchDog", "updateStrategyInfo insertRange: " + mInsertRange);
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {

    }

}
