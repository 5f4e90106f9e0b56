/*
 * Pairs an actor struct with comment text, encoded as JCE tag 0 (required) and tag 1 (optional).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentInfo extends JceStruct {
    public static ActorInfo cache_actor;
    public ActorInfo actor;
    public String text;

    public CommentInfo() {
        this.actor = null;
        this.text = "";
    }

    public CommentInfo(ActorInfo actor, String text) {
        this.actor = actor;
        this.text = text;
    }

    static {
        cache_actor = new ActorInfo();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The actor is written at tag 0 without a check, matching the required read in readFrom,
        // while text is skipped when null.
        jceOutputStream.write(this.actor, 0);
        if (this.text != null) {
            jceOutputStream.write(this.text, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // cache_actor serves only as a type template telling the decoder to build an ActorInfo.
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 0, true);
        this.text = jceInputStream.readString(1, false);
    }
}
