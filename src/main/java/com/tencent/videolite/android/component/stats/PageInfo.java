/*
 * Implemented by activities whose exposure and stay time should be reported.
 */
package com.tencent.videolite.android.component.stats;

import java.util.HashMap;

public interface PageInfo {
    String getPageId();
    HashMap<String, String> getPageParams();
}
