/*
 * Sends a vuid string at tag 0 and a list of ChatOperateItem at tag 1, both required; the list
 * decodes through the shared cache_operates template, as in ChatUserInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatUserOperateRequest extends JceStruct {
    public static ArrayList<ChatOperateItem> cache_operates = new ArrayList<>();
    public ArrayList<ChatOperateItem> operates = null;
    public String vuid = "";

    static {
        cache_operates.add(new ChatOperateItem());
    }

    public ChatUserOperateRequest() {
    }

    /**
     * Parameter order is vuid then operates, following tag order.
     */
    public ChatUserOperateRequest(String vuid, ArrayList<ChatOperateItem> operates) {
        this.vuid = vuid;
        this.operates = operates;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vuid = jceInputStream.readString(0, true);
        this.operates = (ArrayList) jceInputStream.read(cache_operates, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are required and written unguarded, so neither should be null at writeTo.
        jceOutputStream.write(this.vuid, 0);
        jceOutputStream.write(this.operates, 1);
    }
}
