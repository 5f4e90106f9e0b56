/*
 * Pairs an action-bar item with an optional attention item as a JCE struct, read and written under
 * tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMCommentActionInfo extends JceStruct {
    public static KVActionBarItem cache_actionItem = new KVActionBarItem();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public KVActionBarItem actionItem = null;
    public VideoAttentItem attentItem = null;

    public DMCommentActionInfo() {}

    public DMCommentActionInfo(KVActionBarItem actionItem, VideoAttentItem attentItem) {
        this.actionItem = actionItem;
        this.attentItem = attentItem;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is read with the required flag set, while tag 1 is optional; writeTo mirrors this
        // by writing actionItem without a null check and attentItem only when it is non-null.
        this.actionItem = (KVActionBarItem) stream.read(cache_actionItem, 0, true);
        this.attentItem = (VideoAttentItem) stream.read(cache_attentItem, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.actionItem, 0);
        if (this.attentItem != null) {
            stream.write(this.attentItem, 1);
        }
    }
}
