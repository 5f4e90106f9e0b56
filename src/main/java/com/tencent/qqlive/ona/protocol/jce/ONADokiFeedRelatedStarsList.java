/*
 * Wraps one related-stars list as a JCE struct, decoding it from tag 0 and encoding it back under
 * the same tag only when it is present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiFeedRelatedStarsList extends JceStruct {
    /**
     * Template instance that tells the decoder which struct type to create for tag 0.
     */
    public static DokiFeedRelatedStarsList cache_relatedDokiList = new DokiFeedRelatedStarsList();
    public DokiFeedRelatedStarsList relatedDokiList = null;

    public ONADokiFeedRelatedStarsList() {
    }

    public ONADokiFeedRelatedStarsList(DokiFeedRelatedStarsList relatedDokiList) {
        this.relatedDokiList = relatedDokiList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.relatedDokiList = (DokiFeedRelatedStarsList) jceInputStream.read(cache_relatedDokiList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.relatedDokiList != null) {
            jceOutputStream.write(this.relatedDokiList, 0);
        }
    }
}
