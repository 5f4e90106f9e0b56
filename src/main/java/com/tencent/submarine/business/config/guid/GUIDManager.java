/*
 * Supplies the device GUID. It first uses a locally generated value kept in KV, then switches to
 * the server's value once a network refresh succeeds. getCurrentGUID never sends a request.
 * synGetGUID starts one only while mGuid is empty and returns the local value immediately; the
 * callback later updates mGuid and the KV entry.
 */
package com.tencent.submarine.business.config.guid;

import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.config.main.BusinessConfigKV;

import java.util.UUID;

public class GUIDManager {

    public static final String EMPTY = "";

    private String mGuid = "";

    private static volatile GUIDManager sInstance;

    private GUIDManager(){}

    public static GUIDManager getInstance() {
        if (sInstance == null) {
            synchronized (GUIDManager.class) {
                if (sInstance == null) {
                    sInstance = new GUIDManager();
                }
            }
        }
        return sInstance;
    }

    private String getLocalGUID() {
        String guid = BusinessConfigKV.KV_LOCAL_GUID.get();
        if (TextUtils.isEmpty(guid)) {
            // A random UUID with dashes removed and letters uppercased gives 32 hex characters. It
            // is persisted so later launches reuse it.
            guid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            BusinessConfigKV.KV_LOCAL_GUID.put(guid);
        }
        return guid;
    }

    public String getCurrentGUID() {
        if (TextUtils.isEmpty(mGuid)) {
            return getLocalGUID();
        }
        return mGuid;
    }

    /**
     * Setting mGuid to the local value before sending the request means later calls see a
     * non-empty mGuid and send no further requests.
     */
    public String synGetGUID() {
        if (Utils.isEmpty(mGuid)) {
            //先获取本地guid
            mGuid = getLocalGUID();
            //再从后台刷新最新guid
            GUIDRequester GUIDRequester = new GUIDRequester();
            GUIDRequester.refreshGUIDFromNetWork(guidRequestCallback);
        }
        return mGuid;
    }

    /**
     * 返回Guid
     */
    private final GUIDRequester.GUIDRequestCallback guidRequestCallback = (errorCode, guid) -> {
        if (errorCode == 0) {
            mGuid = guid;
            BusinessConfigKV.KV_LOCAL_GUID.put(guid);
        }
    };
}
