/*
 * Models one gift entry: a required id and count at tags 0 and 1, an optional nested LiveGiftItem
 * at tag 2 and an optional int at tag 3. The nested item is written only when non-null, so a node
 * built with the no-arg constructor serializes without tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftNode extends JceStruct {
    public static LiveGiftItem cache_info;
    public String id;
    public LiveGiftItem info;
    public int givetime;
    public int num;

    public GiftNode() {
        this.id = "";
        this.num = 0;
        this.info = null;
        this.givetime = 0;
    }

    public GiftNode(String id, int num, LiveGiftItem info, int givetime) {
        this.id = "";
        this.num = 0;
        this.info = null;
        this.givetime = 0;
        this.id = id;
        this.num = num;
        this.info = info;
        this.givetime = givetime;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.readString(0, true);
        this.num = jceInputStream.read(this.num, 1, true);
        // cache_info is only a type template for the nested struct; an absent tag 2 leaves info
        // null.
        this.info = (LiveGiftItem) jceInputStream.read(cache_info, 2, false);
        this.givetime = jceInputStream.read(this.givetime, 3, false);
    }

    static {
        cache_info = new LiveGiftItem();
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.num, 1);
        if (this.info != null) {
            jceOutputStream.write(this.info, 2);
        }
        jceOutputStream.write(this.givetime, 3);
    }
}
