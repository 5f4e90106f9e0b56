/*
 * Static rule checks that read lists from the default config or the result store. When a list is
 * empty or absent, they fall back to codes or prefixes written into the code. Config lists are
 * comma-separated, while the stored error-code list is separated by '#'. The switch-off value is
 * "#off" for the carrier list and "off" for the error-code list. The remaining helpers check or
 * mask strings without any configuration.
 */
package talvarix.internal;

import android.text.TextUtils;

public final class RuleUtils {
    /**
     * Returns 1 when the code is in the success list, 2 when it is in the failure list and 0
     * otherwise. The success list is checked first, so a code in both lists gives 1.
     */
    public static int classifyErrorCode(int subErrCode) {
        try {
            KeyValueStore config = ServiceLocator.get(ConfigService.class).getDefaultConfig();
            String loginSuccessCodes = config.getStringWithDefault(ConfigKeys.LOGIN_SUCCESS_CODES, null);
            // A non-empty config list replaces the built-in codes entirely, so a code that only
            // matches a built-in value gives no match here.
            if (!TextUtils.isEmpty(loginSuccessCodes)) {
                String[] codes = loginSuccessCodes.split(",");
                if (codes != null && codes.length > 0) {
                    for (String code : codes) {
                        // Entries are parsed as they are compared. A non-numeric entry, including
                        // one with a space such as " 5", throws, and the outer catch returns 0
                        // even if a later entry would have matched.
                        if (Integer.parseInt(code) == subErrCode) {
                            return 1;
                        }
                    }
                }
            } else {
                if (subErrCode == 90063345
                        || subErrCode == 90155946
                        || subErrCode == 90350506
                        || subErrCode == 90601336
                        || subErrCode == 90626977) {
                    return 1;
                }
            }
            String loginFailCodes = config.getStringWithDefault(ConfigKeys.LOGIN_FAIL_CODES, null);
            if (!TextUtils.isEmpty(loginFailCodes)) {
                String[] codes = loginFailCodes.split(",");
                if (codes != null && codes.length > 0) {
                    for (String code : codes) {
                        if (Integer.parseInt(code) == subErrCode) {
                            return 2;
                        }
                    }
                }
            } else {
                if (subErrCode == 90273612 || subErrCode == 90332243 || subErrCode == 90350781) {
                    return 2;
                }
            }
        } catch (Throwable ignored) { }
        return 0;
    }

    /**
     * Returns false only when the number or the current operator is rejected; everything else,
     * including any mode other than 0 or 1, ends at true.
     */
    public static boolean isAllowedByCarrier(String phoneNumber) {
        KeyValueStore config = ServiceLocator.get(ConfigService.class).getDefaultConfig();
        String carrierBlockList = config.getStringWithDefault(ConfigKeys.CARRIER_BLOCK_LIST, null);
        int carrierMode = config.getInt(ConfigKeys.CARRIER_MODE, 0);
        // A list equal to "#off" skips every check, so the method returns true.
        if (carrierBlockList == null || !"#off".equals(carrierBlockList)) {
            switch (carrierMode) {
                case 0: {
                    if (phoneNumber != null) {
                        // In mode 0 a null number skips all checks, and carrier types 0 and 2 are
                        // rejected before the prefix list is looked at.
                        int carrier = SimOperatorUtil.carrierTypeOf(phoneNumber);
                        if (carrier == 0 || carrier == 2) {
                            return false;
                        }
                        // Example: the list "170,171" rejects "17012345678" and lets "13800000000"
                        // through, provided its carrier type has already passed.
                        if (carrierBlockList != null && !TextUtils.isEmpty(phoneNumber)) {
                            String[] prefixes = carrierBlockList.split(",");
                            if (prefixes != null && prefixes.length > 0) {
                                for (String prefix : prefixes) {
                                    if (phoneNumber.startsWith(prefix)) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    // Mode 1 judges the network operator string instead of the number; an empty
                    // operator is allowed.
                    String operator = NetworkConfig.getNetworkOperator(SdkEnv.getAppContext());
                    if (!TextUtils.isEmpty(operator)) {
                        if (!TextUtils.isEmpty(carrierBlockList)) {
                            String[] prefixes = carrierBlockList.split(",");
                            if (prefixes != null && prefixes.length > 0) {
                                for (String prefix : prefixes) {
                                    if (operator.startsWith(prefix)) {
                                        return false;
                                    }
                                }
                            }
                        } else if (operator.startsWith("ct") || operator.startsWith("cm")) {
                            return false;
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * An IMSI the phone-number fetch may send: none at all (it then goes without one), or 6 to 15
     * digits (the country and network codes and the subscriber number).
     */
    public static boolean isValidImsi(String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            return true;
        }
        if (imsi.length() < 6 || imsi.length() > 15) {
            return false;
        }
        // Only ASCII '0' to '9' pass. For example, "46000a" fails on its last character, and a
        // 16-digit string already failed the length check.
        for (int i = 0; i < imsi.length(); i++) {
            char c = imsi.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Masks the fourth to seventh characters of an 11-character number, so "12345678901" becomes
     * "123****8901". Null, empty or other-length input comes back unchanged.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        if (phoneNumber.length() != 11) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }

    public static boolean shouldReportErrorCode(int errorCode) {
        // -1 is never reported, whatever the stored list says.
        if (errorCode == -1) {
            return false;
        }
        ResultStore.getInstance();
        String blocklist = ResultStore.getStorage()
                .getStringWithDefault(CacheKeys.errorCodeBlocklistKey, null);
        // A stored value of exactly "off" turns all reporting off.
        if (!TextUtils.isEmpty(blocklist) && "off".equals(blocklist)) {
            return false;
        }
        if (!TextUtils.isEmpty(blocklist)) {
            // Example: the stored list "-20005#-10001" suppresses -10001 and lets -20006 through.
            // A non-numeric entry throws, the catch ends the scan, and the code is then reported.
            String[] codes = blocklist.split("#");
            if (codes != null && codes.length > 0) {
                try {
                    for (String code : codes) {
                        if (Integer.parseInt(code) == errorCode) {
                            return false;
                        }
                    }
                } catch (Exception ignored) { }
            }
        } else {
            // Used only when nothing is stored: these eight codes are not reported.
            if (errorCode == -20006
                    || errorCode == -20005
                    || errorCode == -20013
                    || errorCode == -20008
                    || errorCode == -10001
                    || errorCode == -10002
                    || errorCode == -10010
                    || errorCode == -10004) {
                return false;
            }
        }
        return true;
    }
}
