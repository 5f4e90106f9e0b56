/*
 * Holds a template item: an int type tag, an opaque byte payload and optional debug info, encoded
 * on JCE tags 0 to 2. Only itemType is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TempletItem extends JceStruct {
    public int itemType;
    /**
     * Raw bytes that this struct does not parse.
     */
    public byte[] data;
    public DebugInfo debugInfo;

    public TempletItem() {
    	this.itemType = 0;
    	this.data = null;
    	this.debugInfo = null;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemType = jceInputStream.read(this.itemType, 0, true);
        // cache_data is a one-byte template that marks tag 1 as a byte array, and the array
        // returned by read replaces data.
        this.data = jceInputStream.read(cache_data, 1, false);
        this.debugInfo = (DebugInfo) jceInputStream.read(cache_debugInfo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemType, 0);
        // A null data or debugInfo leaves its tag out of the output.
        if (null != this.data) {
            jceOutputStream.write(this.data, 1);
        }
        if (null != this.debugInfo) {
            jceOutputStream.write(this.debugInfo, 2);
        }
    }

    public TempletItem(int itemType, byte[] data, DebugInfo debugInfo) {
    	this.itemType = itemType;
    	this.data = data;
    	this.debugInfo = debugInfo;
    }
    public static int cache_itemType;
    public static byte[] cache_data = new byte[1];
    public static DebugInfo cache_debugInfo = new DebugInfo();
    static {
        cache_data[0] = 0;
    }
}
