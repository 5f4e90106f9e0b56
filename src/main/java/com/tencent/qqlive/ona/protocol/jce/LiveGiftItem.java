/*
 * Describes one giftable product. Its id, icon, pay status, title, description and price string
 * are required JCE tags 0 to 5; an optional animation, usage and step counts, pay flag, pay
 * description, pay price, activity id and unit string follow at tags 6 to 13. readFrom and writeTo
 * walk those tags in the same ascending order. The static cache_animation instance is the
 * prototype the stream uses to decode tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveGiftItem extends JceStruct {
    public static GiftAnimation cache_animation = new GiftAnimation();
    public String activityId = "";
    public GiftAnimation animation = null;
    public int canUsedCount = 0;
    public int addupStepCount = 0;
    public String des = "";
    public String iconUrl = "";
    public String payDes = "";
    public int payFlag = 0;
    public int payPrice = 0;
    public int payStatus = 0;
    public String price = "";
    public String productId = "";
    public String strToolUnit = "";
    public String title = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 5 are required, so a missing one makes the whole read fail.
        this.productId = jceInputStream.readString(0, true);
        this.iconUrl = jceInputStream.readString(1, true);
        this.payStatus = jceInputStream.read(this.payStatus, 2, true);
        this.title = jceInputStream.readString(3, true);
        this.des = jceInputStream.readString(4, true);
        this.price = jceInputStream.readString(5, true);
        this.animation = (GiftAnimation) jceInputStream.read(cache_animation, 6, false);
        // Optional int tags keep the object's current value when absent, so on a fresh item
        // canUsedCount, addupStepCount, payFlag and payPrice stay 0.
        this.canUsedCount = jceInputStream.read(this.canUsedCount, 7, false);
        this.addupStepCount = jceInputStream.read(this.addupStepCount, 8, false);
        this.payFlag = jceInputStream.read(this.payFlag, 9, false);
        this.payDes = jceInputStream.readString(10, false);
        // payPrice at tag 11 is an int and is kept separate from the required price string at tag
        // 5.
        this.payPrice = jceInputStream.read(this.payPrice, 11, false);
        this.activityId = jceInputStream.readString(12, false);
        this.strToolUnit = jceInputStream.readString(13, false);
    }

    public LiveGiftItem() {
    }

    public LiveGiftItem(String productId, String iconUrl, int payStatus, String title, String des, String price, GiftAnimation animation, int canUsedCount, int addupStepCount, int payFlag, String payDes, int payPrice, String activityId, String strToolUnit) {
        this.productId = productId;
        this.iconUrl = iconUrl;
        this.payStatus = payStatus;
        this.title = title;
        this.des = des;
        this.price = price;
        this.animation = animation;
        this.canUsedCount = canUsedCount;
        this.addupStepCount = addupStepCount;
        this.payFlag = payFlag;
        this.payDes = payDes;
        this.payPrice = payPrice;
        this.activityId = activityId;
        this.strToolUnit = strToolUnit;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required tags are written with no null check, in the same order that readFrom reads
        // them.
        jceOutputStream.write(this.productId, 0);
        jceOutputStream.write(this.iconUrl, 1);
        jceOutputStream.write(this.payStatus, 2);
        jceOutputStream.write(this.title, 3);
        jceOutputStream.write(this.des, 4);
        jceOutputStream.write(this.price, 5);
        GiftAnimation animation = this.animation;
        if (animation != null) {
            jceOutputStream.write(animation, 6);
        }
        // The int fields at tags 7, 8, 9 and 11 are written even when zero, placed in tag order
        // between the null-checked optional strings.
        jceOutputStream.write(this.canUsedCount, 7);
        jceOutputStream.write(this.addupStepCount, 8);
        jceOutputStream.write(this.payFlag, 9);
        String payDes = this.payDes;
        if (payDes != null) {
            jceOutputStream.write(payDes, 10);
        }
        jceOutputStream.write(this.payPrice, 11);
        String activityId = this.activityId;
        if (activityId != null) {
            jceOutputStream.write(activityId, 12);
        }
        String strToolUnit = this.strToolUnit;
        if (strToolUnit != null) {
            jceOutputStream.write(strToolUnit, 13);
        }
    }
}
