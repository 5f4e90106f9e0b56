/*
 * Serializable payment request: scene and sub-scene codes, a product id, an aid, and a sub-product
 * id list that starts null.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;
import java.util.ArrayList;

public final class DiamondPayRequest implements Serializable {

    public int senceType = 0; //支付场景
    public String productId = ""; //一口价商品ID
    public String aid = ""; //专辑aid
    public int subSenceType = 0; 
    public ArrayList<String> subProductIdList = null;
}
