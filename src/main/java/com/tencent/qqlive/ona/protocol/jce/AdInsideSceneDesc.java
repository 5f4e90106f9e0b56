/*
 * Wraps one nested paster scene description under tag 0 and copies it to and from a tagged stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: pasterSceneDesc 0. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideSceneDesc extends JceStruct implements Cloneable {
    /**
     * Static, so one instance is shared by every AdInsideSceneDesc; it is used only in readFrom,
     * where it tells the stream which type to decode for tag 0.
     */
    public static AdPasterSceneDesc cache_pasterSceneDesc = new AdPasterSceneDesc();
    public AdPasterSceneDesc pasterSceneDesc = null;

    public AdInsideSceneDesc() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pasterSceneDesc = (AdPasterSceneDesc) jceInputStream.read(cache_pasterSceneDesc, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pasterSceneDesc != null) {
            jceOutputStream.write(this.pasterSceneDesc, 0);
        }
    }
}
