/*
 * Carries a sharer-info reply and serializes it over JCE tags 0 to 4 in the same order in both
 * methods. The reply holds a required error code and share count, an optional wording string, a
 * list of ActorInfo users and the last shared CirclePrimaryFeed. The static block builds shared
 * templates that tell the reader the element type of tag 3 and the struct type of tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleSharerInfoResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_userList;
    public static CirclePrimaryFeed cache_lastSharedFeed;
    public int errCode = 0;
    public int shareCount = 0;
    public String strWording = "";
    public ArrayList<ActorInfo> userList = null;
    public CirclePrimaryFeed lastSharedFeed = null;

    static {
        // One default ActorInfo is enough, because the reader takes the type from this element and
        // decodes any number of entries.
        cache_userList = new ArrayList<>();
        cache_userList.add(new ActorInfo());
        cache_lastSharedFeed = new CirclePrimaryFeed();
    }

    public CircleSharerInfoResponse() {
    }

    public CircleSharerInfoResponse(int errCode, int shareCount, String strWording, ArrayList<ActorInfo> userList, CirclePrimaryFeed lastSharedFeed) {
        this.errCode = errCode;
        this.shareCount = shareCount;
        this.strWording = strWording;
        this.userList = userList;
        this.lastSharedFeed = lastSharedFeed;
    }

    /**
     * Tags 0 and 1 are both required, and tags 2 to 4 may be absent. A missing userList or
     * lastSharedFeed tag sets the field from the read call's result rather than keeping the old
     * value.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.shareCount = jceInputStream.read(this.shareCount, 1, true);
        this.strWording = jceInputStream.readString(2, false);
        this.userList = (ArrayList) jceInputStream.read(cache_userList, 3, false);
        this.lastSharedFeed = (CirclePrimaryFeed) jceInputStream.read(cache_lastSharedFeed, 4, false);
    }

    /**
     * The two counts are always written. strWording, userList and lastSharedFeed are written only
     * when non-null, so a null list produces no tag 3 at all rather than an empty list.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.shareCount, 1);
        if (this.strWording != null) {
            jceOutputStream.write(this.strWording, 2);
        }
        if (this.userList != null) {
            jceOutputStream.write(this.userList, 3);
        }
        if (this.lastSharedFeed != null) {
            jceOutputStream.write(this.lastSharedFeed, 4);
        }
    }
}
