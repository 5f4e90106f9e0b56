/*
 * Pairs one ad order with a snapshot of the insert result chosen for it, copying its index,
 * slide-next flag, ind-ad flag and ad position at construction.
 */
package com.tencent.qadsdk.indad.storage.pojo;

import com.tencent.qadsdk.indad.strategy.insert.QADInsertResult;
import com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo;

public class QADFeedOrderWrapper {
    private AdFeedListIndFeedInfo mInfo;
    private int mIndexByClient;
    private boolean mSlideNext;
    private boolean isIndAd;
    private int mAdPos;

    public QADFeedOrderWrapper(AdFeedListIndFeedInfo info, QADInsertResult result) {
        mInfo = info;

        parseResult(result);
    }

    /**
     * A null result leaves the defaults: index 0, ad position 0 and both flags false. So an index
     * of 0 alone does not prove that a result was given.
     */
    private void parseResult(QADInsertResult result) {
        if (result == null) {
            return;
        }
        mIndexByClient = result.getIndex();
        mSlideNext = result.isSlideNext();
        isIndAd = result.isIndAd();
        mAdPos = result.getAdPos();
    }

    public int getAdPos() {
        return mAdPos;
    }

    public int getIndexByClient() {
        return mIndexByClient;
    }

    public AdFeedListIndFeedInfo getInfo() {
        return mInfo;
    }

    public boolean isIndAd() {
        return isIndAd;
    }

    public boolean isSlideNext() {
        return mSlideNext;
    }
}
