/*
 * Builds the crash-report part that holds the main thread's message queue at the time of an ANR.
 * collect runs only when the monitor is enabled and either an ANR happened or the request type is
 * 4. It dumps the message info for the crash time and turns it into parameters. The full message
 * text goes into extras or into byte data, as the monitor chooses. The two parse helpers reduce
 * the description of the longest message to a handler name with its trailing code, and to a
 * callback name with any trailing hex hash removed.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor.AnrMessageInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor.MainThreadMsgMonitor;

/**
 * 采集ANR主线程MessageQueue堆栈
 */
public class AnrMainThreadMsgCollector extends AbsCrashInfoCollector {
    private static final String TAG = "AnrMainThreadMsgCollector";

    /**
     * Returns null when the collector does not apply, when no dump exists, or on any Throwable, so
     * a failure here never breaks the report.
     */
    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request) {
        if (!(metaInfo.isAnrOccurred || request.type == 4)
                || !MainThreadMsgMonitor.getInstance().isEnable()) {
            return null;
        }
        try {
            AnrMessageInfo messageInfo = MainThreadMsgMonitor.getInstance().dumpMainThreadMsgInfo(request.crashTime);
            if (messageInfo == null) {
                return null;
            }

            CrashCollectInfo collectInfo = new CrashCollectInfo();
            collectInfo.putParam("AnrMainThreadMsgEnable", true);
            if (!TextUtils.isEmpty(messageInfo.anrMessages)) {
                if (MainThreadMsgMonitor.getInstance().saveToExtraMessage()) {
                    collectInfo.putExtra("AnrMainThreadMsg", messageInfo.anrMessages);
                } else {
                    collectInfo.putByteData("AnrMainThreadMsg", messageInfo.anrMessages.getBytes());
                }
            }

            // Both helpers parse the same description of the longest-running message.
            collectInfo.putParam("LongestAnrHandler", parseMessageTarget(messageInfo.descOfMaxDurationMessage));
            collectInfo.putParam("LongestAnrCallback", parseMessageCallback(messageInfo.descOfMaxDurationMessage));
            // MaxDurationSec is maxDuration divided by 1000. HasSlowMsg is set only when
            // maxDuration is above 2000, and HasLongStack only when the dump flagged it.
            collectInfo.putParam("MaxDurationSec", messageInfo.maxDuration / 1000);
            if (messageInfo.maxDuration > 2000) {
                collectInfo.putParam("HasSlowMsg", true);
            }
            if (messageInfo.hasLongDurationStack) {
                collectInfo.putParam("HasLongStack", true);
            }
            return collectInfo;
        } catch (Throwable e) {
            SGLogger.e(TAG, e, e.getMessage());
            return null;
        }
    }

    /**
     * Takes the text after the first '}' up to the last ':', trims it, and drops a trailing '@'
     * part when that part parses as hex. For example, '{w=1} com.a.Task@1f2e: 0' gives
     * 'com.a.Task'. Returns null when the last ':' is at or before that start, and returns the
     * input unchanged when it is empty.
     */
    @VisibleForTesting
    public String parseMessageCallback(String messageTarget) {
        if (TextUtils.isEmpty(messageTarget)) {
            return messageTarget;
        }

        int start = 0;
        if (messageTarget.contains("}")) {
            start = messageTarget.indexOf("}") + 1;
        }

        int end = messageTarget.length();
        if (messageTarget.contains(":")) {
            end = messageTarget.lastIndexOf(":");
        }

        if (end <= start) return null;
        String substring = messageTarget.substring(start, end).trim();
        if (substring.contains("@") && (substring.lastIndexOf("@") < substring.length() - 1)) {
            String str16 = substring.substring(substring.lastIndexOf("@") + 1);
            try {
                Long.parseLong(str16, 16);
                // 去掉str16，脱敏掉hashcode
                substring = substring.substring(0, substring.lastIndexOf("@"));
            } catch (Exception e) {
                // A tail that is not hex is kept, so names that contain '@' survive.
                SGLogger.e(TAG, e, e.getMessage());
            }
        }
        return substring;
    }

    /**
     * Joins the trimmed text before the first '{' to the run of digits that ends the string. For
     * example, 'Handler (x) {w=1} cb: 12' gives 'Handler (x)-12'. With no '{' the name part is
     * empty, and with no trailing digits the code is 0.
     */
    @VisibleForTesting
    public String parseMessageTarget(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }

        String target = "";
        if (message.contains("{")) {
            target = message.substring(0, message.indexOf("{"));
        }
        int code = 0;
        // trailing digits are read from the end, so each one has a growing place value
        int placeValue = 1;
        for (int i = message.length() - 1; i >= 0; i--) {
            char charAt = message.charAt(i);
            if (!Character.isDigit(charAt)) break;

            code = code + Integer.parseInt(charAt + "") * placeValue;
            placeValue = placeValue * 10;
        }
        return target.trim() + "-" + code;
    }
}
