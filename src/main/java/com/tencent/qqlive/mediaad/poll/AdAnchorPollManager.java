/*
 * Tracks ad anchor points against playback and, on each timer tick, decides which anchors to show,
 * hide or refresh, reporting the results to an IAnchorPollListener. setAnchorList sorts incoming
 * anchors into three lists: anchors whose ad content must still be fetched
 * (mNeedToReplaceAnchorList), anchors ready to display (mReplacedAnchorList), and dynamic anchors
 * searched by range (mDynamicAdAnchorList). onTimeTick follows one of two modes chosen by
 * setAnchorList. It builds every result list while holding the instance lock, then calls the
 * listener after releasing it. Anchors return through insertReplacedAnchorList,
 * insertUpdatedMidAnchor or updateAnchorListWhenUpdateFail once their update is done or has
 * failed, and ticks do nothing until a listener is set.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdAnchorPollManager implements ITimerPoll {
    private IAnchorPollListener mAnchorPollListener;
    private static final String TAG = QAdPlayerUtils.getTag(AdAnchorPollManager.class.getSimpleName());

    /**
     * In the new real-time mode, takes the first pending anchor whose range strictly contains the
     * played position plus NEW_MID_AD_PRELOAD_TIME. It removes that anchor so it is requested only
     * once, and returns null if nothing matches. Example: played 30000 and preload 5000 give
     * 35000, which hits a range of 34000..40000 but not one that starts at 35000.
     */
    private AdAnchorItem getNeedMidAdUpdateAnchor() {
        Iterator<AdAnchorItemWrapper> it = mNeedToReplaceAnchorList.iterator();
        long beginTime = mAnchorPollListener.getPlayedPosition() + NEW_MID_AD_PRELOAD_TIME;
        while (it.hasNext()) {
            AdAnchorItemWrapper item = it.next();
            AdAnchorItem anchorItem = item.getAnchorItem();
            AdAnchorPointItem pointItem = anchorItem.pointItem;
            if (pointItem != null && pointItem.rangeBegin < beginTime && pointItem.rangeEnd > beginTime) {
                it.remove();
                return anchorItem;
            }
        }
        return null;
    }

    /**
     * Tick for the new real-time mode: at most one anchor is handed out for refresh per tick, and
     * requestNewRealTimeUpdateAnchor is called even when that anchor is null. All three results
     * are computed inside the lock, so they see one consistent state of the anchor lists.
     */
    private void handleAnchorLogicWhenPoll() {
        AdAnchorItem needMidAdUpdateAnchor;
        ArrayList<AdAnchorItem> showList;
        ArrayList<AdAnchorItem> hideList;
        synchronized (this) {
            needMidAdUpdateAnchor = getNeedMidAdUpdateAnchor();
            showList = handleShowAnchor();
            hideList = handleHideAnchor();
        }

        //如果有需要立即更新的广点通锚点数据
        mAnchorPollListener.requestNewRealTimeUpdateAnchor(needMidAdUpdateAnchor);
        // 展示
        notifyHitAnchorList(showList);
        // 隐藏
        notifyOutAnchorList(hideList);

        notifyTimeTick();
    }

    /**
     * Collects ready anchors whose window no longer covers the current time. A played position of
     * zero or less hides nothing. A position exactly on a window edge is neither hidden here nor
     * shown by handleShowAnchor, because both tests use strict comparisons.
     */
    private ArrayList<AdAnchorItem> handleHideAnchor() {
        ArrayList<AdAnchorItem> hideList = null;
        for (AdAnchorItem adAnchorItem : mReplacedAnchorList) {
            // 锚点显示逻辑立即执行时，为了获取准确值，在最后时刻来获取时间
            long timePos = mAnchorPollListener.getPlayedPosition();
            long beginTime = adAnchorItem.pointItem.rangeBegin;
            long endTime = adAnchorItem.pointItem.rangeEnd;
            // rangeType 1 means absolute time: the range is stored in seconds and compared with
            // the wall clock in milliseconds, so a rangeBegin of 100 becomes 100000.
            if (adAnchorItem.pointItem.rangeType == 1) {
                timePos = System.currentTimeMillis();
                beginTime = adAnchorItem.pointItem.rangeBegin * 1000L;
                endTime = adAnchorItem.pointItem.rangeEnd * 1000L;
            }
            // 需要预加载时提前开始时间
            long preLoadTime = 0;
            // Preloading opens the window earlier by BEGIN_PRELOAD_INTERVAL, so the anchor is not
            // hidden during that lead time. Example: with rangeBegin 10000 and a preload of 3000,
            // the anchor is hidden only before 7000.
            if (QAdAnchorDataHelper.needPreLoadAnchorAd(adAnchorItem)) {
                preLoadTime += BEGIN_PRELOAD_INTERVAL;
            }

            if(timePos > 0 && (timePos < beginTime - preLoadTime ||
                    timePos > endTime)) {
                if (hideList == null) {
                    hideList = new ArrayList<>();
                }
                // contains uses equals, so an item present twice in mReplacedAnchorList is
                // reported once per tick.
                if (!hideList.contains(adAnchorItem)) {
                    hideList.add(adAnchorItem);
                }
            }
        }
        return hideList;
    }

    /**
     * Legacy mode: removes every pending anchor whose range strictly contains the played position,
     * because its content must be requested right away. Unlike handlePreUpdateRequest, it does not
     * skip wrappers marked as polled, so anchors put back by insertUnReplacedAnchorList are picked
     * up here once playback enters their range.
     */
    private ArrayList<AdAnchorItem> handleNowUpdateRequest() {
        Iterator<AdAnchorItemWrapper> it = mNeedToReplaceAnchorList.iterator();
        long timePos = mAnchorPollListener.getPlayedPosition();
        ArrayList<AdAnchorItem> nowList = null;

        while (it.hasNext()) {
            AdAnchorItem item = it.next().getAnchorItem();
            AdAnchorPointItem pointItem = item.pointItem;
            if (pointItem.rangeBegin < timePos && pointItem.rangeEnd > timePos) {
                if (nowList == null) {
                    nowList = new ArrayList<>();
                }
                nowList.add(item);
                it.remove();
            }
        }
        return nowList;
    }

    /**
     * Legacy mode: batches upcoming pending anchors for an early update, relying on the anchorTime
     * order of the list. The first unpolled anchor within BEGIN_REPLACED_INTERVAL ahead opens a
     * window that runs from its anchorTime to the later of now plus BEGIN_REPLACED_INTERVAL and
     * anchorTime plus END_REPLACED_INTERVAL. Later unpolled anchors strictly inside that window
     * join the batch. Example: now 10000, intervals 5000 and 7000, first anchor at 12000 gives the
     * window 12000..19000, so an anchor at 18000 joins but a second one at 12000 or one at 19000
     * does not.
     */
    private ArrayList<AdAnchorItem> handlePreUpdateRequest() {
        long timePos = mAnchorPollListener.getPlayedPosition();
        Iterator<AdAnchorItemWrapper> it = mNeedToReplaceAnchorList.iterator();
        ArrayList<AdAnchorItem> preList = null;
        boolean needFill = false;
        long fillBeginTime = -1;
        long fillEndTime = -1;

        while (it.hasNext()) {
            AdAnchorItemWrapper wrapper = it.next();
            if (wrapper.hasPolled()) {
                continue;
            }
            AdAnchorItem item = wrapper.getAnchorItem();

            if (!needFill) {
                int anchorTime = item.pointItem.anchorTime;
                // Strict bounds: an anchor exactly at the current position, or exactly
                // BEGIN_REPLACED_INTERVAL ahead, does not start a batch.
                if (anchorTime > timePos && timePos + BEGIN_REPLACED_INTERVAL > anchorTime) {
                    needFill = true;
                    fillBeginTime = anchorTime;
                    fillEndTime = Math.max(timePos + BEGIN_REPLACED_INTERVAL, anchorTime + END_REPLACED_INTERVAL);

                    if (preList == null) {
                        preList = new ArrayList<>();
                    }
                    preList.add(item);
                    it.remove();
                }
            } else {
                int anchorTime = item.pointItem.anchorTime;
                if (anchorTime > fillBeginTime && anchorTime < fillEndTime) {
                    preList.add(item);
                    it.remove();
                }
            }
        }

        return preList;
    }

    /**
     * Collects ready anchors to display this tick. An anchor qualifies when the time is strictly
     * inside (rangeBegin - preload, rangeEnd), measured in played-position units or, for rangeType
     * 1, in wall-clock milliseconds.
     */
    private ArrayList<AdAnchorItem> handleShowAnchor() {
        ArrayList<AdAnchorItem> showList = null;
        for (AdAnchorItem adAnchorItem : mReplacedAnchorList) {
            // 锚点显示逻辑立即执行时，为了获取准确值，在最后时刻来获取时间
            long timePos = mAnchorPollListener.getPlayedPosition();
            long beginTime = adAnchorItem.pointItem.rangeBegin;
            long endTime = adAnchorItem.pointItem.rangeEnd;
            long preLoadTime = 0;
            if (QAdAnchorDataHelper.needPreLoadAnchorAd(adAnchorItem)) {
                preLoadTime += BEGIN_PRELOAD_INTERVAL;
            }

            // 以绝对时间为准时，使用当前时间戳（毫秒），区间由秒转换为毫秒
            if (adAnchorItem.pointItem.rangeType == 1) {
                timePos = System.currentTimeMillis();
                beginTime = adAnchorItem.pointItem.rangeBegin * 1000L;
                endTime = adAnchorItem.pointItem.rangeEnd * 1000L;
            }

            // adType 22 的锚点不判断时间，直接展示
            if (adAnchorItem.adType == 22 || (timePos > beginTime - preLoadTime && timePos < endTime)) {
                if (showList == null) {
                    showList = new ArrayList<>();
                }

                if (!showList.contains(adAnchorItem)) {
                    showList.add(adAnchorItem);
                }
            }
        }
        return showList;
    }

    /**
     * Fills the lists for the new real-time mode. Anchors without templates are dropped unless
     * their adType is 19. adType 3 anchors wait in mNeedToReplaceAnchorList for
     * getNeedMidAdUpdateAnchor, and other anchors with a point item go straight to
     * mReplacedAnchorList. The pending list is not sorted here, so getNeedMidAdUpdateAnchor takes
     * the first match in insertion order.
     */
    private void initNewRealTimeUpdateAnchorList(List<AdAnchorItem> list) {
        for (AdAnchorItem item : list) {
            if (Utils.isEmpty(item.templetItemList) && item.adType != 19) {
                continue;
            }
            if (item.enableDynamicShow) {
                // Dynamic anchors are skipped in this mode; the remaining anchors are still added.
                continue;
            }

            if (item.adType == 3) {
                AdAnchorItemWrapper wrapper = new AdAnchorItemWrapper(item);
                mNeedToReplaceAnchorList.add(wrapper);
            } else if (item.pointItem != null) {
                mReplacedAnchorList.add(item);
            }
        }

    }

    /**
     * Puts anchors whose early update failed back into the pending list. Re-sorting restores the
     * anchorTime order that handlePreUpdateRequest depends on.
     */
    private synchronized void insertUnReplacedAnchorList(List<AdAnchorItem> list) {
        if(Utils.isEmpty(list)) return;

        List<AdAnchorItemWrapper> wrapperList = new LinkedList<>();
        for (AdAnchorItem item : list) {
            AdAnchorItemWrapper wrapper = new AdAnchorItemWrapper(item);
            // 标记插入锚点为"已经访问"状态，使得在正常逻辑处理时，此锚点不受影响
            wrapper.setHasPolled(true);
            wrapperList.add(wrapper);
        }
        mNeedToReplaceAnchorList.addAll(wrapperList);
        sortNeedToReplaceAnchorList();
    }

    private void notifyHitAnchorList(ArrayList<AdAnchorItem> list) {
        if(!Utils.isEmpty(list)) {
            for (AdAnchorItem item : list) {
                mAnchorPollListener.onHitAnchor(item);
            }
        }
    }

    /**
     * Legacy mode only: reports at most one dynamic anchor per tick, the one the binary search
     * lands on. It is reported again on every tick while the position stays in its range.
     */
    private void notifyHitDynamicAnchor() {
        long playPos = mAnchorPollListener.getPlayedPosition();
        AdAnchorItem item = getHitDynamicAnchor(playPos);
        if (item == null) {
            return;
        }
        mAnchorPollListener.onHitAnchor(item);
    }

    private void notifyOutAnchorList(ArrayList<AdAnchorItem> list) {
        if(!Utils.isEmpty(list)) {
            for (AdAnchorItem item : list) {
                mAnchorPollListener.onOutAnchor(item);
            }
        }
    }

    private void notifyTimeTick() {
        if (mAnchorPollListener != null) {
            mAnchorPollListener.doRepeatedWork();
        }
    }

    /**
     * Anchors already in range are requested with both flags true; batches from
     * handlePreUpdateRequest go through notifyUpdateAnchorListPre with both flags false.
     */
    private void notifyUpdateAnchorListNow(ArrayList<AdAnchorItem> list) {
        if(!Utils.isEmpty(list)) {
            mAnchorPollListener.requestUpdateAnchor(true, list, true);
        }
    }

    private void notifyUpdateAnchorListPre(ArrayList<AdAnchorItem> list) {
        if(!Utils.isEmpty(list)) {
            mAnchorPollListener.requestUpdateAnchor(false, list, false);
        }
    }

    /**
     * Sorts by ascending anchorTime, so every item needs a pointItem. Collections.sort is stable,
     * so equal anchorTimes keep their input order.
     */
    private void sortAnchorItemList(List<AdAnchorItem> list) {
        if (list.size() == 0) {
            return;
        }

        Collections.sort(list, new Comparator<AdAnchorItem>() {
            @Override
            public int compare(AdAnchorItem lhs, AdAnchorItem rhs) {
                int v1 = lhs.pointItem.anchorTime;
                int v2 = rhs.pointItem.anchorTime;
                return Integer.compare(v1, v2);
            }
        });
    }

    private void sortNeedToReplaceAnchorList() {
        if (mNeedToReplaceAnchorList == null || mNeedToReplaceAnchorList.size() == 0) {
            return;
        }

        Collections.sort(mNeedToReplaceAnchorList, new Comparator<AdAnchorItemWrapper>() {
            @Override
            public int compare(AdAnchorItemWrapper lhs, AdAnchorItemWrapper rhs) {
                AdAnchorItem lhsItem = lhs.getAnchorItem();
                AdAnchorItem rhsItem = rhs.getAnchorItem();
                int v1 = lhsItem.pointItem.anchorTime;
                int v2 = rhsItem.pointItem.anchorTime;
                return Integer.compare(v1, v2);
            }
        });
    }

    /**
     * Pending anchors whose ad must be fetched before display. Legacy mode keeps this list sorted
     * by anchorTime, and the LinkedList makes removal through the iterator cheap.
     */
    private List<AdAnchorItemWrapper> mNeedToReplaceAnchorList = new LinkedList<>();
    // 需要展示或者隐藏的锚点，直接展示或隐藏
    private List<AdAnchorItem> mReplacedAnchorList = new LinkedList<>();
    /**
     * Dynamic anchors, sorted by anchorTime so getHitDynamicAnchor can binary-search them.
     */
    private List<AdAnchorItem> mDynamicAdAnchorList = new ArrayList<>();
    /**
     * Set by the last non-empty setAnchorList call; onTimeTick uses it to choose its path.
     */
    private boolean mUseNewRealTimeUpdateAd;

    /**
     * Config values are read once when the class loads and scaled by 1000. END_REPLACED_INTERVAL
     * extends the begin interval by the batch step, so a begin of 5 and a step of 2 give 5000 and
     * 7000.
     */
    public static final int BEGIN_REPLACED_INTERVAL = QAdInsideConfigHelper.getAnchorAdPreUpdateInterval() * 1000;

    public static final int END_REPLACED_INTERVAL = BEGIN_REPLACED_INTERVAL + QAdInsideConfigHelper.getAnchorAdBatchUpdateStepInterval() * 1000;

    public static final int BEGIN_PRELOAD_INTERVAL = QAdInsideConfigHelper.getAdVideoPreLoadInterval() * 1000;

    public static final long NEW_MID_AD_PRELOAD_TIME = QAdInsideVideoConfig.sNewMidAdPreLoadTime.get();

    /**
     * Binary search of mDynamicAdAnchorList for an anchor whose rangeBegin..rangeEnd, both bounds
     * inclusive, holds playedTime. It moves left when the range starts after playedTime and right
     * when it ends before it, treating ranges as ordered like anchorTime. A null item or point
     * item ends the search with null. Example: with ranges 0..5000, 6000..9000 and 10000..15000,
     * playedTime 7000 matches index 1 at once, while 5500 narrows to nothing and returns null.
     */
    public synchronized AdAnchorItem getHitDynamicAnchor(long playedTime) {
        if (mDynamicAdAnchorList.size() == 0) {
            return null;
        }
        int begin = 0;
        int end = mDynamicAdAnchorList.size() - 1;
        while (begin <= end) {
            int mid = (begin + end) / 2;
            AdAnchorItem midItem = mDynamicAdAnchorList.get(mid);
            if (midItem == null) {
                break;
            }

            AdAnchorPointItem pointItem = midItem.pointItem;
            if (pointItem == null) {
                break;
            }

            if (pointItem.rangeBegin > playedTime) {
                end = mid - 1;
            } else if (pointItem.rangeEnd < playedTime) {
                begin = mid + 1;
            } else {
                return midItem;
            }
        }
        return null;
    }

    // 当插入锚点时，锚点不需要经过setAnchorList的判断逻辑，可以直接展现/隐藏
    public synchronized void insertReplacedAnchorList(List<AdAnchorItem> list) {
        if (Utils.isEmpty(list)) {
            return;
        }

        mReplacedAnchorList.addAll(list);
    }

    /**
     * Adds a single refreshed anchor to the ready list, so the next tick shows or hides it by its
     * range; null is ignored.
     */
    public synchronized void insertUpdatedMidAnchor(AdAnchorItem anchorItem) {
        if (anchorItem != null) {
            QAdLog.i(TAG, "insertUpdatedMidAnchor");
            mReplacedAnchorList.add(anchorItem);
        }
    }

    /**
     * In legacy mode, handleNowUpdateRequest runs before handlePreUpdateRequest. An anchor already
     * in range is therefore requested immediately and removed, so it cannot also be batched in the
     * same tick.
     */
    @Override
    public void onTimeTick() {
        if (mAnchorPollListener == null) {
            return;
        }
        if (mUseNewRealTimeUpdateAd) {
            handleAnchorLogicWhenPoll();
        } else {
            ArrayList<AdAnchorItem> nowList;
            ArrayList<AdAnchorItem> preList;
            ArrayList<AdAnchorItem> showList;
            ArrayList<AdAnchorItem> hideList;
            synchronized (this) {
                nowList = handleNowUpdateRequest();
                preList = handlePreUpdateRequest();
                showList = handleShowAnchor();
                hideList = handleHideAnchor();
            }

            // 区分出来需要实时更新的广告，以及准备更新的广告
            notifyUpdateAnchorListNow(nowList);
            notifyUpdateAnchorListPre(preList);
            // 展示
            notifyHitAnchorList(showList);
            // 隐藏
            notifyOutAnchorList(hideList);

            notifyHitDynamicAnchor();

            notifyTimeTick();
        }
    }

    /**
     * Removes the item from the ready and dynamic lists only; a copy still pending in
     * mNeedToReplaceAnchorList stays.
     */
    public synchronized void removeAnchor(AdAnchorItem item) {
        mReplacedAnchorList.remove(item);
        mDynamicAdAnchorList.remove(item);
    }

    /**
     * Adds to the existing lists rather than replacing them, and an empty list changes nothing,
     * not even the mode. The input is copied before it is iterated. In legacy mode, dynamic
     * anchors are kept even without templates, because the template check comes after them.
     * Anchors flagged needReplace wait for an update, and the rest are ready at once.
     */
    public synchronized void setAnchorList(boolean isUseNewRealTimeUpdateAd, List<AdAnchorItem> list) {
        if (Utils.isEmpty(list)) {
            QAdLog.i(TAG, "setAnchorList, param is null");
            return;
        }
        mUseNewRealTimeUpdateAd = isUseNewRealTimeUpdateAd;
        List<AdAnchorItem> listCopy = new ArrayList<>(list);
        if (isUseNewRealTimeUpdateAd) {
            initNewRealTimeUpdateAnchorList(listCopy);
        } else {
            for (AdAnchorItem item : listCopy) {
                if (item.pointItem == null) {
                    continue;
                }

                if (item.enableDynamicShow) {
                    mDynamicAdAnchorList.add(item);
                } else  if (Utils.isEmpty(item.templetItemList) && item.adType != 19) {
                    continue;
                } else if (item.pointItem != null && item.pointItem.needReplace) {
                    mNeedToReplaceAnchorList.add(new AdAnchorItemWrapper(item));
                } else {
                    mReplacedAnchorList.add(item);
                }
            }

            //排序参考，把需要更新的广告列表从小到大排好
            sortNeedToReplaceAnchorList();
            sortAnchorItemList(mDynamicAdAnchorList);
        }
    }

    public void setAnchorPollListener(IAnchorPollListener pollListener) {
        mAnchorPollListener = pollListener;
    }

    /**
     * Puts anchors from a failed update back, dropping those without a point item, and those
     * without templates unless their adType is 19. With isNowUpdate, anchors go to the ready list
     * and are shown or hidden by their range. Otherwise they return to the pending list marked as
     * polled, so they skip early batching but can still be requested once playback reaches them.
     * The nested synchronized calls re-enter the same lock.
     */
    public synchronized void updateAnchorListWhenUpdateFail(List<AdAnchorItem> list, boolean isNowUpdate){
        if(mAnchorPollListener == null || Utils.isEmpty(list)) {
            return;
        }
        QAdLog.i(TAG, "updateAnchorList,isNowUpdateAnchor : " + isNowUpdate);
        ArrayList<AdAnchorItem> nowList = new ArrayList<>();
        ArrayList<AdAnchorItem> preList = new ArrayList<>();
        for (AdAnchorItem item : list) {
            if (item.pointItem == null) {
                continue;
            }
            if (Utils.isEmpty(item.templetItemList)
                    && item.adType != 19) {
                continue;
            }
            if(isNowUpdate) {
                nowList.add(item);
            } else {
                preList.add(item);
            }
        }
        insertReplacedAnchorList(nowList);
        insertUnReplacedAnchorList(preList);
    }

    /**
     * Callbacks receive lists built under the manager's lock but are invoked after it is released.
     * getPlayedPosition is compared directly with anchor ranges and anchorTime values, so it must
     * use the same unit as they do.
     */
    public interface IAnchorPollListener {
        void doRepeatedWork();

        void onHitAnchor(AdAnchorItem item);

        void onOutAnchor(AdAnchorItem item);

        // 实时请求需要
        void requestUpdateAnchor(boolean needUpdateNow, ArrayList<AdAnchorItem> list, boolean replaceOldAnchor);

        void requestNewRealTimeUpdateAnchor(AdAnchorItem item);

        long getPlayedPosition();
    }
}
