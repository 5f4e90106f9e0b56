/*
 * Reads the remote config value config_domain_policy_error_code through TabManagerHelper and turns
 * its '#'-separated text into a list of integer error codes.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class DomainPolicyConfig {

    private List<Integer> mErrCodes = new ArrayList<>();

    private static final String GAP = "#";

    /**
     * A piece that fails Integer.parseInt is skipped after a stack trace, so "1001#x#-2" gives
     * [1001, -2]. The returned list is the field itself, which is cleared at the start of each
     * call.
     */
    private List<Integer> parseTabErrorCodes(String jsonStr) {
        mErrCodes.clear();
        if (!StringUtils.isEmptyStr(jsonStr)) {
            String[] change = jsonStr.split(GAP);
            if (change != null && change.length > 0) {
                for (int i = 0; i < change.length; i++) {
                    try {
                        int code = Integer.parseInt(change[i]);
                        mErrCodes.add(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mErrCodes;
    }

    public List<Integer> getPolicyErrorCodes() {
        String errorCodeStr = TabManagerHelper.getConfigString("config_domain_policy_error_code");
        return parseTabErrorCodes(errorCodeStr);
    }
}
