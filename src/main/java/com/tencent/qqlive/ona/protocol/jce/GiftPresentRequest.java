/*
 * Sends one gift as a JCE struct: a scene key, a key type, an id and an int type at tags 0 to 3,
 * the GiftNode itself at tag 4 and a long flag at tag 5. Tags 0 to 4 are required on read and
 * every tag is written, so the nested gift is encoded through GiftNode.writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPresentRequest extends JceStruct {
    public static GiftNode cache_gift;
    public long flag;
    public GiftNode gift;
    public String id;
    public int keytype;
    public String sceneKey;
    public int type;

    public GiftPresentRequest() {
        this.sceneKey = "";
        this.keytype = 0;
        this.id = "";
        this.type = 0;
        this.gift = null;
        this.flag = 0;
    }

    public GiftPresentRequest(String sceneKey, int keytype, String id, int type, GiftNode gift, long flag) {
        this.sceneKey = "";
        this.keytype = 0;
        this.id = "";
        this.type = 0;
        this.gift = null;
        this.flag = 0;
        this.sceneKey = sceneKey;
        this.keytype = keytype;
        this.id = id;
        this.type = type;
        this.gift = gift;
        this.flag = flag;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.sceneKey = jceInputStream.readString(0, true);
        this.keytype = jceInputStream.read(this.keytype, 1, true);
        this.id = jceInputStream.readString(2, true);
        this.type = jceInputStream.read(this.type, 3, true);
        // cache_gift serves as the type template for tag 4; because the tag is required, a payload
        // without the gift fails to decode instead of leaving gift null.
        this.gift = (GiftNode) jceInputStream.read(cache_gift, 4, true);
        this.flag = jceInputStream.read(this.flag, 5, false);
    }

    static {
        cache_gift = new GiftNode();
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sceneKey, 0);
        jceOutputStream.write(this.keytype, 1);
        jceOutputStream.write(this.id, 2);
        jceOutputStream.write(this.type, 3);
        jceOutputStream.write(this.gift, 4);
        jceOutputStream.write(this.flag, 5);
    }
}
