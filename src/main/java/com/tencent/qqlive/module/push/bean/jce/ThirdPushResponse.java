/*
 * Pushed message struct of nine strings on tags 0 to 8: target bundle and device id, message id,
 * the displayed title, content, icon and action URL, the pass-through msg and a display flag.
 * Every field is written without a null check and read as required, so a stream missing any of the
 * nine tags fails to decode. writeTo and readFrom must keep the same tag per field.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdPushResponse extends JceStruct {

    public String bundleId = "";
    public String deviceId = "";
    public String msgid = "";
    public String title = "";
    //消息内容: 推送给终端的消息内容。
    public String content = "";
    public String appIcon = "";
    public String actionUrl = "";
    //需要透传的内容。
    public String msg = "";
    //  内容就是0，面板，1 非面板
    public String flag = "";

    public ThirdPushResponse() {
    }

    public ThirdPushResponse(String bundleId, String deviceId, String msgid, String title, String content, String appIcon, String actionUrl, String msg, String flag) {
        this.bundleId = bundleId;
        this.deviceId = deviceId;
        this.msgid = msgid;
        this.title = title;
        this.content = content;
        this.appIcon = appIcon;
        this.actionUrl = actionUrl;
        this.msg = msg;
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Writes go in ascending tag order, the same order readFrom consumes them.
        jceOutputStream.write(this.bundleId, 0);
        jceOutputStream.write(this.deviceId, 1);
        jceOutputStream.write(this.msgid, 2);
        jceOutputStream.write(this.title, 3);
        jceOutputStream.write(this.content, 4);
        jceOutputStream.write(this.appIcon, 5);
        jceOutputStream.write(this.actionUrl, 6);
        jceOutputStream.write(this.msg, 7);
        jceOutputStream.write(this.flag, 8);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bundleId = jceInputStream.readString(0, true);
        this.deviceId = jceInputStream.readString(1, true);
        this.msgid = jceInputStream.readString(2, true);
        this.title = jceInputStream.readString(3, true);
        this.content = jceInputStream.readString(4, true);
        this.appIcon = jceInputStream.readString(5, true);
        this.actionUrl = jceInputStream.readString(6, true);
        this.msg = jceInputStream.readString(7, true);
        this.flag = jceInputStream.readString(8, true);
    }
}
