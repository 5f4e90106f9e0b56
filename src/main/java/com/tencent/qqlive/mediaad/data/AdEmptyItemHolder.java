/*
 * Pairs an empty ad item with an integer count, both public and mutable.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;

public class AdEmptyItemHolder {
    public AdInsideEmptyItem emptyItem;
    public int count;
}
