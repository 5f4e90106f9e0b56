/*
 * Wraps a list of ONARelatedRecommendImgItem under required tag 0 for JCE transfer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedRecommendImgList extends JceStruct {
    public static ArrayList<ONARelatedRecommendImgItem> cache_imgs = new ArrayList<>();
    public ArrayList<ONARelatedRecommendImgItem> imgs = null;

    static {
        // The sample element is a default ONARelatedRecommendImgItem, so loading this class also
        // triggers that class's static setup. The reader uses the element as the template for each
        // decoded entry.
        cache_imgs.add(new ONARelatedRecommendImgItem());
    }

    public ONARelatedRecommendImgList() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.imgs = (ArrayList) jceInputStream.read(cache_imgs, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imgs, 0);
    }

    public ONARelatedRecommendImgList(ArrayList<ONARelatedRecommendImgItem> imgs) {
        this.imgs = imgs;
    }
}
