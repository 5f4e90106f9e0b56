/*
 * Tracks which experiment IDs the app has met while reading SDK toggles and configs, and keeps
 * them joined into one string for the client to read. The SDK calls two listeners on worker
 * threads; they pass each key and its experiment ID into onTabInvoked. That method updates the
 * toggle map or the config map under a write lock and then either appends to the merged string or
 * rebuilds it. getClientExperiments reads that string under the read lock. Nothing is tracked
 * until registerTabEvent has attached the listeners.
 */
package com.tencent.submarine.business.tab.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessAction;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.TabConfigEventListenerDefaultImpl;
import com.tencent.tab.sdk.core.export.listener.TabToggleEventListenerDefaultImpl;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TabExperimentManager {
    private static final String TAG = "TabExperimentManager";

    private static final Singleton< TabExperimentManager > INSTANCE = new Singleton< TabExperimentManager >() {
        @Override
        public TabExperimentManager create( final Object... params ) {
            return new TabExperimentManager();
        }
    };

    public static final String EXPERIMENT_SEPARATOR = "#";

    /**
     * Each key keeps only its latest non-empty experiment ID, so a key that is read many times
     * adds its ID just once.
     */
    private final Map< String, String > mConfigExpMap = new ConcurrentHashMap<>();  // <key: 实验key，value: 实验ID @see TabConfigInfo#getExperimentId()>
    private final Map< String, String > mToggleExpMap = new ConcurrentHashMap<>();  // <key: 实验key，value: 实验ID @see TabToggleInfo#getExperimentId()>

    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Holds the IDs from both maps joined with "#", for example "101#202". It is only changed
     * under the write lock.
     */
    private String mMergedExperiments = "";

    private TabExperimentManager() {
    }

    public static TabExperimentManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * An empty ID is skipped, and "#" is added only once the string already has content, so there
     * is never a leading or doubled separator.
     */
    private void appendExpId( @NonNull final String expId ) {
        if ( TextUtils.isEmpty( expId ) ) {
            return;
        }

        if ( !TextUtils.isEmpty( mMergedExperiments ) ) {
            mMergedExperiments += EXPERIMENT_SEPARATOR;
        }
        mMergedExperiments += expId;
    }

    // Tab 内部监听器拿到配置项ID或者开关ID，进行处理
    private void onTabInvoked( @NonNull final String key,
                               @NonNull final String newExpId,
                               @NonNull final Map< String, String > expMap ) {
        // The write lock keeps a map update and the change to the merged string together. Readers
        // never see the half-built string that rebuildMergedExperiments produces while it works.
        mReadWriteLock.writeLock().lock();
        QQLiveLog.i(TAG, "onTabInvoked: key=" + key + "， newExpId=" + newExpId + "， expMap=" + expMap);
        try {
            // An empty new ID for a key that is already tracked means the experiment is gone. The
            // entry is removed, and the string is rebuilt because appending cannot take an ID out.
            if ( TextUtils.isEmpty( newExpId ) && expMap.containsKey( key ) ) {
                expMap.remove( key );
                rebuildMergedExperiments();
                return;
            }

            // There are three cases. If the key is new and the ID is non-empty, the ID is stored
            // and appended. If the ID has changed, it is replaced and the string is rebuilt. If
            // the ID is the same, nothing changes.
            final String oldExpId = expMap.get( key );
            if ( TextUtils.isEmpty( oldExpId ) ) {
                if ( !TextUtils.isEmpty( newExpId ) ) {
                    expMap.put( key, newExpId );
                    appendExpId( newExpId );
                }
            } else if ( null != oldExpId && !oldExpId.equals( newExpId ) ) {
                expMap.put( key, newExpId );
                rebuildMergedExperiments();
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * The rebuild always puts toggle IDs before config IDs. After toggle A moves from 101 to 103
     * while config B holds 202, the result is "103#202". The order can differ from the order the
     * IDs were first appended in.
     */
    private void rebuildMergedExperiments() {
        mMergedExperiments = "";

        for ( final String expId : mToggleExpMap.values() ) {
            appendExpId( expId );
        }

        for ( final String expId : mConfigExpMap.values() ) {
            appendExpId( expId );
        }
    }

    // Tab 开关项监听器
    private final ITabToggleEventListener mTabToggleEventListener = new TabToggleEventListenerDefaultImpl() {
        // 开关项查询接口回调
        @WorkerThread
        @Override
        public void onGetToggleInfoInvoked( final String key, final TabToggleInfo tabToggleInfo, final boolean isNeedReport ) {
            QQLiveLog.i(TAG, "onGetToggleInfoInvoked: key=" + key + ", tabToggleInfo=" + tabToggleInfo + ", isNeedReport: " + isNeedReport);
            // A key is only recorded when the SDK asks for it to be reported. A null info or a
            // null ID becomes "", which removes any entry already stored for that key.
            if (!TextUtils.isEmpty(key) && isNeedReport) {
                String experimentId = tabToggleInfo != null ? tabToggleInfo.getExperimentId() : "";
                TabExperimentManager.this.onTabInvoked(
                        key, null != experimentId ? experimentId : "", mToggleExpMap
                );
            }
        }

        // 开关项请求回调
        @Override
        public void onToggleRequestFinished( final TabNetworkError error ) {
            reportTabRequestResult( error );
        }
    };

    // Tab 配置项监听器
    private final ITabConfigEventListener mTabConfigEventListener = new TabConfigEventListenerDefaultImpl() {
        // 配置项请求回调
        @Override
        public void onConfigRequestFinished( final TabNetworkError error ) {
            reportTabRequestResult( error );
        }

        // 配置项查询接口回调
        @WorkerThread
        @Override
        public void onGetConfigInfoInvoked( final String key, final TabConfigInfo tabConfigInfo, boolean isNeedReport ) {
            QQLiveLog.i(TAG, "onGetConfigInfoInvoked: key=" + key + ", tabConfigInfo=" + tabConfigInfo + ", isNeedReport: " + isNeedReport);
            if (!TextUtils.isEmpty(key) && isNeedReport) {
                String experimentId = tabConfigInfo != null ? tabConfigInfo.getExperimentId() : "";
                TabExperimentManager.this.onTabInvoked(
                        key, null != experimentId ? experimentId : "", mConfigExpMap
                );
            }
        }
    };

    /**
     * A null error leaves nothing to report. Otherwise the error code and message go to the
     * business action, if one is registered in the proxy container.
     */
    private void reportTabRequestResult( @Nullable final TabNetworkError error ) {
        if ( null == error ) {
            return;
        }

        QQLiveLog.i(TAG, "reportTabRequestResult: errorCode=" + error.getErrorCode() + "， msg=" + error.getErrorMessage());
        final IBusinessAction action = ProxyContainer.get( IBusinessAction.class );
        if ( null != action ) {
            action.doReportTabEvent( error.getErrorCode(), error.getErrorMessage() );
        }
    }

    /**
     * Returns "" until a listener has recorded an ID.
     */
    public String getClientExperiments() {
        mReadWriteLock.readLock().lock();
        try {
            return mMergedExperiments;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Both listeners must be registered before any queries you want counted, because only lookups
     * made after this call fill the maps.
     */
    public void registerTabEvent() {
        // 注册 Tab 开关项回调
        TabManagerHelper.addToggleEventListener(mTabToggleEventListener);
        // 注册 Tab 配置项回调
        TabManagerHelper.addConfigEventListener(mTabConfigEventListener);
    }
}
