/*
 * Reads the config value config_quic_func_blacklist and splits it on commas into function names;
 * VBPBRequestTask sends requests for listed names over HTTP instead of QUIC.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class QuicBlacklistConfig {

    private static final String GAP = ",";

    /**
     * Builds a new list on each call, which is empty on empty input; empty pieces are skipped, so
     * "a,,b" gives [a, b].
     */
    private List<String> parse(String configStr) {
        List<String> result = new ArrayList<>();
        if (!StringUtils.isEmptyStr(configStr)) {
            String[] splitStr = configStr.split(GAP);
            if (splitStr != null && splitStr.length > 0) {
                for (String item : splitStr) {
                    if (!StringUtils.isEmptyStr(item)) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    public List<String> getQuicFuncBlacklist() {
        String errorCodeStr = TabManagerHelper.getConfigString("config_quic_func_blacklist");
        return parse(errorCodeStr);
    }
}
