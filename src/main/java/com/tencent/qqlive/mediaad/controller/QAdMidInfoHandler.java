/*
 * Keeps a list of mid-insert slot entries sorted by range start, hands out those start values in
 * order and removes entries by anchor id. Every method is synchronized on the instance, so
 * setting, reading and removing never interleave.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.QAdMidInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * <p> 中插广告位数据管理类
 */
public class QAdMidInfoHandler {

    public static final String TAG = "QAdMidInfoHandler";

    private ArrayList<QAdMidInfo> mMidInfos = new ArrayList<>();

    /**
     * 设置中插广告位数据
     *
     * @param midInfoList list
     */
    public synchronized void setMidInfo(@Nullable ArrayList<QAdMidInfo> midInfoList) {
        // The caller's list is stored as-is and sorted in place, so the caller's own list changes
        // order; a null list makes getValues return null.
        mMidInfos = midInfoList;
        if (Utils.isEmpty(mMidInfos)) {
            QAdLog.i(TAG, "setMidInfoMap, param is null");
            return;
        }
        // 从小到大排序
        Collections.sort(mMidInfos, new Comparator<QAdMidInfo>() {
            @Override
            public int compare(QAdMidInfo o1, QAdMidInfo o2) {
                // Equal starts compare as 0, and since Collections.sort is stable they keep their
                // input order; starts 30, 10, 30 become 10, 30, 30.
                if (o1.rangeBegin < o2.rangeBegin) {
                    return -1;
                } else if (o1.rangeBegin > o2.rangeBegin) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Returns a new list of range starts in sorted order, for example [10, 30]; changing it does
     * not affect the stored entries.
     */
    public synchronized ArrayList<Integer> getValues() {
        if (mMidInfos == null) {
            return null;
        }
        ArrayList<Integer> key = new ArrayList<>();
        for (QAdMidInfo midInfo : mMidInfos) {
            key.add(midInfo.rangeBegin);
        }
        QAdLog.i(TAG, "getValues, list = " + key);
        return key;
    }

    /**
     * 移除指定 anchorId 的广告位数据
     *
     * @param anchorId 广告位 id
     */
    public synchronized void removeWithKey(String anchorId) {
        if (mMidInfos == null || TextUtils.isEmpty(anchorId)) {
            return;
        }

        // Iterator removal allows deleting while looping without a
        // ConcurrentModificationException, and every entry with the matching id is removed, not
        // just the first.
        Iterator<QAdMidInfo> it = mMidInfos.iterator();
        while (it.hasNext()) {
            QAdMidInfo info = it.next();
            if (anchorId.equals(info.anchorId)) {
                QAdLog.i(TAG, "removeWithKey, id = " + anchorId);
                it.remove();
            }
        }
    }
}
