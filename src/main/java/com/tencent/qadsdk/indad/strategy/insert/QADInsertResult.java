/*
 * Holds an insert or replace position and, for replacements, the scroll direction, whether the ad
 * is independent, and its ad position.
 */
package com.tencent.qadsdk.indad.strategy.insert;

/**
 *  QADInsertResult插入结果 包含
 *  可替换原生插入参数
 */
public class QADInsertResult {

    private int mIndex;
    private boolean mSlideNext;
    private boolean isIndAd;//是否是独立流广告
    private int mAdPos; //原生广告的广告位

    /**
     * Only the index is set here; slideNext, isIndAd and adPos stay false, false and 0 unless set,
     * which is how the two-direction strategy leaves them.
     */
    public QADInsertResult(int insertIndex) {
        this.mIndex = insertIndex;
    }

    public int getAdPos() {
        return mAdPos;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isIndAd() {
        return isIndAd;
    }

    public boolean isSlideNext() {
        return mSlideNext;
    }

    public void setAdPos(int adPos) {
        this.mAdPos = adPos;
    }

    public void setIndAd(boolean indAd) {
        isIndAd = indAd;
    }

    public void setSlideNext(boolean slideNext) {
        this.mSlideNext = slideNext;
    }
}
