/*
 * Decides requests from the position alone. A request fires only past both the last ad and the
 * last request, and only when far enough past the last ad or the last request. State is the last
 * requested index, the latest position and the top ad index.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import com.tencent.qadsdk.indad.QADIndConstants;
import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndFixIndexStrategyInfo;

/**
 * 每隔{@link QADIndConstants#FIX_PULL_RANGE}拉取一次广告。
 * <p>
 * {@link IQADFeedPullRequestStrategy.Type#FixRange}
 *
 */
public class QADFeedFixRangePullStrategy implements IQADFeedPullRequestStrategy<QADFeedIndFixIndexStrategyInfo> {

    /**
     * pullRange 允许的Pull命令范围
     * maxPullRange  最大的范围，主要用于，滑动速度如果非常快的话。
     */
    private int mPullRange;
    /**
     * The pull range plus FIX_PULL_MAX_RANGE_PLUS. Reaching this distance from the last request
     * forces a request even when the ad-distance rule fails.
     */
    private int mMaxPullRange;
    /**
     * Starts at 0 and returns to 0 on destroy.
     */
    private int mMaxAdIndex;
    private int mLastPullIndex;
    private int mCurrentIndex;

    public QADFeedFixRangePullStrategy() {
        mPullRange = QADIndConstants.FIX_PULL_RANGE;
        mMaxPullRange = mPullRange + QADIndConstants.FIX_PULL_MAX_RANGE_PLUS;
        mLastPullIndex = -1;
        mCurrentIndex = -1;
    }


    @Override
    public Type getType() {
        return Type.FixRange;
    }

    @Override
    public void init(IQADFeedRequestInfoStorage storage) {
    }

    @Override
    public void maybeAdjustPageContext(int pos, QADFeedIndPageContext pageContext) {

    }

    @Override
    public void destroy() {
        mLastPullIndex = -1;
        mMaxAdIndex = 0;
        mCurrentIndex = -1;
    }

    @Override
    public int getPullState() {
        return PULL_STATE_IDLE;
    }


    @Override
    public boolean shouldStartRequest(int pos) {
        if (pos < 0) {
            return false;
        }
        // Stored before the checks because both range helpers read mCurrentIndex rather than pos.
        mCurrentIndex = pos;

        // Example with mPullRange 5, mMaxPullRange 8 and fresh state (mMaxAdIndex 0,
        // mLastPullIndex -1). Pos 4 gives distances 4 and 5, both short, so the result is false.
        // Pos 5 gives an ad distance of 5, so the result is true and mLastPullIndex becomes 5.
        if (isSatisfyCurrentIndexRule(pos) && (isSatisfyMaxPullRange() || isSatisfyPullRange())) {
            mLastPullIndex = pos;
            return true;
        }
        return false;
    }

    @Override
    public void updatePullState(int pullState) {

    }

     /**
     * 当一个新的广告数据返回后，实际更新以下这个。
     */
    @Override
    public void updateStrategyInfo(QADFeedIndFixIndexStrategyInfo obj) {
        mMaxAdIndex = obj.mMaxAdIndex;
    }

    @Override
    public void reset() {

    }

    /**
     * 给出规则：
     * 1. 当前给出的请求位置必须大于最后一个广告位置。
     * 2. 当前给出的请求位置必须大于最后一次请求的位置。
     *
     * @return 是否满足条件
     */
    private boolean isSatisfyCurrentIndexRule(int pos) {
        return mMaxAdIndex < pos && mLastPullIndex < pos;
    }

    /**
     * 距离最后一次请求的位置达到最大范围时请求。
     *
     * @return true 要请求数据
     */
    private boolean isSatisfyMaxPullRange() {
        return (mCurrentIndex - mLastPullIndex) >= mMaxPullRange;
    }

    /**
     * 按照 FIX range 条件，满足条件就拉去广告数据
     *
     * @return true 请求广告数据
     */
    private boolean isSatisfyPullRange() {
        return (mCurrentIndex - mMaxAdIndex) >= mPullRange;
    }
}
