/*
 * Serializable argument naming the tab to open and a package name.
 */
package com.tencent.videolite.android.datamodel.model;

import java.io.Serializable;

public class OfflineMgrBean implements Serializable {
    public static final String BUNDLE_KEY = "OfflineMgrBean";
    public String switch_tab = "";
    public String package_name = "";

    /**
     * Only "app" gives 1; "video" and any other value, including null, give tab 0.
     */
    public int getMgrTabIndex() {
        if ("video".equals(switch_tab)) {
            return 0;
        } else if ("app".equals(switch_tab)) {
            return 1;
        }
        return 0;
    }
}
