/*
 * Keeps one RequestStat per int request ID in a process-wide singleton map, from creation until
 * removal. createStat builds a record seeded with bucket and location data and registers it; each
 * set method then looks the record up and writes one field, returning false instead of failing
 * when no record exists, for instance before createStat or after removeStat. The ConcurrentHashMap
 * lets threads add, look up and remove records concurrently; writes into one RequestStat are not
 * coordinated here.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.pb.export.RequestStat;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;

import java.util.concurrent.ConcurrentHashMap;

class PbStatManager {

    /**
     * Keyed by request ID; a second createStat with the same ID replaces the earlier record and
     * drops every value set on it.
     */
    private ConcurrentHashMap<Integer, RequestStat> requestStats = new ConcurrentHashMap<>();

    private PbStatManager() {
    }

    /**
     * The holder class is initialized on first getInstance, so INSTANCE is created once, lazily,
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static PbStatManager INSTANCE = new PbStatManager();
    }

    static PbStatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    void createStat(int reqId) {
        RequestStat reqStat = new RequestStat();
        // Either holder may return null; the bucket ID then becomes 0 and both coordinates become
        // 0.0.
        VBBucketInfo bucketInfo = PersonalizeInfoHolder.getBucketInfo();
        reqStat.setRetryCount(bucketInfo == null ? 0 : bucketInfo.mBucketId);
        LocationInfo2 locationInfo2 = LocationHolder.getLocation();
        double lat = locationInfo2 == null ? 0.0 : locationInfo2.getLatitude();
        reqStat.setLatitude(lat);
        double lon = locationInfo2 == null ? 0.0 : locationInfo2.getLongitude();
        reqStat.setLongitude(lon);
        reqStat.setErrorCode(reqId);
        // Registered only after every field is seeded, so a concurrent getStat sees either no
        // record or a fully seeded one.
        requestStats.put(reqId, reqStat);
    }

    void removeStat(int reqId) {
        // Removing an unknown ID does nothing; after removal getStat returns null and every setter
        // returns false.
        requestStats.remove(reqId);
    }

    /**
     * Returns the stored record itself, so changes made through it change what later readers of
     * this ID see.
     */
    RequestStat getStat(int reqId) {
        return requestStats.get(reqId);
    }

    /**
     * Pattern shared by every setter below: look up, write one field if found, report whether it
     * was found; setStartTime(7, t) before createStat(7) returns false and stores nothing.
     */
    boolean setStartTime(int reqId, long startTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setStartTime(startTime);
            return true;
        }
        return false;
    }

    boolean setConnectTime(int reqId, long connectTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setConnectTime(connectTime);
            return true;
        }
        return false;
    }

    boolean setSendTime(int reqId, long sendTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setSendTime(sendTime);
            return true;
        }
        return false;
    }

    boolean setRecvTime(int reqId, long recvTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setRecvTime(recvTime);
            return true;
        }
        return false;
    }

    boolean setFirstByteTime(int reqId, long firstByteTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setFirstByteTime(firstByteTime);
            return true;
        }
        return false;
    }

    boolean setEndTime(int reqId, long endTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setEndTime(endTime);
            return true;
        }
        return false;
    }

    boolean setTotalCost(int reqId, long costTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setTotalCost(costTime);
            return true;
        }
        return false;
    }

    boolean setRetryTime(int reqId, long retryTime) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setRetryTime(retryTime);
            return true;
        }
        return false;
    }

    boolean setServerIp(int reqId, String serverIp) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setServerIp(serverIp);
            return true;
        }
        return false;
    }

    boolean setClientIp(int reqId, String clientIp) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setClientIp(clientIp);
            return true;
        }
        return false;
    }

    boolean setDomain(int reqId, String domain) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setDomain(domain);
            return true;
        }
        return false;
    }

    boolean setNetworkType(int reqId, String networkType) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setNetworkType(networkType);
            return true;
        }
        return false;
    }

    boolean setErrorCode(int reqId, int errCode) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setHttpCode(errCode);
            return true;
        }
        return false;
    }

    boolean setRequestSize(int reqId, long reqSize) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setRequestSize(reqSize);
            return true;
        }
        return false;
    }

    boolean setResponseSize(int reqId, long rspSize) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setResponseSize(rspSize);
            return true;
        }
        return false;
    }

    /**
     * The long requestId is a separate value stored on the record; the int reqId serves only as
     * the map key.
     */
    boolean setRequestId(int reqId, long requestId) {
        RequestStat reqStat = getStat(reqId);
        if (reqStat != null) {
            reqStat.setRequestId(requestId);
            return true;
        }
        return false;
    }
}
