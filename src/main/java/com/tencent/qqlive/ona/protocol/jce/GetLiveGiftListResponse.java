/*
 * Decodes a live gift panel as a JCE struct. errCode is required at tag 0, followed by the
 * optional title, description, gift list, freeGiftCount and a nested ActionBarInfo at tags 1 to 5.
 * writeTo mirrors readFrom tag for tag and omits any object or string field that is null. The two
 * static cache_ fields are shared templates the decoder uses for the list element type and the
 * nested struct type.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetLiveGiftListResponse extends com.qq.taf.jce.JceStruct {

    public static java.util.ArrayList<LiveGiftItem> cache_giftList = new java.util.ArrayList<>();
    /**
     * This field is declared without an initializer. The static block below assigns it, so it is
     * set once the class has been initialized.
     */
    public static ActionBarInfo cache_qzTopicBarInfo;
    public int errCode = 0;
    public String giftTitle = "";
    public String giftDes = "";
    public java.util.ArrayList<LiveGiftItem> giftList = null;
    public int freeGiftCount = 0;
    public ActionBarInfo qzTopicBarInfo = null;

    // Prototype element telling the decoder which type the list holds
    static {
        cache_giftList.add(new LiveGiftItem());
        cache_qzTopicBarInfo = new ActionBarInfo();
    }

    public GetLiveGiftListResponse() {
    }

    public GetLiveGiftListResponse(int errCode, String giftTitle, String giftDes, java.util.ArrayList<LiveGiftItem> giftList, int freeGiftCount, ActionBarInfo qzTopicBarInfo) {
        this.errCode = errCode;
        this.giftTitle = giftTitle;
        this.giftDes = giftDes;
        this.giftList = giftList;
        this.freeGiftCount = freeGiftCount;
        this.qzTopicBarInfo = qzTopicBarInfo;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.giftTitle = jceInputStream.readString(1, false);
        this.giftDes = jceInputStream.readString(2, false);
        this.giftList = (java.util.ArrayList) jceInputStream.read(cache_giftList, 3, false);
        // The current freeGiftCount is passed as the default for tag 4.
        this.freeGiftCount = jceInputStream.read(this.freeGiftCount, 4, false);
        this.qzTopicBarInfo = (ActionBarInfo) jceInputStream.read(cache_qzTopicBarInfo, 5, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String str = this.giftTitle;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
        String str2 = this.giftDes;
        if (str2 != null) {
            jceOutputStream.write(str2, 2);
        }
        if (this.giftList != null) {
            jceOutputStream.write(this.giftList, 3);
        }
        // freeGiftCount is always written, including when it is 0.
        jceOutputStream.write(this.freeGiftCount, 4);
        ActionBarInfo actionBarInfo = this.qzTopicBarInfo;
        if (actionBarInfo != null) {
            jceOutputStream.write(actionBarInfo, 5);
        }
    }
}
