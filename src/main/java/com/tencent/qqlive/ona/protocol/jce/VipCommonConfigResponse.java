/*
 * Holds a VIP common-config reply and converts it to and from the JCE tagged binary format.
 * readFrom decodes tags 0 to 4 into the fields, and writeTo emits them under the same tags, so the
 * two methods must keep matching tag numbers and types. Only errCode at tag 0 is required. The
 * four nested config structs are optional, and the static cache_ instances act as type templates
 * that tell the decoder which struct class to build at each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonConfigResponse extends JceStruct {
    /**
     * A static prototype shared by every instance, passed to read only so the stream knows which
     * JceStruct subclass to decode at tag 1; the next three caches do the same for tags 2 to 4.
     */
    public static VipSpokesPersonConfig cache_spokesPersonConfig = new VipSpokesPersonConfig();
    public static VipPromotionInfoConfig cache_promotionInfoConfig = new VipPromotionInfoConfig();
    public static VipExclusivePrivilegeInfoConfig cache_exclusivePrivilegeInfoConfig = new VipExclusivePrivilegeInfoConfig();
    public static PUGCVideoPromotionInfoConfig cache_pugcVideoPromotionInfoConfig = new PUGCVideoPromotionInfoConfig();
    /**
     * errCode is the one field written unconditionally; it stays 0 until a constructor or readFrom
     * sets it.
     */
    public int errCode = 0;
    public VipSpokesPersonConfig spokesPersonConfig = null;
    public VipPromotionInfoConfig promotionInfoConfig = null;
    public VipExclusivePrivilegeInfoConfig exclusivePrivilegeInfoConfig = null;
    public PUGCVideoPromotionInfoConfig pugcVideoPromotionInfoConfig = null;

    public VipCommonConfigResponse() {
    }

    public VipCommonConfigResponse(int errCode, VipSpokesPersonConfig spokesPersonConfig, VipPromotionInfoConfig promotionInfoConfig, VipExclusivePrivilegeInfoConfig exclusivePrivilegeInfoConfig, PUGCVideoPromotionInfoConfig pugcVideoPromotionInfoConfig) {
        this.errCode = errCode;
        this.spokesPersonConfig = spokesPersonConfig;
        this.promotionInfoConfig = promotionInfoConfig;
        this.exclusivePrivilegeInfoConfig = exclusivePrivilegeInfoConfig;
        this.pugcVideoPromotionInfoConfig = pugcVideoPromotionInfoConfig;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a stream lacking it makes the read throw a decode
        // exception instead of leaving errCode at 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // For an absent optional struct tag the stream returns null, which overwrites any config
        // the object held before the call.
        this.spokesPersonConfig = (VipSpokesPersonConfig) jceInputStream.read(cache_spokesPersonConfig, 1, false);
        this.promotionInfoConfig = (VipPromotionInfoConfig) jceInputStream.read(cache_promotionInfoConfig, 2, false);
        this.exclusivePrivilegeInfoConfig = (VipExclusivePrivilegeInfoConfig) jceInputStream.read(cache_exclusivePrivilegeInfoConfig, 3, false);
        this.pugcVideoPromotionInfoConfig = (PUGCVideoPromotionInfoConfig) jceInputStream.read(cache_pugcVideoPromotionInfoConfig, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null config is skipped rather than written, so a reader sees that tag as absent and,
        // through readFrom, gets null back.
        if (this.spokesPersonConfig != null) {
            jceOutputStream.write(this.spokesPersonConfig, 1);
        }
        if (this.promotionInfoConfig != null) {
            jceOutputStream.write(this.promotionInfoConfig, 2);
        }
        if (this.exclusivePrivilegeInfoConfig != null) {
            jceOutputStream.write(this.exclusivePrivilegeInfoConfig, 3);
        }
        if (this.pugcVideoPromotionInfoConfig != null) {
            jceOutputStream.write(this.pugcVideoPromotionInfoConfig, 4);
        }
    }
}
