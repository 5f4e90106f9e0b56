/*
 * Sends one install-finish report per package. It keeps a table of package name to report info and
 * income type. When QAdInstallObserver reports a package added, it sends the install-finish report
 * for that entry and drops it. The singleton registers itself with the observer in its
 * constructor, so listening starts on the first getInstance call. addVideoReportInfo must run
 * before the install completes for a report to be sent. Every map access goes through lockObj.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.tencent.qqlive.qadreport.advrreport.QAdMarketDownloadVRReport;

import java.util.HashMap;

/**
 * 监听应用安装完成，按包名上报对应的安装完成信息
 */
public class QAdMarketDownloadInstallUtil implements QAdInstallObserver.IPackageDetector {
    /**
     * 包名与上报信息的对应表，安装完成时进行上报，读写需加锁
     */
    public final HashMap<String, Pair<String, Integer>> packageToReportInfoMap = new HashMap<>();
    /**
     * Guards packageToReportInfoMap. Both fields are public, so outside code touching the map
     * should synchronize on this object too.
     */
    public final Object lockObj = new Object();

    @NonNull
    public static QAdMarketDownloadInstallUtil getInstance() {
        return QAdMarketDownloadInstallUtil.Holder.INSTANCE;
    }

    @Nullable
    private Pair<String, Integer> getValueFromMapThreadSafety(@NonNull String key) {
        synchronized (lockObj) {
            return packageToReportInfoMap.get(key);
        }
    }

    private void putValueToMapThreadSafety(@NonNull String key, @NonNull Pair<String, Integer> value) {
        synchronized (lockObj) {
            packageToReportInfoMap.put(key, value);
        }
    }

    private void removeFromMapThreadSafety(@NonNull String key) {
        synchronized (lockObj) {
            packageToReportInfoMap.remove(key);
        }
    }

    public void addVideoReportInfo(@Nullable String packageName, @Nullable String reportInfo, int reportIncomeType) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(reportInfo)) {
            return;
        }
        // Only income types 0 and 1 are stored; others are dropped silently. A second add for the
        // same package overwrites the first.
        if (reportIncomeType != 0 && reportIncomeType != 1) {
            return;
        }
        putValueToMapThreadSafety(packageName, new Pair<>(reportInfo, reportIncomeType));
    }

    @Override
    public void onAdd(String s) {
        if (TextUtils.isEmpty(s) || getValueFromMapThreadSafety(s) == null) {
            return;
        }
        // The map is read a second time. The entry may have changed since the first read, so it is
        // checked again below.
        Pair<String, Integer> value = getValueFromMapThreadSafety(s);
        if (value == null || value.first == null || value.second == null) {
            removeFromMapThreadSafety(s);
            return;
        }
        // Any entry that cannot be reported is removed rather than kept for a later install.
        if (value.second != 0 && value.second != 1) {
            removeFromMapThreadSafety(s);
            return;
        }
        QAdMarketDownloadVRReport.reportJumpAppstoreInstallFinish(value.first, value.second);
        // Removed after reporting, so reinstalling the same package reports again only if it is
        // added anew.
        removeFromMapThreadSafety(s);
    }

    private QAdMarketDownloadInstallUtil() {
        QAdInstallObserver.getInstance().register(this);
    }

    /**
     * Package removal has no effect on the table.
     */
    @Override
    public void onRemove(String s) {

    }

    public static class Holder {
        /**
         * Built when Holder is first touched. The JVM's class initialization makes the creation,
         * and the observer registration in the constructor, happen once.
         */
        public static QAdMarketDownloadInstallUtil INSTANCE = new QAdMarketDownloadInstallUtil();

        private Holder() {
        }
    }
}
