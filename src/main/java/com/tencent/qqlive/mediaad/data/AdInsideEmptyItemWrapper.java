package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;

/**
 * An empty (no ad) item of an in-player ad response and where it stood in the response.
 */
public class AdInsideEmptyItemWrapper {
    public int originalIndex;
    public AdInsideEmptyItem insideEmptyItem;
}
