/*
 * Holds a required list of ChatOperateItem at tag 0, decoded using the shared one-element
 * cache_userOperates as its element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatUserInfo extends JceStruct {
    public static ArrayList<ChatOperateItem> cache_userOperates = new ArrayList<>();
    public ArrayList<ChatOperateItem> userOperates = null;

    static {
        // The one placeholder element tells readFrom which type to decode list entries as; it is a
        // type template, not data.
        cache_userOperates.add(new ChatOperateItem());
    }

    public ChatUserInfo() {
    }

    public ChatUserInfo(ArrayList<ChatOperateItem> userOperates) {
        this.userOperates = userOperates;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.userOperates = (ArrayList) jceInputStream.read(cache_userOperates, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userOperates, 0);
    }
}
