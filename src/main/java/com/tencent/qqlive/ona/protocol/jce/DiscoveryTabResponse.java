/*
 * Response struct pairing a required errCode (tag 0) with an optional list of DiscoveryTabItem
 * entries (tag 1), encoded and decoded through JCE readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiscoveryTabResponse extends JceStruct {
    /**
     * Prototype list holding one empty DiscoveryTabItem; the reader uses that element to learn the
     * list's element type, so it has to keep at least one entry.
     */
    public static ArrayList<DiscoveryTabItem> cache_itemList;
    public int errCode;
    public ArrayList<DiscoveryTabItem> itemList;

    public DiscoveryTabResponse() {
        this.errCode = 0;
        this.itemList = null;
    }

    public DiscoveryTabResponse(final int errCode, final ArrayList<DiscoveryTabItem> itemList) {
        this.errCode = errCode;
        this.itemList = itemList;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList<DiscoveryTabItem>) jceInputStream.read(DiscoveryTabResponse.cache_itemList, 1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null list is left off the stream, and reading tag 1 as optional accepts that.
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
    }

    static {
        (DiscoveryTabResponse.cache_itemList = new ArrayList<DiscoveryTabItem>()).add(new DiscoveryTabItem());
    }
}
