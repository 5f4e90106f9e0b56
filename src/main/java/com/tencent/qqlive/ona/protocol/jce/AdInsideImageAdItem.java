/*
 * Carries an image ad entry as a JCE struct: order item, image info, expiry time and title at tags
 * 0 to 3, decoded by readFrom and encoded by writeTo in that order. Only expiredTime is written
 * unconditionally; the other three fields are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageAdItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdInsideImageInfo cache_imageInfo = new AdInsideImageInfo();
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdInsideImageInfo imageInfo = null;
    public long expiredTime = 0;
    @Nullable
    public String adTitle = "";

    public AdInsideImageAdItem() {

    }

    public AdInsideImageAdItem(AdOrderItem orderItem, AdInsideImageInfo imageInfo, long expiredTime, String adTitle) {
        this.orderItem = orderItem;
        this.imageInfo = imageInfo;
        this.expiredTime = expiredTime;
        this.adTitle = adTitle;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.imageInfo = (AdInsideImageInfo) jceInputStream.read(cache_imageInfo, 1, false);
        // The current expiredTime is passed as the default returned when tag 2 is missing, so a
        // fresh instance keeps 0.
        this.expiredTime = jceInputStream.read(this.expiredTime, 2, false);
        this.adTitle = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdOrderItem adOrderItem = this.orderItem;
        if (adOrderItem != null) {
            jceOutputStream.write(adOrderItem, 0);
        }
        AdInsideImageInfo adInsideImageInfo = this.imageInfo;
        if (adInsideImageInfo != null) {
            jceOutputStream.write(adInsideImageInfo, 1);
        }
        jceOutputStream.write(this.expiredTime, 2);
        String adTitle = this.adTitle;
        if (adTitle != null) {
            jceOutputStream.write(adTitle, 3);
        }
    }
}
