/*
 * One VIP benefit entry with a title, an image address, a description and an Action, at JCE tags 0
 * to 3. Title and image are required and written without checks, while description and action are
 * optional and written only when non-null. The static cache_action serves readFrom as the type
 * template for tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * VIP会员权益
 */
public final class LiveVIPRightItem extends JceStruct {
    public static Action cache_action = new Action();
    public String title = "";
    public String imageUrl = "";
    public String des = "";
    public Action action = null;

    public LiveVIPRightItem() {
    }

    public LiveVIPRightItem(String title, String imageUrl, String des, Action action) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.des = des;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.imageUrl = jceInputStream.readString(1, true);
        this.des = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.imageUrl, 1);
        // A null description or action simply drops its tag, which readFrom accepts because both
        // are read as optional.
        String des = this.des;
        if (des != null) {
            jceOutputStream.write(des, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
    }
}
