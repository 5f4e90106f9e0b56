/*
 * Describes a ticket card: image, title, time text, order count, address, button title and action,
 * attention key and two flags, mapped to JCE tags 0 to 9. The required tags do not form one
 * leading block: tags 0 to 3, 7 and 8 are required, while tags 4 to 6 and 9 are optional. writeTo
 * mirrors this by writing the required fields and the booleans directly and null-checking only the
 * optional address, button title and button action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 门票的结构体
 */
public final class LiveTicketInfo extends JceStruct {
    /**
     * Serves as the type template for the optional button action at tag 6; readFrom assigns the
     * decoded result to btnAction, not to this field.
     */
    public static Action cache_btnAction = new Action();
    public String imageUrl = "";
    public String title = "";
    public String time = "";
    public long orderCount = 0;
    public String address = "";
    public String btnTitle = "";
    public Action btnAction = null;
    public String attentKey = "";
    public boolean isAttent = true;
    public boolean isHasLottery = false;

    public LiveTicketInfo() {
    }

    public LiveTicketInfo(String imageUrl, String title, String time, long orderCount, String address, String btnTitle, Action btnAction, String attentKey, boolean isAttent, boolean isHasLottery) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.time = time;
        this.orderCount = orderCount;
        this.address = address;
        this.btnTitle = btnTitle;
        this.btnAction = btnAction;
        this.attentKey = attentKey;
        this.isAttent = isAttent;
        this.isHasLottery = isHasLottery;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        this.time = jceInputStream.readString(2, true);
        this.orderCount = jceInputStream.read(this.orderCount, 3, true);
        this.address = jceInputStream.readString(4, false);
        this.btnTitle = jceInputStream.readString(5, false);
        this.btnAction = (Action) jceInputStream.read(cache_btnAction, 6, false);
        // attentKey comes after three optional tags but is read as required, and so is isAttent at
        // tag 8.
        this.attentKey = jceInputStream.readString(7, true);
        this.isAttent = jceInputStream.read(this.isAttent, 8, true);
        // isHasLottery is optional and keeps false from a new object when tag 9 is absent, yet it
        // is always written.
        this.isHasLottery = jceInputStream.read(this.isHasLottery, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.orderCount, 3);
        String address = this.address;
        if (address != null) {
            jceOutputStream.write(address, 4);
        }
        String btnTitle = this.btnTitle;
        if (btnTitle != null) {
            jceOutputStream.write(btnTitle, 5);
        }
        Action btnAction = this.btnAction;
        if (btnAction != null) {
            jceOutputStream.write(btnAction, 6);
        }
        // Written with no null check because it is a required field, so a null attentKey is not
        // skipped the way a null address is.
        jceOutputStream.write(this.attentKey, 7);
        jceOutputStream.write(this.isAttent, 8);
        jceOutputStream.write(this.isHasLottery, 9);
    }
}
