/*
 * Event payload carrying an action icon URL and its fallback icon resource id.
 */
package com.tencent.qqlive.immersivead.qadevent;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

public class QAdUpdateActionIconParams extends IQAdEventObject {

    public String iconUrl;
    public int defaultIcon;
}
