/*
 * Describes a Doki movement card carried as JCE tags 0 to 15. It holds an actor list with circle
 * colours, two text lines, rank info, media content, an attent item, a Lottie source URL, left and
 * right action bars, a click action and reporting strings. Only the actor list (tag 0) and the
 * byte newsType (tag 6) are required on read, and both are written without a null check. Every
 * other reference field is optional and is skipped on write when null. The static cache_ fields
 * act as decode templates in readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMovementCard extends JceStruct {
    /**
     * Template collections; the static block gives each one element, so the decoder builds
     * ActorInfo items for tag 0 and strings for tag 5.
     */
    public static ArrayList<ActorInfo> cache_actorList = new ArrayList<>();
    public static ArrayList<String> cache_actorCircleColors = new ArrayList<>();
    /**
     * Struct templates for tags 7, 8, 10, 12 and 15; both action bars share the ActionBarInfo type
     * but use separate templates.
     */
    public static MediaContentInfo cache_contentInfo = new MediaContentInfo();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ActionBarInfo cache_leftActionBar = new ActionBarInfo();
    public static ActionBarInfo cache_rightActionBar = new ActionBarInfo();
    public static Action cache_action = new Action();
    public ArrayList<ActorInfo> actorList = null;
    public String firstLineText = "";
    public String firstLineTagText = "";
    public IconTagText secondLineTagText = null;
    public DokiRankInfo rankInfo = null;
    public ArrayList<String> actorCircleColors = null;
    public byte newsType = 0;
    public MediaContentInfo contentInfo = null;
    public VideoAttentItem attentItem = null;
    public String lottieSourceUrl = "";
    public ActionBarInfo leftActionBar = null;
    public String leftDescText = "";
    public ActionBarInfo rightActionBar = null;
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;
    /**
     * Templates for tags 3 and 4, declared after the instance fields; static initialization still
     * finishes before any readFrom call, so this placement has no effect.
     */
    public static IconTagText cache_secondLineTagText = new IconTagText();
    public static DokiRankInfo cache_rankInfo = new DokiRankInfo();

    static {
        cache_actorList.add(new ActorInfo());
        cache_actorCircleColors.add("");
    }

    public ONADokiMovementCard() {
    }

    /**
     * Stores every argument as passed, in tag order, without copying the lists.
     */
    public ONADokiMovementCard(ArrayList<ActorInfo> actorList, String firstLineText, String firstLineTagText, IconTagText secondLineTagText, DokiRankInfo rankInfo, ArrayList<String> actorCircleColors, byte newsType, MediaContentInfo contentInfo, VideoAttentItem attentItem, String lottieSourceUrl, ActionBarInfo leftActionBar, String leftDescText, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action) {
        this.actorList = actorList;
        this.firstLineText = firstLineText;
        this.firstLineTagText = firstLineTagText;
        this.secondLineTagText = secondLineTagText;
        this.rankInfo = rankInfo;
        this.actorCircleColors = actorCircleColors;
        this.newsType = newsType;
        this.contentInfo = contentInfo;
        this.attentItem = attentItem;
        this.lottieSourceUrl = lottieSourceUrl;
        this.leftActionBar = leftActionBar;
        this.leftDescText = leftDescText;
        this.rightActionBar = rightActionBar;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read, so decoding fails if the actor list is absent.
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 0, true);
        this.firstLineText = jceInputStream.readString(1, false);
        this.firstLineTagText = jceInputStream.readString(2, false);
        // Tags 3 and 4 are optional, so a card without a second-line tag or rank info decodes with
        // those fields null.
        this.secondLineTagText = (IconTagText) jceInputStream.read(cache_secondLineTagText, 3, false);
        this.rankInfo = (DokiRankInfo) jceInputStream.read(cache_rankInfo, 4, false);
        this.actorCircleColors = (ArrayList) jceInputStream.read(cache_actorCircleColors, 5, false);
        // newsType is the second required field, so a missing tag 6 fails the decode instead of
        // keeping 0.
        this.newsType = jceInputStream.read(this.newsType, 6, true);
        this.contentInfo = (MediaContentInfo) jceInputStream.read(cache_contentInfo, 7, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 8, false);
        this.lottieSourceUrl = jceInputStream.readString(9, false);
        this.leftActionBar = (ActionBarInfo) jceInputStream.read(cache_leftActionBar, 10, false);
        this.leftDescText = jceInputStream.readString(11, false);
        this.rightActionBar = (ActionBarInfo) jceInputStream.read(cache_rightActionBar, 12, false);
        this.reportKey = jceInputStream.readString(13, false);
        this.reportParams = jceInputStream.readString(14, false);
        // Tag 15 is the highest in use, so a new field needs the next free tag in both readFrom
        // and writeTo.
        this.action = (Action) jceInputStream.read(cache_action, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // actorList is written without a guard, so it must be non-null before writeTo is called.
        jceOutputStream.write(this.actorList, 0);
        if (this.firstLineText != null) {
            jceOutputStream.write(this.firstLineText, 1);
        }
        if (this.firstLineTagText != null) {
            jceOutputStream.write(this.firstLineTagText, 2);
        }
        if (this.secondLineTagText != null) {
            jceOutputStream.write(this.secondLineTagText, 3);
        }
        if (this.rankInfo != null) {
            jceOutputStream.write(this.rankInfo, 4);
        }
        if (this.actorCircleColors != null) {
            jceOutputStream.write(this.actorCircleColors, 5);
        }
        // The byte newsType is always written, mirroring its required read.
        jceOutputStream.write(this.newsType, 6);
        if (this.contentInfo != null) {
            jceOutputStream.write(this.contentInfo, 7);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 8);
        }
        if (this.lottieSourceUrl != null) {
            jceOutputStream.write(this.lottieSourceUrl, 9);
        }
        if (this.leftActionBar != null) {
            jceOutputStream.write(this.leftActionBar, 10);
        }
        if (this.leftDescText != null) {
            jceOutputStream.write(this.leftDescText, 11);
        }
        if (this.rightActionBar != null) {
            jceOutputStream.write(this.rightActionBar, 12);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 13);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 14);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 15);
        }
    }
}
