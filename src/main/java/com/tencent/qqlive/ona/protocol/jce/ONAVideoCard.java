/*
 * Holds a video card record and converts it to and from JCE tagged binary data using tags 0 to 7.
 * Tags 0 and 1 are required and the rest are optional. writeTo emits the tags in the same
 * ascending order that readFrom requests them, and the static cache_ fields serve as type
 * templates for the nested reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoCard extends JceStruct {
    //ui类型
    public int uiType = 0;
    //简介
    public VideoIntroduction intro = null;
    //标签
    public ArrayList<IconTagText> lineTag = null;
    //关注
    public VideoAttentItem attentItem = null;
    //样式
    public int showStyle = 0;
    //时间信息
    public String time = "";
    //海报图
    public ArrayList<Poster> appendPosters = null;
    //评论人
    public ActorInfo commentator = null;

    public ONAVideoCard() {
    }

    public ONAVideoCard(int uiType, VideoIntroduction intro, ArrayList<IconTagText> lineTag, VideoAttentItem attentItem, int showStyle, String time, ArrayList<Poster> appendPosters, ActorInfo commentator) {
        this.uiType = uiType;
        this.intro = intro;
        this.lineTag = lineTag;
        this.attentItem = attentItem;
        this.showStyle = showStyle;
        this.time = time;
        this.appendPosters = appendPosters;
        this.commentator = commentator;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        // Tags 0 and 1 are read with required set to true, so decoding fails if either is absent.
        // The later optional ints fall back to their current values when missing.
        this.uiType = _ois.read(this.uiType, 0, true);
        this.intro = (VideoIntroduction) _ois.read(cache_intro, 1, true);
        this.lineTag = (ArrayList) _ois.read(cache_lineTag, 2, false);
        this.attentItem = (VideoAttentItem) _ois.read(cache_attentItem, 3, false);
        this.showStyle = _ois.read(this.showStyle, 4, false);
        this.time = _ois.readString(5, false);
        this.appendPosters = (ArrayList) _ois.read(cache_appendPosters, 6, false);
        this.commentator = (ActorInfo) _ois.read(cache_commentator, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.uiType, 0);
        // Written without a null check, matching the required read of tag 1, unlike the optional
        // reference fields that follow.
        _oos.write(this.intro, 1);
        if (this.lineTag != null) {
            _oos.write(this.lineTag, 2);
        }
        if (this.attentItem != null) {
            _oos.write(this.attentItem, 3);
        }
        _oos.write(this.showStyle, 4);
        if (this.time != null) {
            _oos.write(this.time, 5);
        }
        if (this.appendPosters != null) {
            _oos.write(this.appendPosters, 6);
        }
        if (this.commentator != null) {
            _oos.write(this.commentator, 7);
        }
    }

    /**
     * Shared type templates for the nested struct and list reads, created once when the class
     * loads.
     */
    public static VideoIntroduction cache_intro = new VideoIntroduction();

    public static ArrayList<IconTagText> cache_lineTag = new ArrayList();

    public static VideoAttentItem cache_attentItem = new VideoAttentItem();

    public static ArrayList<Poster> cache_appendPosters = new ArrayList();

    public static ActorInfo cache_commentator = new ActorInfo();

    static {
        // One placeholder element in each list template lets the reader recover the element type
        // that erasure hides.
        cache_lineTag.add(new IconTagText());
        cache_appendPosters.add(new Poster());
    }
}
