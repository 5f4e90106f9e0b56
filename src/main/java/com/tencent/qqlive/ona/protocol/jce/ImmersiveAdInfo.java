/*
 * Bundles data for one immersive ad: a required validity flag, optional order, title, form and
 * advertiser structures, and integer display settings, encoded as JCE tags 0 to 8. readFrom
 * decodes nested structures using the static cache_ templates, and writeTo writes the same tags in
 * ascending order, skipping any null structure. Only isValid is required, so a buffer with tag 0
 * alone still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersiveAdInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Static templates shared by all instances, telling the stream which struct type to decode at
     * tags 1, 2, 5 and 8.
     */
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdInsideTitleInfo cache_adTitle = new AdInsideTitleInfo();
    public static AdFormInfo cache_formInfo = new AdFormInfo();
    public static AdAdvertiserInfo cache_advertiserInfo = new AdAdvertiserInfo();
    public boolean isValid = false;
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdInsideTitleInfo adTitle = null;
    public int stayTime = 0;
    public int immersiveAdType = 0;
    @Nullable
    public AdFormInfo formInfo = null;
    public int actionButtonShowTime = 0;
    public int cardShowTime = 0;
    @Nullable
    public AdAdvertiserInfo advertiserInfo = null;

    public ImmersiveAdInfo() {
    }

    /**
     * Parameters follow wire tag order 0 to 8; arguments are stored as given.
     */
    public ImmersiveAdInfo(boolean isValid, AdOrderItem orderItem, AdInsideTitleInfo adTitle, int stayTime, int immersiveAdType, AdFormInfo formInfo, int actionButtonShowTime, int cardShowTime, AdAdvertiserInfo advertiserInfo) {
        this.isValid = isValid;
        this.orderItem = orderItem;
        this.adTitle = adTitle;
        this.stayTime = stayTime;
        this.immersiveAdType = immersiveAdType;
        this.formInfo = formInfo;
        this.actionButtonShowTime = actionButtonShowTime;
        this.cardShowTime = cardShowTime;
        this.advertiserInfo = advertiserInfo;
    }

    @Override
    public void readFrom(JceInputStream input) {
        // isValid is the only required tag, so decoding fails without it; the int fields keep
        // their current values when their tags are absent.
        this.isValid = input.read(this.isValid, 0, true);
        this.orderItem = (AdOrderItem) input.read(cache_orderItem, 1, false);
        this.adTitle = (AdInsideTitleInfo) input.read(cache_adTitle, 2, false);
        this.stayTime = input.read(this.stayTime, 3, false);
        this.immersiveAdType = input.read(this.immersiveAdType, 4, false);
        this.formInfo = (AdFormInfo) input.read(cache_formInfo, 5, false);
        this.actionButtonShowTime = input.read(this.actionButtonShowTime, 6, false);
        this.cardShowTime = input.read(this.cardShowTime, 7, false);
        this.advertiserInfo = (AdAdvertiserInfo) input.read(cache_advertiserInfo, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Ints and the flag are always written while structures are skipped when null; for example
        // a null formInfo leaves tag 5 out, yet tags 6 and 7 still follow.
        output.write(this.isValid, 0);
        AdOrderItem orderItem = this.orderItem;
        if (orderItem != null) {
            output.write(orderItem, 1);
        }
        AdInsideTitleInfo adTitle = this.adTitle;
        if (adTitle != null) {
            output.write(adTitle, 2);
        }
        output.write(this.stayTime, 3);
        output.write(this.immersiveAdType, 4);
        AdFormInfo formInfo = this.formInfo;
        if (formInfo != null) {
            output.write(formInfo, 5);
        }
        output.write(this.actionButtonShowTime, 6);
        output.write(this.cardShowTime, 7);
        AdAdvertiserInfo advertiserInfo = this.advertiserInfo;
        if (advertiserInfo != null) {
            output.write(advertiserInfo, 8);
        }
    }
}
