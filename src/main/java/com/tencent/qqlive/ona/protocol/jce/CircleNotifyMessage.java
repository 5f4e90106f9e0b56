/*
 * Holds one circle notification as a JCE struct. seqid, rootFeedId and the nested comment feed
 * under tags 0 to 2 are required on decode and written without null checks. imageUrl, type,
 * rootContent and a nested Action under tags 3 to 6 are optional, and writeTo skips whichever of
 * the nullable ones are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleNotifyMessage extends JceStruct {
    /**
     * Both static instances are type prototypes for decoding the nested structs at tags 2 and 6,
     * shared by every instance.
     */
    public static Action cache_action;
    public static CircleCommentFeed cache_commentFeed;
    public Action action;
    public CircleCommentFeed commentFeed;
    public String imageUrl;
    public String rootContent;
    public String rootFeedId;
    public String seqid;
    public byte type;

    static {
        cache_commentFeed = new CircleCommentFeed();
        cache_action = new Action();
    }

    public CircleNotifyMessage() {
        this.seqid = "";
        this.rootFeedId = "";
        // commentFeed starts null here even though writeTo always writes tag 2, so it must be
        // assigned before an instance built this way is encoded.
        this.commentFeed = null;
        this.imageUrl = "";
        this.type = 0;
        this.rootContent = "";
        this.action = null;
    }

    public CircleNotifyMessage(String seqid, String rootFeedId, CircleCommentFeed commentFeed, String imageUrl, byte type, String rootContent, Action action) {
        this.seqid = "";
        this.rootFeedId = "";
        this.commentFeed = null;
        this.imageUrl = "";
        this.type = 0;
        this.rootContent = "";
        this.action = null;
        this.seqid = seqid;
        this.rootFeedId = rootFeedId;
        this.commentFeed = commentFeed;
        this.imageUrl = imageUrl;
        this.type = type;
        this.rootContent = rootContent;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.seqid = jceInputStream.readString(0, true);
        this.rootFeedId = jceInputStream.readString(1, true);
        this.commentFeed = (CircleCommentFeed) jceInputStream.read(cache_commentFeed, 2, true);
        this.imageUrl = jceInputStream.readString(3, false);
        // type is read with the byte overload and keeps its current value when tag 4 is absent,
        // which is 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 4, false);
        this.rootContent = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.seqid, 0);
        jceOutputStream.write(this.rootFeedId, 1);
        jceOutputStream.write(this.commentFeed, 2);
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 3);
        }
        jceOutputStream.write(this.type, 4);
        if (this.rootContent != null) {
            jceOutputStream.write(this.rootContent, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
    }
}
