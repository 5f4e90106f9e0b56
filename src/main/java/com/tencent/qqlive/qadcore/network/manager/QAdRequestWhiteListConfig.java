/*
 * Decides whether a request command should use the new network path by checking it against a white
 * list. The list is loaded from the app config when the class is initialized. A command matches
 * when it contains any non-empty list entry.
 */
package com.tencent.qqlive.qadcore.network.manager;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.ArrayList;

import com.tencent.qqlive.utils.CollectionUtils;

public class QAdRequestWhiteListConfig {
    public static final String TAG = "QAdWhiteListConfig";

    /**
     * The static block replaces this empty list with the config's list.
     */
    private static ArrayList<String> sNetworkWhiteList = new ArrayList<>();

    static {
        initRequestWhiteList();
    }

    public synchronized static boolean checkIsInNewNetworkList(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            AdLog.i(TAG, "checkIsInNewNetworkList cmd is null");
            return false;
        }
        AdLog.i(TAG, "checkIsInNewNetworkList --> cmd = " + cmd);

        //白名单为空直接返回
        if (CollectionUtils.isEmpty(sNetworkWhiteList)) {
            AdLog.i(TAG, "checkIsInNewNetworkList --> white list is empty");
            return false;
        }

        //判断请求是否命中白名单
        for (int i = 0; i < sNetworkWhiteList.size(); i++) {
            String white = sNetworkWhiteList.get(i);
            // This is a substring test, not equality: cmd "feed/GetAd" matches the entry "GetAd".
            // Empty entries are skipped, because an empty string is contained in every cmd.
            if (!TextUtils.isEmpty(white) && cmd.contains(white)) {
                AdLog.i(TAG, "checkIsInNewNetworkList cmd = " + cmd);
                return true;
            }
        }
        AdLog.i(TAG, "checkIsInNewNetworkList --> do not match white list");
        return false;
    }

    private static void initRequestWhiteList() {
        AdLog.i(TAG, "initRequestWhiteList");
        sNetworkWhiteList = QAdAppConfig.sAppVBRequestWhiteList.get();
    }
}
