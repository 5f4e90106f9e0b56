/*
 * Serializable request holding cid, vid, aid, an offerId and an int type, with empty-string and
 * zero defaults.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 
 * 请求商品token
 *
 */
public final class PriceCloudRequest implements Serializable {

    public String cid = "";
    public String vid = "";
    public String aid = "";
    public int type = 0; //支付方式
    public String offerId = "";
}
