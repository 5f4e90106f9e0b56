/*
 * Tracks which Tab experiment ids the client has hit and exposes them as a '#'-joined string and
 * as a de-duplicated list. Config hits arrive through a listener that QAdTab.initTab registers,
 * and toggle hits through the public onTabInvoked; each kind goes into its own key-to-id map.
 * Every change runs under the write lock and either appends one id or rebuilds both merged values
 * from the two maps. Readers take the read lock.
 */
package com.tencent.qqlive.qadtab.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.TabConfigEventListenerDefaultImpl;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 客户端实验管理
 */
public class QAdTabExperimentManager {
    private static final String TAG = "[QAdTab]QAdTabExperimentManager";
    private static final String EXPERIMENT_SEPARATOR = "#";

    /**
     * Maps a key to its experiment id; an empty or null id is never stored, because every put path
     * checks for it.
     */
    private final Map<String, String> mConfigExpMap = new ConcurrentHashMap<>();
    private final Map<String, String> mToggleExpMap = new ConcurrentHashMap<>();
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * May repeat an id that several keys share. For example, keys k1 and k2 both on A give "A#A",
     * while the list holds A only once.
     */
    private String mMergedExperiments = "";
    private ArrayList<String> mMergedExperimentList = new ArrayList<>();

    /**
     * Holder idiom: the instance is created when getInstance first loads this nested class.
     */
    public static class Holder {
        private static final QAdTabExperimentManager holder = new QAdTabExperimentManager();

        private Holder() {
        }
    }

    private final ITabConfigEventListener mTabConfigEventListener = new TabConfigEventListenerDefaultImpl() {
        @WorkerThread
        @Override
        public void onGetConfigInfoInvoked(String key, TabConfigInfo tabConfigInfo, boolean invoked) {
            QAdLog.i(TAG, "onGetConfigInfoInvoked: " + "key = " + key + ", tabConfigInfo = " + tabConfigInfo);
            if (TextUtils.isEmpty(key)) {
                return;
            }

            // Only invoked events count. Missing config info is treated as an empty id, which
            // drops any existing mapping for the key.
            if (invoked) {
                String expId = tabConfigInfo != null ? tabConfigInfo.getExperimentId() : "";
                onTabInvoked(key, expId, mConfigExpMap);
            }
        }

        @WorkerThread
        @Override
        public void onConfigRequestFinished(TabNetworkError tabNetworkError) {

        }
    };

    public static QAdTabExperimentManager getInstance() {
        return Holder.holder;
    }


    /**
     * 增加实验Id
     *
     * @param expId 实验ID
     */
    private void appendExpId(String expId) {
        // The caller must hold the write lock. The separator goes only between ids, so the first
        // id starts the string without one.
        if (TextUtils.isEmpty(expId)) {
            return;
        }

        if (!TextUtils.isEmpty(mMergedExperiments)) {
            mMergedExperiments += EXPERIMENT_SEPARATOR;
        }

        mMergedExperiments += expId;
        if (!mMergedExperimentList.contains(expId)) {
            mMergedExperimentList.add(expId);
        }
    }

    /**
     * 重构实验列表
     */
    private void rebuildMergedExperiments() {
        // Toggle ids go first, then config ids; the order within each map follows
        // ConcurrentHashMap iteration, not insertion.
        mMergedExperiments = "";
        mMergedExperimentList = new ArrayList<>();
        for (String expId : mToggleExpMap.values()) {
            appendExpId(expId);
        }
        for (String expId : mConfigExpMap.values()) {
            appendExpId(expId);
        }
    }

    /**
     * 获取客户端命中的实验ID列表
     *
     * @return 实验id列表
     */
    public ArrayList<String> getClientExperimentList() {
        mReadWriteLock.readLock().lock();
        try {
            // A copy is returned, so callers cannot change the shared list or see it change under
            // them.
            return new ArrayList<>(mMergedExperimentList);
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 获取客户端命中的实验ID
     *
     * @return 实验id用 # 分隔
     */
    @NonNull
    public String getClientExperiments() {
        mReadWriteLock.readLock().lock();
        try {
            return mMergedExperiments;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Tab Invoked通知，处理Tab实验
     *
     * @param key   key
     * @param expId expId
     */
    public void onTabInvoked(String key, String expId) {
        // Entry point for toggle hits; config hits arrive through the listener instead.
        onTabInvoked(key, expId, mToggleExpMap);
    }

    /**
     * 注册Tab事件
     */
    public void registerTabEvent() {
        // Takes effect only after QAdTab has set its config module; QAdTab.initTab calls this
        // right after doing so.
        QAdTab.addConfigEventListener(mTabConfigEventListener);
    }

    /**
     * Tab Invoked通知，处理Tab实验
     *
     * @param key    key
     * @param expId  expId
     * @param expMap 实验映射MAP
     */
    private void onTabInvoked(String key, String expId, Map<String, String> expMap) {
        // Three cases: an empty id for a known key removes it, a new key appends its id, and a
        // changed id replaces the old one.
        mReadWriteLock.writeLock().lock();
        QAdLog.i(TAG, "onTabInvoked: key=" + key + "， newExpId=" + expId + "， expMap=" + expMap);
        try {
            // 命中非实验,需删除映射
            if (TextUtils.isEmpty(expId) && expMap.containsKey(key)) {
                // Removal needs a full rebuild, because an id cannot be cut out of the joined
                // string in place.
                expMap.remove(key);
                rebuildMergedExperiments();
                return;
            }

            String originExpId = expMap.get(key);
            // 需要新增映射
            if (TextUtils.isEmpty(originExpId)) {
                // A new key appends its id incrementally; for example, string "A" plus (k2, B)
                // becomes "A#B". An empty id for an unknown key changes nothing.
                if (!TextUtils.isEmpty(expId)) {
                    expMap.put(key, expId);
                    appendExpId(expId);
                }
                return;
            }

            // 需要更新映射
            if (originExpId != null && !originExpId.equals(expId)) {
                // The old id must leave both merged values, so the map is updated and rebuilt;
                // sending the same id again is a no-op.
                expMap.put(key, expId);
                rebuildMergedExperiments();
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }
}
