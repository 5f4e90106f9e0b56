/*
 * Bundles a required poster at tag 0 with an optional actor and subscription item at tags 1 and 2
 * for JCE encoding. readFrom requires tag 0, and writeTo writes the poster unguarded while
 * skipping the null optional structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHeadPoster extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static VRSSItem cache_rssItem;
    public static ActorInfo cache_actor = new ActorInfo();

    public Poster poster = null;

    public ActorInfo actor = null;

    public VRSSItem rssItem = null;

    static {
        // The subscription template is set in the static block, and the other two are set by their
        // field initializers, all during class initialization.
        cache_rssItem = new VRSSItem();
    }

    public ONAHeadPoster() {
    }

    public ONAHeadPoster(Poster poster, ActorInfo actor, VRSSItem rssItem) {
        this.poster = poster;
        this.actor = actor;
        this.rssItem = rssItem;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails when tag 0 is missing; the actor and rssItem tags may be absent.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 1, false);
        this.rssItem = (VRSSItem) jceInputStream.read(cache_rssItem, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        // Null optional structs are skipped so that their tags do not appear in the output.
        if (this.actor != null) {
            jceOutputStream.write(this.actor, 1);
        }
        if (this.rssItem != null) {
            jceOutputStream.write(this.rssItem, 2);
        }
    }
}
