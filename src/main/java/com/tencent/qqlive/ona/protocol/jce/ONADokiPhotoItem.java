/*
 * Wraps a single photo item under JCE tag 0, which is required when reading and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiPhotoItem extends JceStruct {

    /**
     * 图片信息
     **/
    public DokiPhotoItem photoInfo = null;

    public ONADokiPhotoItem() {
    }

    public ONADokiPhotoItem(DokiPhotoItem photoInfo) {
        this.photoInfo = photoInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // cache_photoInfo only supplies the type. The read fails if tag 0 is missing.
        photoInfo = (DokiPhotoItem) jceInputStream.read(cache_photoInfo, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(photoInfo, 0);
    }

    public static DokiPhotoItem cache_photoInfo = new DokiPhotoItem();
}
