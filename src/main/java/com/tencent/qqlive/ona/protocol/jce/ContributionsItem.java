/*
 * A contribution entry: a required ActorInfo under tag 0 and optional time, values and color
 * strings under tags 1 to 3. The strings are written only when non-null, while actor is written
 * without a null check and must be set before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ContributionsItem extends JceStruct {
    /**
     * Shared type prototype used to decode tag 0.
     */
    public static ActorInfo cache_actor = new ActorInfo();
    public ActorInfo actor = null;
    public String time = "";
    public String values = "";
    public String offerColor = "";

    public ContributionsItem() {
    }

    public ContributionsItem(ActorInfo actor, String time, String values, String offerColor) {
        this.actor = actor;
        this.time = time;
        this.values = values;
        this.offerColor = offerColor;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, unlike the three string tags that follow it.
        actor = (ActorInfo) jceInputStream.read(cache_actor, 0, true);
        time = jceInputStream.readString(1, false);
        values = jceInputStream.readString(2, false);
        offerColor = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(actor, 0);
        String time = this.time;
        if (time != null) {
            jceOutputStream.write(time, 1);
        }
        String values = this.values;
        if (values != null) {
            jceOutputStream.write(values, 2);
        }
        String offerColor = this.offerColor;
        if (offerColor != null) {
            jceOutputStream.write(offerColor, 3);
        }
    }
}
