/*
 * Encodes a live gift-list query as JCE tags 0 to 6, with pid as the only required field. readFrom
 * and writeTo use identical tags in declaration order, so a new field needs the same new tag in
 * both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetLiveGiftListRequest extends com.qq.taf.jce.JceStruct {

    public String pid = "";
    public int keyType = 0;
    public String actorId = "";
    public String propsDataKey = "";
    /**
     * pointTime is a long, so it goes through the long overloads of read and write.
     */
    public long pointTime = 0;
    public int model = 0;
    public int idType = 0;

    public GetLiveGiftListRequest() {
    }

    public GetLiveGiftListRequest(String pid, int keyType, String actorId, String propsDataKey, long pointTime, int model, int idType) {
        this.pid = pid;
        this.keyType = keyType;
        this.actorId = actorId;
        this.propsDataKey = propsDataKey;
        this.pointTime = pointTime;
        this.model = model;
        this.idType = idType;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
        this.keyType = jceInputStream.read(this.keyType, 1, false);
        this.actorId = jceInputStream.readString(2, false);
        this.propsDataKey = jceInputStream.readString(3, false);
        this.pointTime = jceInputStream.read(this.pointTime, 4, false);
        this.model = jceInputStream.read(this.model, 5, false);
        this.idType = jceInputStream.read(this.idType, 6, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // pid is required and is written without a null check. Numeric fields are always written,
        // even when zero, while actorId and propsDataKey are dropped when null.
        jceOutputStream.write(this.pid, 0);
        jceOutputStream.write(this.keyType, 1);
        String str = this.actorId;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
        String str2 = this.propsDataKey;
        if (str2 != null) {
            jceOutputStream.write(str2, 3);
        }
        jceOutputStream.write(this.pointTime, 4);
        jceOutputStream.write(this.model, 5);
        jceOutputStream.write(this.idType, 6);
    }
}
