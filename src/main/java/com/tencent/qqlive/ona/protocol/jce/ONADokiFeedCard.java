/*
 * Models a feed card from a dokiInfo ActorInfo, a join bar, a CirclePrimaryFeed, an author, a
 * right-side ActionBarInfo, a feed Action, two report strings and a list of colour strings,
 * encoded as optional JCE tags 0 to 8. Fields are declared in a different order from their tags,
 * so the tag numbers in readFrom and writeTo define the wire layout, not the declaration order.
 * Seven static caches, one per object or list field, serve as decoder templates, and writeTo emits
 * only non-null fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedCard extends JceStruct {
    public ActorInfo author;
    public ArrayList<String> actorCircleColors;
    public static ArrayList<String> cache_actorCircleColors;
    /**
     * cache_author and cache_dokiInfo are separate ActorInfo templates, used for tags 3 and 0.
     */
    public static ActorInfo cache_author;
    public static CirclePrimaryFeed cache_feed;
    public static Action cache_feedAction;
    public static ActorInfo cache_dokiInfo;
    public static ActionBarInfo cache_joinBarInfo;
    public static ActionBarInfo cache_rightAction;
    public CirclePrimaryFeed feed;
    public Action feedAction;
    public ActorInfo dokiInfo;
    public ActionBarInfo joinBarInfo;
    public String reportKey;
    public String reportParams;
    public ActionBarInfo rightAction;

    /**
     * Only reportParams and reportKey start non-null, so a default instance writes tags 6 and 7
     * alone.
     */
    public ONADokiFeedCard() {
        this.dokiInfo = null;
        this.joinBarInfo = null;
        this.feed = null;
        this.author = null;
        this.rightAction = null;
        this.feedAction = null;
        this.reportParams = "";
        this.reportKey = "";
        this.actorCircleColors = null;
    }

    static {
        cache_dokiInfo = new ActorInfo();
        cache_joinBarInfo = new ActionBarInfo();
        cache_feed = new CirclePrimaryFeed();
        cache_author = new ActorInfo();
        cache_rightAction = new ActionBarInfo();
        cache_feedAction = new Action();
        cache_actorCircleColors = new ArrayList<>();
        cache_actorCircleColors.add("");
    }

    /**
     * Parameter order follows tag order 0 to 8. Values, including the colour list reference, are
     * stored without copying.
     */
    public ONADokiFeedCard(ActorInfo dokiInfo, ActionBarInfo joinBarInfo, CirclePrimaryFeed feed, ActorInfo author, ActionBarInfo rightAction, Action feedAction, String reportParams, String reportKey, ArrayList<String> actorCircleColors) {
        this.dokiInfo = null;
        this.joinBarInfo = null;
        this.feed = null;
        this.author = null;
        this.rightAction = null;
        this.feedAction = null;
        this.reportParams = "";
        this.reportKey = "";
        this.actorCircleColors = null;
        this.dokiInfo = dokiInfo;
        this.joinBarInfo = joinBarInfo;
        this.feed = feed;
        this.author = author;
        this.rightAction = rightAction;
        this.feedAction = feedAction;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.actorCircleColors = actorCircleColors;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 3 both decode ActorInfo, and tags 1 and 4 both decode ActionBarInfo, each
        // from its own template.
        this.dokiInfo = (ActorInfo) jceInputStream.read(cache_dokiInfo, 0, false);
        this.joinBarInfo = (ActionBarInfo) jceInputStream.read(cache_joinBarInfo, 1, false);
        this.feed = (CirclePrimaryFeed) jceInputStream.read(cache_feed, 2, false);
        this.author = (ActorInfo) jceInputStream.read(cache_author, 3, false);
        this.rightAction = (ActionBarInfo) jceInputStream.read(cache_rightAction, 4, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.reportKey = jceInputStream.readString(7, false);
        // The single empty string in cache_actorCircleColors marks tag 8 as a list of strings.
        this.actorCircleColors = (ArrayList) jceInputStream.read(cache_actorCircleColors, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiInfo != null) {
            jceOutputStream.write(this.dokiInfo, 0);
        }
        if (this.joinBarInfo != null) {
            jceOutputStream.write(this.joinBarInfo, 1);
        }
        if (this.feed != null) {
            jceOutputStream.write(this.feed, 2);
        }
        if (this.author != null) {
            jceOutputStream.write(this.author, 3);
        }
        if (this.rightAction != null) {
            jceOutputStream.write(this.rightAction, 4);
        }
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.actorCircleColors != null) {
            jceOutputStream.write(this.actorCircleColors, 8);
        }
    }
}
