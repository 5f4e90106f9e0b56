package com.tencent.qqlive.qadreport.personas;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ad server asks, with a response, which of some apps are installed: each package name in
 * the list is checked and the installed and missing ones are sent as one user event.
 */
public class QAdPersonasReporter {
    private static final String EVENT_INSTALL_INFO = "QAdPersonasInstallInfoReport";

    public static void checkReportJce(List<String> installInfoList) {
        if (installInfoList == null || installInfoList.isEmpty()) {
            return;
        }
        List<String> installed = new ArrayList<>();
        List<String> notInstalled = new ArrayList<>();
        for (String packageName : installInfoList) {
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (AndroidUtils.isAppInstalled(packageName)) {
                installed.add(packageName);
            } else {
                notInstalled.add(packageName);
            }
        }
        if (installed.isEmpty() && notInstalled.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("installed", TextUtils.join(",", installed));
        params.put("notInstalled", TextUtils.join(",", notInstalled));
        QAdMTAReportUtils.reportUserEvent(EVENT_INSTALL_INFO, params);
    }
}
