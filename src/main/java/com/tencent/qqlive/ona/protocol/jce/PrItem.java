/*
 * Holds two optional nested structs, a PromotionDisplayItem at tag 0 and a ResourceBannerItem at
 * tag 1, and decodes and encodes them through JCE. Either, both or neither may be present: an
 * absent tag leaves its field null after readFrom, and writeTo omits any null field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PrItem extends JceStruct {
    private static final long serialVersionUID = 0;
    public static PromotionDisplayItem cache_promotionDisplayItem;
    public static ResourceBannerItem cache_resourceBannerItem;
    @Nullable
    public PromotionDisplayItem promotionDisplayItem = null;
    @Nullable
    public ResourceBannerItem resourceBannerItem = null;
    static {
        // Shared templates that tell the stream which struct type each of the two tags holds.
        cache_promotionDisplayItem = new PromotionDisplayItem();
        cache_resourceBannerItem = new ResourceBannerItem();
    }

    public PrItem() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.promotionDisplayItem = (PromotionDisplayItem) jceInputStream.read(cache_promotionDisplayItem, 0, false);
        this.resourceBannerItem = (ResourceBannerItem) jceInputStream.read(cache_resourceBannerItem, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.promotionDisplayItem != null) {
            jceOutputStream.write(this.promotionDisplayItem, 0);
        }
        if (this.resourceBannerItem != null) {
            jceOutputStream.write(this.resourceBannerItem, 1);
        }
    }

    /**
     * Either argument may be null, in which case its tag is left out when written.
     */
    public PrItem(PromotionDisplayItem promotionDisplayItem, ResourceBannerItem resourceBannerItem) {
        this.promotionDisplayItem = promotionDisplayItem;
        this.resourceBannerItem = resourceBannerItem;
    }
}
