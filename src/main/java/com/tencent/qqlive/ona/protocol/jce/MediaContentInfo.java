/*
 * Holds a message made of text, photo, video and voice lists, and an action, encoded as JCE tags 0
 * to 4. Every tag is optional on read, and writeTo emits each field only when it is not null, so a
 * message may carry any mix of these parts. The four static caches are shared templates that fix
 * the element or struct type of each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaContentInfo extends JceStruct {
    public static Action cache_action;
    public static ArrayList<CircleMsgImageUrl> cache_photos;
    public static ArrayList<CircleShortVideoUrl> cache_videos;
    public static ArrayList<ApolloVoiceData> cache_voices;
    public Action action = null;
    public ArrayList<CircleMsgImageUrl> photos = null;
    public String text = "";
    public ArrayList<CircleShortVideoUrl> videos = null;
    public ArrayList<ApolloVoiceData> voices = null;

    public MediaContentInfo() {
    }

    public MediaContentInfo(String text, ArrayList<CircleMsgImageUrl> photos, ArrayList<CircleShortVideoUrl> videos,
            ArrayList<ApolloVoiceData> voices, Action action) {
        this.text = text;
        this.photos = photos;
        this.videos = videos;
        this.voices = voices;
        this.action = action;
    }

    static {
        cache_photos = new ArrayList<>();
        cache_photos.add(new CircleMsgImageUrl());
        cache_videos = new ArrayList<>();
        cache_videos.add(new CircleShortVideoUrl());
        cache_voices = new ArrayList<>();
        cache_voices.add(new ApolloVoiceData());
        cache_action = new Action();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required here, so a message containing only text, or only media, decodes the
        // same way.
        this.text = jceInputStream.readString(0, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 1, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 2, false);
        this.voices = (ArrayList) jceInputStream.read(cache_voices, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is guarded separately, so leaving one list null drops only that tag from the
        // output.
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 0);
        }
        ArrayList<CircleMsgImageUrl> photos = this.photos;
        if (photos != null) {
            jceOutputStream.write(photos, 1);
        }
        ArrayList<CircleShortVideoUrl> videos = this.videos;
        if (videos != null) {
            jceOutputStream.write(videos, 2);
        }
        ArrayList<ApolloVoiceData> voices = this.voices;
        if (voices != null) {
            jceOutputStream.write(voices, 3);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
    }
}
