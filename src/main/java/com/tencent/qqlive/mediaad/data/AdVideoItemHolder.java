/*
 * Wraps one ad video item with mutable display fields: a state starting at 0, a loaded flag
 * starting false, a title and a url.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;

public class AdVideoItemHolder {
    public AdInsideVideoItem videoItem;
    public int state = 0;
    public boolean loaded = false;
    public String title;
    public String url;

    public AdVideoItemHolder(AdInsideVideoItem item) {
        videoItem = item;
    }
}
