/*
 * Holds a star live card: images, text lines, a bottom-right action, voice data, actors, an
 * animation URL, a status code, a follow item, a card action and report strings. writeTo sends
 * tags 0 to 14 in ascending order and skips null references, while liveStatus at tag 8 is always
 * written as a primitive. readFrom reads the same tags, every one optional, using the static
 * cache_ objects as templates for lists and nested structs. The static block at the end fills
 * those templates; it runs after cache_images's own initializer, so that list already exists when
 * its element is added.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarLiveCard extends JceStruct {
    /**
     * Templates shared across instances: each list holds one sample element and each struct is a
     * blank instance, telling the stream which type to build for tags 0, 3, 5, 6, 9 and 10.
     */
    public static ArrayList<CircleMsgImageUrl> cache_images = new ArrayList<>();
    public static TextAction cache_bottomRightAction;
    public static ApolloVoiceData cache_voiceData;
    public static ArrayList<DokiBaseLiteInfo> cache_actors;
    public static VideoAttentItem cache_attentItem;
    public static Action cache_cardAction;
    public ArrayList<DokiBaseLiteInfo> actors = null;
    public VideoAttentItem attentItem = null;
    public Action cardAction = null;
    public String content = "";
    public int liveStatus = 0;
    public String lottieUrl = "";
    public String pid = "";
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public TextAction bottomRightAction = null;
    public ApolloVoiceData voiceData = null;
    public ArrayList<CircleMsgImageUrl> images = null;
    public String topDescText = "";
    public String bottomLeftDescText = "";

    public ONADokiStarLiveCard() {}

    /**
     * Takes the fields in tag order, images at tag 0 through pid at tag 14, rather than
     * declaration order; arguments are stored as given, with no null replacement.
     */
    public ONADokiStarLiveCard(ArrayList<CircleMsgImageUrl> images, String topDescText, String bottomLeftDescText,
            TextAction bottomRightAction, String content, ApolloVoiceData voiceData, ArrayList<DokiBaseLiteInfo> actors,
            String lottieUrl, int liveStatus, VideoAttentItem attentItem, Action cardAction, String reportKey,
            String reportParams, String reportEventId, String pid) {
        this.images = images;
        this.topDescText = topDescText;
        this.bottomLeftDescText = bottomLeftDescText;
        this.bottomRightAction = bottomRightAction;
        this.content = content;
        this.voiceData = voiceData;
        this.actors = actors;
        this.lottieUrl = lottieUrl;
        this.liveStatus = liveStatus;
        this.attentItem = attentItem;
        this.cardAction = cardAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.pid = pid;
    }

    public final void readFrom(JceInputStream stream) {
        // Fields are read in ascending tag order, matching writeTo, because the stream is scanned
        // forward for each tag.
        this.images = (ArrayList) stream.read(cache_images, 0, false);
        this.topDescText = stream.readString(1, false);
        this.bottomLeftDescText = stream.readString(2, false);
        this.bottomRightAction = (TextAction) stream.read(cache_bottomRightAction, 3, false);
        this.content = stream.readString(4, false);
        this.voiceData = (ApolloVoiceData) stream.read(cache_voiceData, 5, false);
        this.actors = (ArrayList) stream.read(cache_actors, 6, false);
        this.lottieUrl = stream.readString(7, false);
        // The current value is passed as the fallback, so when tag 8 is absent a freshly built
        // card keeps 0 rather than failing.
        this.liveStatus = stream.read(this.liveStatus, 8, false);
        this.attentItem = (VideoAttentItem) stream.read(cache_attentItem, 9, false);
        this.cardAction = (Action) stream.read(cache_cardAction, 10, false);
        this.reportKey = stream.readString(11, false);
        this.reportParams = stream.readString(12, false);
        this.reportEventId = stream.readString(13, false);
        this.pid = stream.readString(14, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.images != null) {
            stream.write(this.images, 0);
        }
        if (this.topDescText != null) {
            stream.write(this.topDescText, 1);
        }
        if (this.bottomLeftDescText != null) {
            stream.write(this.bottomLeftDescText, 2);
        }
        if (this.bottomRightAction != null) {
            stream.write(this.bottomRightAction, 3);
        }
        if (this.content != null) {
            stream.write(this.content, 4);
        }
        if (this.voiceData != null) {
            stream.write(this.voiceData, 5);
        }
        if (this.actors != null) {
            stream.write(this.actors, 6);
        }
        if (this.lottieUrl != null) {
            stream.write(this.lottieUrl, 7);
        }
        // Primitive int, so it is written unconditionally; a card built with the no-arg
        // constructor sends 0 under tag 8.
        stream.write(this.liveStatus, 8);
        if (this.attentItem != null) {
            stream.write(this.attentItem, 9);
        }
        if (this.cardAction != null) {
            stream.write(this.cardAction, 10);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 11);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 12);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 13);
        }
        if (this.pid != null) {
            stream.write(this.pid, 14);
        }
    }

    static {
        // Prototype values that tell the reader how to decode each field
        cache_images.add(new CircleMsgImageUrl());
        cache_bottomRightAction = new TextAction();
        cache_voiceData = new ApolloVoiceData();
        // Unlike cache_images, this list is created here rather than at its declaration, and gets
        // its one sample element on the next line.
        cache_actors = new ArrayList<>();
        cache_actors.add(new DokiBaseLiteInfo());
        cache_attentItem = new VideoAttentItem();
        cache_cardAction = new Action();
    }
}
