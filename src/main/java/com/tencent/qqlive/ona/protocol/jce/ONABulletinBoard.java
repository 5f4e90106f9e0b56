/*
 * Carries a bulletin-board feed card as a JCE struct, with seventeen fields mapped to tags 0
 * through 16, including live-stream timing and dislike options. readFrom decodes each field from a
 * JceInputStream, and writeTo encodes them under the same tags. Tag 0 holds a Poster that is
 * required on read and written without a null check. The six primitive fields are written on every
 * call. Lists, structs and strings are optional, decode against static templates shared by all
 * instances, and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONABulletinBoard extends JceStruct {
    // 反序列化时用作类型模板的缓存实例
    public static Poster cache_poster = new Poster();
    /**
     * List templates need one sample element, added in the static block, because JCE list decoding
     * takes the element type from the template's first entry; an empty template would give no
     * element type.
     */
    public static ArrayList<IconTagText> cache_tagTexts = new ArrayList<>();
    public static ArrayList<String> cache_comments = new ArrayList<>();
    public static Action cache_action;
    public static ArrayList<IconTagText> cache_ritchComments;
    public static VideoAttentItem cache_attentItem;
    public static VideoItemData cache_videoData;
    public static OptionGroup cache_dislikeOptionGroup;
    public static VideoItemExtra cache_liveExtra;
    /**
     * 封面图
     */
    public Poster poster = null;
    /**
     * 标签
     */
    public ArrayList<IconTagText> tagTexts = null;
    /**
     * 播放量等数字
     */
    public ArrayList<String> comments = null;
    public Action action = null;
    /**
     * 标签和数字放在一起显示
     */
    public ArrayList<IconTagText> ritchComments = null;
    /**
     * 点赞
     */
    public VideoAttentItem attentItem = null;
    /**
     * 视频item信息
     */
    public VideoItemData videoData = null;
    /**
     * 是否自动播放
     */
    public boolean isAutoPlayer = true;
    /**
     * 直播状态
     */
    public boolean isLiveVideo = true;
    /**
     * 直播视频列表业务Pid
     */
    public String pid = "";
    /**
     * 直播视频列表参数streamId
     */
    public String streamId = "";
    /**
     * 直播开始时间
     */
    public long startTime = 0;
    /**
     * 直播结束时间
     */
    public long endTime = 0;
    /**
     * 是否支持dislike提交
     */
    public boolean dislikeMark = true;
    /**
     * 展示dislike的选项
     */
    public OptionGroup dislikeOptionGroup = null;
    /**
     * 控件的UI表现
     */
    public int uiStyle = 0;
    /**
     * 直播信息
     */
    public VideoItemExtra liveExtra = null;

    static {
        // One sample element per list template lets tags 1 and 2 decode as lists of IconTagText
        // and of String respectively.
        cache_tagTexts.add(new IconTagText());
        cache_comments.add("");
        cache_action = new Action();
        // ritchComments gets its own template list with its own sample element, even though it has
        // the same element type as tagTexts.
        cache_ritchComments = new ArrayList<>();
        cache_ritchComments.add(new IconTagText());
        cache_attentItem = new VideoAttentItem();
        cache_videoData = new VideoItemData();
        cache_dislikeOptionGroup = new OptionGroup();
        cache_liveExtra = new VideoItemExtra();
    }

    public ONABulletinBoard() {
    }

    /**
     * Stores all seventeen arguments as given, with no copying or null checks; writeTo writes
     * poster at tag 0 without a null guard.
     */
    public ONABulletinBoard(Poster poster, ArrayList<IconTagText> tagTexts, ArrayList<String> comments, Action action, ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, VideoItemData videoData, boolean isAutoPlayer, boolean isLiveVideo, String pid, String streamId, long startTime, long endTime, boolean dislikeMark, OptionGroup dislikeOptionGroup, int uiStyle, VideoItemExtra liveExtra) {
        this.poster = poster;
        this.tagTexts = tagTexts;
        this.comments = comments;
        this.action = action;
        this.ritchComments = ritchComments;
        this.attentItem = attentItem;
        this.videoData = videoData;
        this.isAutoPlayer = isAutoPlayer;
        this.isLiveVideo = isLiveVideo;
        this.pid = pid;
        this.streamId = streamId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dislikeMark = dislikeMark;
        this.dislikeOptionGroup = dislikeOptionGroup;
        this.uiStyle = uiStyle;
        this.liveExtra = liveExtra;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // The poster is the only required tag, so a stream without tag 0 fails to decode; the
        // Poster template tells the stream which struct to build.
        this.poster = (Poster) _os.read(cache_poster, 0, true);
        // Raw ArrayList casts depend on the sample element in each template list; the element type
        // comes from that sample, not from the declared generic type.
        this.tagTexts = (ArrayList) _os.read(cache_tagTexts, 1, false);
        this.comments = (ArrayList) _os.read(cache_comments, 2, false);
        this.action = (Action) _os.read(cache_action, 3, false);
        this.ritchComments = (ArrayList) _os.read(cache_ritchComments, 4, false);
        this.attentItem = (VideoAttentItem) _os.read(cache_attentItem, 5, false);
        this.videoData = (VideoItemData) _os.read(cache_videoData, 6, false);
        this.isAutoPlayer = _os.read(this.isAutoPlayer, 7, false);
        this.isLiveVideo = _os.read(this.isLiveVideo, 8, false);
        this.pid = _os.readString(9, false);
        this.streamId = _os.readString(10, false);
        // Long reads pass the current field value as the default argument, like the boolean and
        // int reads at tags 7, 8, 13 and 15.
        this.startTime = _os.read(this.startTime, 11, false);
        this.endTime = _os.read(this.endTime, 12, false);
        this.dislikeMark = _os.read(this.dislikeMark, 13, false);
        this.dislikeOptionGroup = (OptionGroup) _os.read(cache_dislikeOptionGroup, 14, false);
        this.uiStyle = _os.read(this.uiStyle, 15, false);
        this.liveExtra = (VideoItemExtra) _os.read(cache_liveExtra, 16, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written without a null check to match the required read of tag 0 in readFrom.
        _os.write(this.poster, 0);
        ArrayList<IconTagText> tagTexts = this.tagTexts;
        if (tagTexts != null) {
            _os.write(tagTexts, 1);
        }
        ArrayList<String> comments = this.comments;
        if (comments != null) {
            _os.write(comments, 2);
        }
        Action action = this.action;
        if (action != null) {
            _os.write(action, 3);
        }
        ArrayList<IconTagText> ritchComments = this.ritchComments;
        if (ritchComments != null) {
            _os.write(ritchComments, 4);
        }
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            _os.write(attentItem, 5);
        }
        VideoItemData videoData = this.videoData;
        if (videoData != null) {
            _os.write(videoData, 6);
        }
        // Primitive fields have no null case, so tags 7, 8, 11, 12, 13 and 15 appear in every
        // encoded struct.
        _os.write(this.isAutoPlayer, 7);
        _os.write(this.isLiveVideo, 8);
        String pid = this.pid;
        if (pid != null) {
            _os.write(pid, 9);
        }
        String streamId = this.streamId;
        if (streamId != null) {
            _os.write(streamId, 10);
        }
        _os.write(this.startTime, 11);
        _os.write(this.endTime, 12);
        _os.write(this.dislikeMark, 13);
        // Null optional fields are skipped, leaving their tag absent, which readFrom accepts since
        // every tag after 0 is read as optional.
        OptionGroup dislikeOptionGroup = this.dislikeOptionGroup;
        if (dislikeOptionGroup != null) {
            _os.write(dislikeOptionGroup, 14);
        }
        // uiStyle is written as an int at tag 15 on every call, whatever its value, including the
        // default 0.
        _os.write(this.uiStyle, 15);
        VideoItemExtra liveExtra = this.liveExtra;
        if (liveExtra != null) {
            _os.write(liveExtra, 16);
        }
    }
}
