/*
 * Holds one template line: line and group ID strings, a nested TempletItem and a long increaseId,
 * on JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TempletLine extends JceStruct {
    public String lineId;
    public String groupId;
    public TempletItem item;
    public long increaseId;

    public TempletLine() {
    	this.lineId = "";
    	this.groupId = "";
    	this.item = null;
    	this.increaseId = 0;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 2 are all required, so decoding fails if either string or the nested item is
        // absent; only increaseId may be missing.
        this.lineId = jceInputStream.readString(0, true);
        this.groupId = jceInputStream.readString(1, true);
        this.item = (TempletItem) jceInputStream.read(cache_item, 2, true);
        this.increaseId = jceInputStream.read(this.increaseId, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Nothing here is null-checked, so lineId, groupId and item have to be set before writeTo.
        // The no-arg constructor leaves item null.
        jceOutputStream.write(this.lineId, 0);
        jceOutputStream.write(this.groupId, 1);
        jceOutputStream.write(this.item, 2);
        jceOutputStream.write(this.increaseId, 3);
    }

    public TempletLine(String lineId, String groupId, TempletItem item, long increaseId) {
    	this.lineId = lineId;
    	this.groupId = groupId;
    	this.item = item;
    	this.increaseId = increaseId;
    }
    public static TempletItem cache_item = new TempletItem();
}
