/*
 * Holds three counters for a star's live chat room and moves them to and from JCE tags 1, 2 and 3;
 * no tag 0 is used. All three are optional on read, and writeTo always writes them because
 * primitives cannot be null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 明星直播间信息
 */
public final class LiveStarChatRoomInfo extends JceStruct {
    public long noticeCount = 0;       // 公告数量
    public long interactiveCount = 0;  // 互动数量
    public long joinCount = 0;          // 参与数量

    public LiveStarChatRoomInfo() {
    }

    public LiveStarChatRoomInfo(long noticeCount, long interactiveCount, long joinCount) {
        this.noticeCount = noticeCount;
        this.interactiveCount = interactiveCount;
        this.joinCount = joinCount;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed as the fallback, so a missing tag leaves it at its
        // default of 0 on a new object.
        this.noticeCount = jceInputStream.read(this.noticeCount, 1, false);
        this.interactiveCount = jceInputStream.read(this.interactiveCount, 2, false);
        this.joinCount = jceInputStream.read(this.joinCount, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.noticeCount, 1);
        jceOutputStream.write(this.interactiveCount, 2);
        jceOutputStream.write(this.joinCount, 3);
    }
}
