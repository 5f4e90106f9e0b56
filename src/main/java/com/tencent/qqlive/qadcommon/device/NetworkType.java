/*
 * Turns the network name from DeviceInfo into a three-level code. The connectivity service is
 * queried only when the caller passes true. Unlike DeviceInfo.getNetworkTypeId, "wwan" counts here
 * as mobile, and "unavailable" gets its own code instead of 0.
 */
package com.tencent.qqlive.qadcommon.device;

public class NetworkType {
    /**
     * Maps the name from DeviceInfo.getNetworkTypeName to a coarse code: wifi gives 1,
     * wwan/2g/3g/4g give 2, and unavailable gives 3. When disabled, or for any other name, it
     * returns 0.
     */
    public static int getNetworkCode(boolean enabled) {
        // With enabled false, no network lookup happens at all.
        if (enabled) {
            String networkTypeName = DeviceInfo.getNetworkTypeName();
            int typeIndex = -1;
            // The hash picks the candidate name and equals confirms it. A name that matches no
            // case keeps index -1 and falls through to the final 0.
            switch (networkTypeName.hashCode()) {
                case -665462704:
                    if (networkTypeName.equals("unavailable")) {
                        typeIndex = 5;
                        break;
                    }
                    break;
                case 1653:
                    if (networkTypeName.equals("2g")) {
                        typeIndex = 2;
                        break;
                    }
                    break;
                case 1684:
                    if (networkTypeName.equals("3g")) {
                        typeIndex = 3;
                        break;
                    }
                    break;
                case 1715:
                    if (networkTypeName.equals("4g")) {
                        typeIndex = 4;
                        break;
                    }
                    break;
                case 3649301:
                    if (networkTypeName.equals("wifi")) {
                        typeIndex = 0;
                        break;
                    }
                    break;
                case 3662605:
                    if (networkTypeName.equals("wwan")) {
                        typeIndex = 1;
                        break;
                    }
                    break;
            }
            if (typeIndex == 0) {
                return 1;
            }
            // Indexes 1 to 4 are wwan, 2g, 3g and 4g, all collapsed into the single mobile code.
            if (typeIndex == 1 || typeIndex == 2 || typeIndex == 3 || typeIndex == 4) {
                return 2;
            }
            if (typeIndex == 5) {
                return 3;
            }
        }
        return 0;
    }
}
