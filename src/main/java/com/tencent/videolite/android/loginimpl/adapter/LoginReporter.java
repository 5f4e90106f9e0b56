/*
 * Sends login analytics events through ReportAssistant, each built from a flat list of alternating
 * keys and values. Each report method sends to "Event_Login" with its own EventType code, from 1
 * for a login start to 8 for the current login type. A static map from request id to start time
 * lets the end events compute TotalTime. Entries are recorded by reportRefreshStart and
 * reportLogout, removed by the end reports, and pruned after ten minutes whenever a new one is
 * recorded.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoginReporter {

    /**
     * Guarded by synchronizing on the map itself.
     */
    private static HashMap<Long, Long> startTimes = new HashMap<>();


    public static void reportLoginEvent(String... values) {
        reportEvent("Event_Login", values);
    }

    public static void reportEvent(String eventId, String... values) {
        // A null or empty event id sends nothing.
        if (TextUtils.isEmpty(eventId)) return;

        ReportAssistant reportAssistant = new ReportAssistant().setReportId(eventId);
        // Values pair up as key and value, and an odd last value is ignored: five values give two
        // params. Fewer than two values still send the event, just with no params.
        if (values != null && values.length > 1) {
            for (int i = 0, len = values.length / 2; i < len; i++) {
                reportAssistant.addParam(values[i * 2], values[i * 2 + 1]);
            }
        }
        reportAssistant.report();

        // Logged after the report; a null values array appears as "null" in the trace.
        TraceLog.debugTrace(
                "LoginThirdParty_LoginReport", "", "reportUserEvent, eventId:" + eventId + " "
                        + joinParams(values)
        );
    }

    /**
     * Builds "k=v " for each pair, with a trailing space, and drops an odd last value the same way
     * reportEvent does.
     */
    private static String joinParams(String... params) {
        if (params == null) return null;
        StringBuilder sb = new StringBuilder();

        for (int i = 0, len = params.length / 2; i < len; i++) {
            sb.append(params[i * 2]).append("=").append(params[i * 2 + 1]).append(" ");
        }
        return sb.toString();
    }


    /**
     * LoginChecker passes its useNX flag as mainAccount.
     */
    public static void reportLoginStart(boolean mainAccount, String loginType, boolean autoLogin,
            int source) {
        reportLoginEvent(
                "LoginModule", mainAccount ? "1" : "0",
                "EventType", "1",
                "LoginType", loginType,
                "Source", String.valueOf(source),
                "LoginMode", autoLogin ? "1" : "2");
    }

    public static void reportLoginFailed(boolean mainAccount, String loginType, int errorCode,
            String errorMsg, long totalTime) {
        // An empty message is sent as a single space so the ErrorMsg param is never empty.
        reportLoginEvent(
                "LoginModule", mainAccount ? "1" : "0",
                "EventType", "3",
                "LoginType", loginType,
                "TotalTime", String.valueOf(totalTime),
                "ErrorCode", String.valueOf(errorCode),
                "ErrorMsg", TextUtils.isEmpty(errorMsg) ? " " : errorMsg);
    }

    public static void reportRefreshStart(long requestId, String loginType, boolean autoLogin,
            long startTime) {
        // Recorded before the event is sent so a matching end report can find it by request id.
        recordStartTime(requestId, startTime);

        reportLoginEvent(
                "LoginModule", "1",
                "EventType", "4",
                "Source", "2",
                "IsMainAccount", autoLogin ? "1" : "0",
                "LoginType", loginType);
    }

    public static void reportLoginEnd(long requestId, boolean mainAccount, String loginType,
            boolean isMainAccount,
            int errorCode, String errorMsg) {
        // Returns -1 when the id was never recorded or has already been pruned, which is reported
        // as TotalTime "-1". Otherwise, for example, a start of 1000 and a current time of 3500
        // give "2500".
        long startTime = removeStartTime(requestId);

        reportLoginEvent(
                "LoginModule", mainAccount ? "1" : "0",
                "EventType", "5",
                "LoginType", loginType,
                "IsMainAccount", isMainAccount ? "1" : "0",
                "TotalTime", startTime < 0 ? "-1" : String.valueOf(System.currentTimeMillis() - startTime),
                "ErrorCode", String.valueOf(errorCode),
                "ErrorMsg", TextUtils.isEmpty(errorMsg) ? " " : errorMsg);
    }


    public static void reportLogout(long requestId, String loginType, boolean mainAccount) {
        // No start time is passed in for a logout, so the current time is recorded under its
        // request id.
        recordStartTime(requestId, System.currentTimeMillis());
        reportLoginEvent(
                "LoginModule", "1",
                "EventType", "6",
                "IsMainAccount", mainAccount ? "1" : "0",
                "LoginType", loginType);
    }

    public static void reportRefreshEnd(long requestId, boolean mainAccount, String loginType,
            int errorCode, String errorMsg) {
        long startTime = removeStartTime(requestId);

        reportLoginEvent(
                "LoginModule", mainAccount ? "1" : "0",
                "EventType", "7",
                "LoginType", loginType,
                "TotalTime", startTime < 0 ? "-1" : String.valueOf(System.currentTimeMillis() - startTime),
                "ErrorCode", String.valueOf(errorCode),
                "ErrorMsg", TextUtils.isEmpty(errorMsg) ? " " : errorMsg);
    }

    public static void reportLoginType(boolean qqLoggedIn, boolean wxLoggedIn) {
        reportLoginEvent(
                "LoginModule", "1",
                "EventType", "8",
                "LoginType", combineLoginType(qqLoggedIn, wxLoggedIn));
    }

    public static void recordStartTime(long requestId, long time) {
        synchronized (startTimes) {
            // Pruning happens only here, so stale entries stay until the next time a start is
            // recorded.
            cleanExpired();
            startTimes.put(requestId, time);
        }
    }

    /**
     * 删除开始时间，返回要删除的开始时间
     *
     * @param requestId 请求id
     * @return 不存在返回-1
     */
    public static long removeStartTime(long requestId) {
        synchronized (startTimes) {
            Long time = startTimes.remove(requestId);
            return time == null ? -1 : time;
        }
    }

    /**
     * 清理超过10分钟的开始时间
     */
    private static void cleanExpired() {
        // Re-entering the lock that recordStartTime already holds is allowed for the same thread.
        synchronized (startTimes) {
            if (startTimes.isEmpty()) return;

            // 600000 ms before now; entries strictly older than this are removed, and so are null
            // times.
            long expire = System.currentTimeMillis() - 10 * 60 * 1000;

            Iterator<Map.Entry<Long, Long>> iterator = startTimes.entrySet().iterator();
            while (iterator.hasNext()) {
                Long time = iterator.next().getValue();
                if (time == null || time < expire) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Maps converted login types to report codes: 1 → "2", 2 → "1", and anything else, including
     * 0, → "0".
     */
    public static String toLoginTypeString(int type) {
        String loginType = "0";
        if (type == 1) {
            loginType = "2";
        } else if (type == 2) {
            loginType = "1";
        }
        return loginType;
    }

    /**
     * Both logged in gives "3", QQ only gives "1", WX only gives "2", and neither gives "0".
     */
    public static String combineLoginType(boolean qqLoggedIn, boolean wxLoggedIn) {
        String loginType = "0";
        if (qqLoggedIn && wxLoggedIn) {
            loginType = "3";
        } else if (qqLoggedIn) {
            loginType = "1";
        } else if (wxLoggedIn) {
            loginType = "2";
        }
        return loginType;
    }
}
