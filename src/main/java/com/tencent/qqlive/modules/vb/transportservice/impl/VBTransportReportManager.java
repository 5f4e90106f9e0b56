/*
 * Keeps one mutable report record per in-flight network request, keyed by a numeric request id, in
 * a map shared through a process-wide single instance. A caller first registers the id with
 * addReportInfo. Setters then fill in timings, addresses, error details and engine options as the
 * request proceeds. Finally getReportInfo reads the record and removeReportInfo drops it. Each
 * setter looks up the id, forwards the value to the matching VBTransportReportInfo setter and
 * returns whether an entry was found, so a write for an unregistered or already removed id is
 * ignored rather than creating a record.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description: 网络请求上报数据管理器
 */
public class VBTransportReportManager {

    /**
     * Keys are boxed request ids and every value is a non-null record created by addReportInfo, so
     * a null from get means only that the id is absent. The concurrent map lets different threads
     * register, update and remove ids without external locking.
     */
    private ConcurrentHashMap<Long, VBTransportReportInfo> mReportInfoMap = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM initialises this nested class, and with it the single instance, on the
     * first getInstance call, and class initialisation makes that creation thread-safe.
     */
    public static class VBTransportReportManagerHolder {
        private static VBTransportReportManager sInstance = new VBTransportReportManager();

        private VBTransportReportManagerHolder() {
        }
    }

    /**
     * Private so that getInstance is the only way to reach the shared map.
     */
    private VBTransportReportManager() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static VBTransportReportManager getInstance() {
        return VBTransportReportManagerHolder.sInstance;
    }

    /**
     * Appends rather than replaces, so repeated calls for one request collect every connected
     * address in the record; returns false and stores nothing when the id has no record.
     */
    public boolean addConnIp(long requestId, String ip) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.addConnIp(ip);
            return true;
        }
        // Reached when addReportInfo was never called for this id or removeReportInfo already ran;
        // callers can use the false result to detect either case.
        return false;
    }

    /**
     * Like addConnIp, collects resolved addresses on the record for this id instead of
     * overwriting.
     */
    public boolean addDnsIp(long requestId, String ip) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.addDnsIp(ip);
            return true;
        }
        return false;
    }

    /**
     * Must run before any setter for this id, since the setters never create records themselves.
     */
    public void addReportInfo(long requestId) {
        VBTransportReportInfo reportInfo = new VBTransportReportInfo();
        // put replaces any existing entry, so registering the same id twice discards everything
        // recorded so far and starts again from an empty record.
        mReportInfoMap.put(requestId, reportInfo);
    }

    /**
     * Returns the live record, not a snapshot, or null when the id is unknown; values set later
     * for the same id are visible through the returned object.
     */
    public VBTransportReportInfo getReportInfo(long requestId) {
        return mReportInfoMap.get(requestId);
    }

    /**
     * After removal every setter for this id returns false until addReportInfo registers it again;
     * removing an unknown id does nothing.
     */
    public void removeReportInfo(long requestId) {
        mReportInfoMap.remove(requestId);
    }

    /**
     * Every setter from here on uses the same lookup-then-forward pattern. A true result only
     * means a record existed at lookup time, so a concurrent removeReportInfo can still drop the
     * record just after the value is written into it.
     */
    public boolean setCallTimeSpent(long requestId, long timeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setCallTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    /**
     * Writes both ends of the call interval after a single lookup; for example, start 1000 and end
     * 1250 are stored as those two values unchanged, and no duration is computed here.
     */
    public boolean setCallTimeStamp(long requestId, long startTimeStamp, long endTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setCallStartTs(startTimeStamp);
            reportInfo.setCallEndTs(endTimeStamp);
            return true;
        }
        return false;
    }

    public boolean setDnsTimeSpent(long requestId, long timeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setDnsTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setErrorCode(long requestId, int errorCode) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorCode(errorCode);
            return true;
        }
        return false;
    }

    /**
     * The message, null included, is passed straight to setErrorMessage; this class validates none
     * of the values it forwards.
     */
    public boolean setErrorMessage(long requestId, String errorMessage) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorMessage(errorMessage);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineDomainEnableHttpDns(long requestId, boolean enable) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineDomainEnableHttpDns(enable);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineDomainEnableNac(long requestId, boolean enable) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineDomainEnableNac(enable);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineEnableIPRace(long requestId, boolean enable) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineEnableIPRace(enable);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineEnableV4V6Race(long requestId, boolean enable) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineEnableV4V6Race(enable);
            return true;
        }
        return false;
    }

    /**
     * Forwards the long argument to setHttpEngineV4V6RaceDelay on the record.
     */
    public boolean setHttpEngineEnableV4V6RaceDelay(long requestId, long enable) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineV4V6RaceDelay(enable);
            return true;
        }
        return false;
    }

    /**
     * Counts such as this one are stored as given; there is no range check here, so zero or
     * negative values pass through.
     */
    public boolean setHttpEngineHttpDnsIpNum(long requestId, int httpDnsIpNum) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineHttpDnsIpNum(httpDnsIpNum);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineHttpDnsMode(long requestId, int httpDnsMode) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineHttpDnsMode(httpDnsMode);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineIPRaceDelay(long requestId, long IPRaceDelay) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineIPRaceDelay(IPRaceDelay);
            return true;
        }
        return false;
    }

    public boolean setHttpEngineNacIpNum(long requestId, int nacIpNum) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpEngineNacIpNum(nacIpNum);
            return true;
        }
        return false;
    }

    public boolean setHttpVersion(long requestId, String httpVersion) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpVersion(httpVersion);
            return true;
        }
        return false;
    }

    public boolean setIsHttps(long requestId, boolean isHttps) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setIsHttps(isHttps);
            return true;
        }
        return false;
    }

    /**
     * Hands the map to setQUICStatInfo; nothing in this method reads or changes its entries.
     */
    public boolean setQUICStatInfo(long requestId, Map<String, String> quicStatInfo) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setQUICStatInfo(quicStatInfo);
            return true;
        }
        return false;
    }

    public boolean setQueueUpTimeSpent(long requestId, long queueUpTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setQueueUpTimeSpent(queueUpTimeSpent);
            return true;
        }
        return false;
    }

    public boolean setRealCallTimeSpent(long requestId, long callTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealCallTimeSpent(callTimeSpent);
            return true;
        }
        return false;
    }

    /**
     * Stored through setRealReceiveTimeStamp, so the record's setter name differs from this
     * method's name.
     */
    public boolean setReceiveEndTimeStamp(long requestId, long receiveEndTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealReceiveTimeStamp(receiveEndTimeStamp);
            return true;
        }
        return false;
    }

    /**
     * Stored through setRealReceiveStartTimeStamp on the record.
     */
    public boolean setReceiveStartTimeStamp(long requestId, long receiveStartTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealReceiveStartTimeStamp(receiveStartTimeStamp);
            return true;
        }
        return false;
    }

    public boolean setRequestDomain(long requestId, String requestDomain) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestDomain(requestDomain);
            return true;
        }
        return false;
    }

    public boolean setRequestIp(long requestId, String requestIp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestIp(requestIp);
            return true;
        }
        return false;
    }

    public boolean setRequestTimeSpent(long requestId, long requestTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestTimeSpent(requestTimeSpent);
            return true;
        }
        return false;
    }

    public boolean setResponseTimeSpent(long requestId, long responseTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setResponseTimeSpent(responseTimeSpent);
            return true;
        }
        return false;
    }

    public boolean setRetryTimes(long requestId, int retryTimes) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRetryTimes(retryTimes);
            return true;
        }
        return false;
    }

    public boolean setRttTimeSpent(long requestId, long rttTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRttTimeSpent(rttTimeSpent);
            return true;
        }
        return false;
    }

    /**
     * Stored through setRealSendTimeStamp on the record.
     */
    public boolean setSendTimeStamp(long requestId, long sendTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealSendTimeStamp(sendTimeStamp);
            return true;
        }
        return false;
    }

    /**
     * The level is taken as a long and forwarded unchanged.
     */
    public boolean setSignalStrengthLevel(long requestId, long signalStrengthLevel) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setSignalStrengthLevel(signalStrengthLevel);
            return true;
        }
        return false;
    }

    /**
     * Stored through setSocketConnTimeSpent on the record.
     */
    public boolean setSocketTimeSpent(long requestId, long socketTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setSocketConnTimeSpent(socketTimeSpent);
            return true;
        }
        return false;
    }

    /**
     * Stored through setTlsConnTimeSpent on the record.
     */
    public boolean setTlsTimeSpent(long requestId, long tlsTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setTlsConnTimeSpent(tlsTimeSpent);
            return true;
        }
        return false;
    }

    public boolean setUseHttpEngine(long requestId, boolean useHttpEngine) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setUseHttpEngine(useHttpEngine);
            return true;
        }
        return false;
    }

    /**
     * Like every flag above, this has no effect until addReportInfo has registered the id.
     */
    public boolean setUseQuicClient(long requestId, boolean useQuicClient) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setUseQuicClient(useQuicClient);
            return true;
        }
        return false;
    }
}
