package com.tencent.qqlive.util;

/**
 * The host app's platform, sdtfrom and VIP state that an ad request carries.
 */
public interface AppInfoProvider {
    String platform();

    String sdtfrom();

    int vipState();
}
