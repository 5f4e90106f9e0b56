/*
 * Mirrors five network tab settings into persistent KV entries and serves them to the network
 * stack through one shared instance: QUIC on/off, max idle connections, idle keep-alive duration,
 * QUIC fail limit and the exchanger toggle. The constructor creates the KV entries with their
 * defaults and builds the change listeners. initTabConfig then copies the current tab values in
 * and registers those listeners, and each listener re-reads its own key from TabManagerHelper on
 * change. Getters read the KV entries, except the exchanger flag, which is a snapshot taken at
 * construction.
 */
package com.tencent.submarine.network;

import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

public class TransportServiceTabConfig {
    private static final String TAG = "TransportServiceTabConfig";


    private static final String KV_QUIC_ENABLE = "quic_enable";
    private static final String KV_MAX_IDLE_CONNECTION = "max_idle_connection";
    private static final String KV_CONNECTION_KEEP_ALIVE_DURATION = "connection_keep_alive_duration";
    private static final String KV_QUIC_MAX_FAIL_COUNT = "quic_max_fail_count";
    private static final String KV_EXCHANGER_ENABLE = "exchanger_enable";


    private KVBool mQuicEnableKV;
    private KVInteger mMaxIdleConnectionsKV;
    private KVInteger mConnectionKeepAliveDuration;
    private KVInteger mQUICRequestAllowMaxFailCount;
    private KVBool mExchangerEnableKV;

    private ITabToggleInfoListener mQuicEnableListener;
    private ITabToggleInfoListener mExchangerEnableListener;
    private ITabConfigInfoListener mMaxIdleConnectionListener;
    private ITabConfigInfoListener mConnectionKeepAliveListener;
    private ITabConfigInfoListener mQUICRequestAllowMaxFailCountListener;

    /**
     * Snapshot of the exchanger KV, taken once in the constructor. Later writes by initTabConfig
     * or the listener update the KV entry but not this field, so isExchangerEnable keeps returning
     * the value stored before the instance was built.
     */
    private boolean mExchangerEnable;
    /**
     * Null until initTabConfig finds toggle info for the exchanger toggle; only that method
     * assigns it.
     */
    private String mExperimentId;

    private TransportServiceTabConfig() {
        mQuicEnableKV = new KVBool(KV_QUIC_ENABLE, Boolean.FALSE);
        this.mMaxIdleConnectionsKV = new KVInteger(KV_MAX_IDLE_CONNECTION, 10);
        this.mConnectionKeepAliveDuration = new KVInteger(KV_CONNECTION_KEEP_ALIVE_DURATION, 80);
        this.mQUICRequestAllowMaxFailCount = new KVInteger(KV_QUIC_MAX_FAIL_COUNT, 7);
        this.mExchangerEnableKV = new KVBool(KV_EXCHANGER_ENABLE, Boolean.FALSE);

        // The listener argument is only logged; the new value is re-read from the toggle by its
        // key.
        this.mQuicEnableListener = s -> {
            boolean tabQuicEnable = TabManagerHelper.isToggleOn("toggle_network_quic_enable");
            this.mQuicEnableKV.putSafely(tabQuicEnable);
            QQLiveLog.i(TAG, "quic listener:" + s + " tabQuicEnable:" + tabQuicEnable);
        };

        this.mMaxIdleConnectionListener = s -> {
            int tabMaxIdleConnection = TabManagerHelper.getConfigInt("config_network_max_idle_connection");
            // A non-positive tab value falls back to the default, e.g. a read of 0 stores 10
            // rather than 0.
            if (tabMaxIdleConnection <= 0) {
                tabMaxIdleConnection = 10;
            }
            this.mMaxIdleConnectionsKV.put(tabMaxIdleConnection);
            QQLiveLog.i(TAG, "mMaxIdleConnectionListener:" + s + " tabMaxIdleConnection:" + tabMaxIdleConnection);
        };

        this.mConnectionKeepAliveListener = s -> {
            int tabConnectionKeepAliveDuration = TabManagerHelper.getConfigInt("config_idle_connection_keep_alive_duration");
            if (tabConnectionKeepAliveDuration <= 0) {
                tabConnectionKeepAliveDuration = 80;
            }
            this.mConnectionKeepAliveDuration.put(tabConnectionKeepAliveDuration);
            QQLiveLog.i(TAG, "mConnectionKeepAliveListener:" + s + " tabConnectionKeepAliveDuration:" + tabConnectionKeepAliveDuration);
        };

        this.mExchangerEnableListener = s -> {
            boolean exchangerEnable = TabManagerHelper.isToggleOn("toggle_exchanger_enable");
            this.mExchangerEnableKV.putSafely(exchangerEnable);
            QQLiveLog.i(TAG, "exchanger listener:" + s + " exchangerEnable:" + exchangerEnable);
        };

        this.mQUICRequestAllowMaxFailCountListener = s -> {
            int quicMaxFailCount = TabManagerHelper.getConfigInt("config_quic_max_fail_count");
            // Stored as read, so a tab value of 0 or less is written unchanged.
            this.mQUICRequestAllowMaxFailCount.put(quicMaxFailCount);
            QQLiveLog.i(TAG, "mQUICRequestAllowMaxFailCountListener:" + s + " quicMaxFailCount:" + quicMaxFailCount);
        };

        // Runs after the KV entry is created; this is the only place mExchangerEnable is assigned.
        this.mExchangerEnable = mExchangerEnableKV.get();
    }

    /**
     * The marker is ignored and may be null, as the holder passes it; it only gives SingleInstance
     * a public way to reach the private constructor.
     */
    public TransportServiceTabConfig(PrivateAccessMarker marker) {
        this();
    }

    public void initTabConfig() {
        int tabMaxIdleConnection = TabManagerHelper.getConfigInt("config_network_max_idle_connection");
        int tabConnectionKeepAliveDuration = TabManagerHelper.getConfigInt("config_idle_connection_keep_alive_duration");
        boolean tabQuicEnable = TabManagerHelper.isToggleOn("toggle_network_quic_enable");
        int tabQuicMaxFailCount = TabManagerHelper.getConfigInt("config_quic_max_fail_count");
        boolean exchangerEnable = TabManagerHelper.isToggleOn("toggle_exchanger_enable");
        // Fetched separately from isToggleOn only to get the experiment id; when it is null, any
        // earlier id is kept.
        TabToggleInfo exchangerEnableToggleInfo = TabManagerHelper.getToggleInfo("toggle_exchanger_enable");
        if (null != exchangerEnableToggleInfo) {
            mExperimentId = exchangerEnableToggleInfo.getExperimentId();
        }

        // Logs the raw tab values before the fallbacks below replace non-positive counts.
        QQLiveLog.i(TAG, "maxIdleConnection:" + tabMaxIdleConnection + " connectionKeepAliveDuration:" + tabConnectionKeepAliveDuration
                + " quicEnable:" + tabQuicEnable + " quicMaxFailCount:" + tabQuicMaxFailCount + " exchangerEnable:" + exchangerEnable
                + " mExperimentId:" + mExperimentId);

        if (tabMaxIdleConnection <= 0) {
            tabMaxIdleConnection = 10;
        }
        if (tabConnectionKeepAliveDuration <= 0) {
            tabConnectionKeepAliveDuration = 80;
        }

        // The KV entries are filled before the listeners are added, so any later listener call
        // writes over this initial copy.
        this.mQuicEnableKV.putSafely(tabQuicEnable);
        this.mMaxIdleConnectionsKV.put(tabMaxIdleConnection);
        this.mConnectionKeepAliveDuration.put(tabConnectionKeepAliveDuration);
        this.mQUICRequestAllowMaxFailCount.put(tabQuicMaxFailCount);
        this.mExchangerEnableKV.putSafely(exchangerEnable);

        TabManagerHelper.addConfigInfoListener("config_network_max_idle_connection", mMaxIdleConnectionListener);
        TabManagerHelper.addConfigInfoListener("config_idle_connection_keep_alive_duration", mConnectionKeepAliveListener);
        TabManagerHelper.addToggleInfoListener("toggle_network_quic_enable", mQuicEnableListener);
        TabManagerHelper.addConfigInfoListener("config_quic_max_fail_count", mQUICRequestAllowMaxFailCountListener);
        TabManagerHelper.addToggleInfoListener("toggle_exchanger_enable", mExchangerEnableListener);
    }

    public static TransportServiceTabConfig getInstance() {
        return TransportServiceTabConfig.SingleInstance.getSingleton();
    }

    public static final class SingleInstance {

        /**
         * Built when the JVM first initializes SingleInstance, normally through getInstance; class
         * initialization runs once, so there is one shared instance.
         */
        private static final TransportServiceTabConfig sInstance = new TransportServiceTabConfig(null);

        private SingleInstance() {

        }

        public static TransportServiceTabConfig getSingleton() {
            return sInstance;
        }
    }

    /**
     * Each getter logs on every call and returns the value currently in its KV entry.
     */
    public boolean isQuicEnable() {
        boolean quicEnable = this.mQuicEnableKV.get();
        QQLiveLog.i(TAG, "isQuicEnable:" + quicEnable);
        return quicEnable;
    }

    public int getMaxIdleConnections() {
        int maxIdleConnections = this.mMaxIdleConnectionsKV.get();
        QQLiveLog.i(TAG, "getMaxIdleConnections:" + maxIdleConnections);
        return maxIdleConnections;
    }

    public int getConnectionKeepAliveDuration() {
        int connectionKeepAliveDuration = this.mConnectionKeepAliveDuration.get();
        QQLiveLog.i(TAG, "getConnectionKeepAliveDuration:" + connectionKeepAliveDuration);
        return connectionKeepAliveDuration;
    }

    public int getQuicMaxFailCount() {
        int quicMaxFailCount = this.mQUICRequestAllowMaxFailCount.get();
        QQLiveLog.i(TAG, "getQuicMaxFailCount:" + quicMaxFailCount);
        return quicMaxFailCount;
    }

    public boolean isExchangerEnable() {
        QQLiveLog.i(TAG, "isExchangerEnable:" + mExchangerEnable);
        return mExchangerEnable;
    }

    public String getExperimentId() {
        QQLiveLog.i(TAG, "getExperimentId:" + mExperimentId);
        return mExperimentId;
    }

}
