/*
 * Bundles a parsed video ad with the template item it was parsed from, plus its order id and view
 * type, as public mutable fields; OfflineDataHelper.convertTempletItems builds one for each usable
 * template.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;

public class OfflineVideoItemWrapper {
    public String orderId;
    public int viewType;
    public AdInsideVideoItem insideVideoItem;
    public AdTempletItem templetItem;

    public OfflineVideoItemWrapper (String orderId, int viewType, AdInsideVideoItem insideVideoItem, AdTempletItem templetItem) {
        this.orderId = orderId;
        this.viewType = viewType;
        this.insideVideoItem = insideVideoItem;
        this.templetItem = templetItem;
    }
}
