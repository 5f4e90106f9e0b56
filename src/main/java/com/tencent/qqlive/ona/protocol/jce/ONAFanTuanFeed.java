/*
 * Holds one fan-group feed post as a Jce struct and moves it to and from the tagged binary format.
 * readFrom fills the instance fields tag by tag from a JceInputStream, using the static cache_
 * objects as type templates for the nested structs, the lists and the map. writeTo emits the same
 * fields under the same tags 0 to 32. The two methods must keep the same field-to-tag mapping. If
 * one side changes a tag, data exchanged with other peers ends up in the wrong field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 吧feed类型,数据统一(列表和详情)
 */
public final class ONAFanTuanFeed extends JceStruct {
    /**
     * These templates are class-wide, one for each nested-struct or collection field. Changing one
     * changes what every later readFrom call on any instance passes to the reader.
     */
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static ArrayList<CommonDownloadImageData> cache_photos = new ArrayList<>();
    public static ArrayList<CommonVideoData> cache_videos = new ArrayList<>();
    public static ActorInfo cache_fanTuanInfo = new ActorInfo();
    public static Action cache_action = new Action();
    public static ArrayList<CircleShortVideoUrl> cache_miniVideos = new ArrayList<>();
    public static ONABulletinBoard cache_bulletinBoard = new ONABulletinBoard();
    public static ONAGalleryPoster cache_galleryPoster = new ONAGalleryPoster();
    public static ArrayList<UserAction> cache_userActions = new ArrayList<>();
    public static ONABulletinBoardV2 cache_bulletinBoardV2 = new ONABulletinBoardV2();
    public static IconTagText cache_topTagText = new IconTagText();
    public static ArrayList<ActorInfo> cache_vecStartInfo = new ArrayList<>();
    public static Map<String, Integer> cache_mapAttendStatus = new HashMap<>();
    public static FanTuanFeedSource cache_feedSource = new FanTuanFeedSource();

    // Template elements tell the Jce reader the element types of the lists and map
    static {
        // The static fields above are initialised in source order before this block runs, so each
        // collection already exists when its one template entry is added.
        cache_photos.add(new CommonDownloadImageData());
        cache_videos.add(new CommonVideoData());
        cache_miniVideos.add(new CircleShortVideoUrl());
        cache_userActions.add(new UserAction());
        cache_vecStartInfo.add(new ActorInfo());
        cache_mapAttendStatus.put("", 0);
    }

    /**
     * 动态id
     */
    public String feedId = "";
    /**
     * 标题
     */
    public String title = "";
    /**
     * 内容
     */
    public String content = "";
    /**
     * 发帖用户信息
     */
    public ActorInfo userInfo = null;
    /**
     * 发帖时间
     */
    public long pubTime = 0;
    /**
     * 评论数
     */
    public long commentNum = 0;
    /**
     * 点赞数
     */
    public long upNum = 0;
    /**
     * 0:普通帖子 >=1:热帖
     */
    public int hot = 0;
    /**
     * 0:普通贴 1:置顶贴
     */
    public int top = 0;
    /**
     * 0:普通贴 1:精华贴
     */
    public int essence = 0;
    /**
     * 序列号，需要原样传递
     */
    public String seq = "";
    /**
     * 图片
     */
    public ArrayList<CommonDownloadImageData> photos = null;
    /**
     * 视频对象
     */
    public ArrayList<CommonVideoData> videos = null;
    /**
     * 动态所属粉团
     */
    public ActorInfo fanTuanInfo = null;
    /**
     * 动态点击Action
     */
    public Action action = null;
    /**
     * 动态更新时间
     */
    public long updateTime = 0;
    /**
     * 动态状态,是否已删除
     */
    public int status = 0;
    /**
     * feed拉起的短视频地址
     */
    public ArrayList<CircleShortVideoUrl> miniVideos = null;
    /**
     * 当前feed类型
     */
    public int feedType = 0;
    /**
     * 公告样式,若非空，直接展示此元素
     */
    public ONABulletinBoard bulletinBoard = null;
    /**
     * 画廊组件样式,若非空，直接展示此元素
     */
    public ONAGalleryPoster galleryPoster = null;
    /**
     * 状态 0 - 没有关注　1 - 已经关注
     */
    public int attendStatus = 0;
    /**
     * 操作点信息
     */
    public ArrayList<UserAction> userActions = null;
    /**
     * 是否是推荐贴
     */
    public boolean isRecommend = false;
    /**
     * 新壁报组件样式
     */
    public ONABulletinBoardV2 bulletinBoardV2 = null;
    /**
     * 上报Key
     */
    public String reportKey = "";
    /**
     * 上报Params
     */
    public String reportParams = "";
    /**
     * 右上角iconTagText
     */
    public IconTagText topTagText = null;
    /**
     * 是否点过赞；0-未点赞，1-已点赞
     */
    public byte isLike = 0;
    /**
     * 口令玩法投票id
     */
    public String voteId = "";
    /**
     * 组件样式关联信息
     */
    public ArrayList<ActorInfo> vecStartInfo = null;
    /**
     * 关注状态 {id: status}，status 0 - 没有关注　1 - 已经关注
     */
    public Map<String, Integer> mapAttendStatus = null;
    /**
     * 吧feed来源
     */
    public FanTuanFeedSource feedSource = null;

    /**
     * Leaves every field at its declared default: empty strings, zero numbers, false, and null for
     * structs, lists and the map. readFrom or the setters fill them later.
     */
    public ONAFanTuanFeed() {
    }

    /**
     * Takes all 33 fields in tag order, from feedId at tag 0 to feedSource at tag 32. Lists, the
     * map and structs are stored by reference, so later changes the caller makes to them show up
     * in this feed.
     */
    public ONAFanTuanFeed(String feedId, String title, String content, ActorInfo userInfo, long pubTime, long commentNum, long upNum, int hot, int top, int essence, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos, ActorInfo fanTuanInfo, Action action, long updateTime, int status, ArrayList<CircleShortVideoUrl> miniVideos, int feedType, ONABulletinBoard bulletinBoard, ONAGalleryPoster galleryPoster, int attendStatus, ArrayList<UserAction> userActions, boolean isRecommend, ONABulletinBoardV2 bulletinBoardV2, String reportKey, String reportParams, IconTagText topTagText, byte isLike, String voteId, ArrayList<ActorInfo> vecStartInfo, Map<String, Integer> mapAttendStatus, FanTuanFeedSource feedSource) {
        this.feedId = feedId;
        this.title = title;
        this.content = content;
        this.userInfo = userInfo;
        this.pubTime = pubTime;
        this.commentNum = commentNum;
        this.upNum = upNum;
        this.hot = hot;
        this.top = top;
        this.essence = essence;
        this.seq = seq;
        this.photos = photos;
        this.videos = videos;
        this.fanTuanInfo = fanTuanInfo;
        this.action = action;
        this.updateTime = updateTime;
        this.status = status;
        this.miniVideos = miniVideos;
        this.feedType = feedType;
        this.bulletinBoard = bulletinBoard;
        this.galleryPoster = galleryPoster;
        this.attendStatus = attendStatus;
        this.userActions = userActions;
        this.isRecommend = isRecommend;
        this.bulletinBoardV2 = bulletinBoardV2;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.topTagText = topTagText;
        this.isLike = isLike;
        this.voteId = voteId;
        this.vecStartInfo = vecStartInfo;
        this.mapAttendStatus = mapAttendStatus;
        this.feedSource = feedSource;
    }

    /**
     * Reads tags in ascending order 0 to 32, the same order writeTo emits them. Tags 0 to 4 are
     * marked required, so a stream that lacks feedId, title, content, userInfo or pubTime fails to
     * decode. Every later tag may be absent.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        this.feedId = stream.readString(0, true);
        this.title = stream.readString(1, true);
        this.content = stream.readString(2, true);
        // Each nested struct is decoded against its static template, then cast back to the field
        // type.
        this.userInfo = (ActorInfo) stream.read(ONAFanTuanFeed.cache_userInfo, 3, true);
        this.pubTime = stream.read(this.pubTime, 4, true);
        // Each primitive read passes the current field value as its fallback. An absent optional
        // number therefore keeps its value; on a fresh instance that is 0, or false for
        // isRecommend at tag 23.
        this.commentNum = stream.read(this.commentNum, 5, false);
        this.upNum = stream.read(this.upNum, 6, false);
        this.hot = stream.read(this.hot, 7, false);
        this.top = stream.read(this.top, 8, false);
        this.essence = stream.read(this.essence, 9, false);
        this.seq = stream.readString(10, false);
        // The list casts are unchecked. The element type the reader uses comes from the single
        // template element added in the static block.
        this.photos = (ArrayList<CommonDownloadImageData>) stream.read(ONAFanTuanFeed.cache_photos, 11, false);
        this.videos = (ArrayList<CommonVideoData>) stream.read(ONAFanTuanFeed.cache_videos, 12, false);
        this.fanTuanInfo = (ActorInfo) stream.read(ONAFanTuanFeed.cache_fanTuanInfo, 13, false);
        this.action = (Action) stream.read(ONAFanTuanFeed.cache_action, 14, false);
        this.updateTime = stream.read(this.updateTime, 15, false);
        this.status = stream.read(this.status, 16, false);
        this.miniVideos = (ArrayList<CircleShortVideoUrl>) stream.read(ONAFanTuanFeed.cache_miniVideos, 17, false);
        this.feedType = stream.read(this.feedType, 18, false);
        this.bulletinBoard = (ONABulletinBoard) stream.read(ONAFanTuanFeed.cache_bulletinBoard, 19, false);
        this.galleryPoster = (ONAGalleryPoster) stream.read(ONAFanTuanFeed.cache_galleryPoster, 20, false);
        this.attendStatus = stream.read(this.attendStatus, 21, false);
        this.userActions = (ArrayList<UserAction>) stream.read(ONAFanTuanFeed.cache_userActions, 22, false);
        this.isRecommend = stream.read(this.isRecommend, 23, false);
        this.bulletinBoardV2 = (ONABulletinBoardV2) stream.read(ONAFanTuanFeed.cache_bulletinBoardV2, 24, false);
        this.reportKey = stream.readString(25, false);
        this.reportParams = stream.readString(26, false);
        this.topTagText = (IconTagText) stream.read(ONAFanTuanFeed.cache_topTagText, 27, false);
        this.isLike = stream.read(this.isLike, 28, false);
        this.voteId = stream.readString(29, false);
        this.vecStartInfo = (ArrayList<ActorInfo>) stream.read(ONAFanTuanFeed.cache_vecStartInfo, 30, false);
        // The map is decoded with String keys and Integer values, as given by the template's one
        // entry. Each value is meant to be an attend status of 0 or 1.
        this.mapAttendStatus = (Map<String, Integer>) stream.read(ONAFanTuanFeed.cache_mapAttendStatus, 31, false);
        this.feedSource = (FanTuanFeedSource) stream.read(ONAFanTuanFeed.cache_feedSource, 32, false);
    }

    /**
     * Primitive fields are always written, even when they hold 0 or false: pubTime, the counts,
     * hot, top, essence, updateTime, status, feedType, attendStatus, isRecommend and isLike.
     * Strings, structs and collections from tag 10 onward are written only when non-null, so a
     * null field leaves its tag out of the output.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        // Tags 0 to 3 are written with no null check because readFrom requires them. These fields
        // need values before writeTo for the output to decode again.
        stream.write(this.feedId, 0);
        stream.write(this.title, 1);
        stream.write(this.content, 2);
        stream.write(this.userInfo, 3);
        stream.write(this.pubTime, 4);
        stream.write(this.commentNum, 5);
        stream.write(this.upNum, 6);
        stream.write(this.hot, 7);
        stream.write(this.top, 8);
        stream.write(this.essence, 9);
        // From tag 10 on, each null check matches the optional flag (false) that readFrom passes
        // for that tag.
        if (this.seq != null) {
            stream.write(this.seq, 10);
        }
        if (this.photos != null) {
            stream.write(this.photos, 11);
        }
        if (this.videos != null) {
            stream.write(this.videos, 12);
        }
        if (this.fanTuanInfo != null) {
            stream.write(this.fanTuanInfo, 13);
        }
        if (this.action != null) {
            stream.write(this.action, 14);
        }
        // updateTime and status sit between guarded writes but are primitives. They are emitted
        // unconditionally, so tags 15 and 16 are always present.
        stream.write(this.updateTime, 15);
        stream.write(this.status, 16);
        if (this.miniVideos != null) {
            stream.write(this.miniVideos, 17);
        }
        stream.write(this.feedType, 18);
        if (this.bulletinBoard != null) {
            stream.write(this.bulletinBoard, 19);
        }
        if (this.galleryPoster != null) {
            stream.write(this.galleryPoster, 20);
        }
        stream.write(this.attendStatus, 21);
        if (this.userActions != null) {
            stream.write(this.userActions, 22);
        }
        stream.write(this.isRecommend, 23);
        if (this.bulletinBoardV2 != null) {
            stream.write(this.bulletinBoardV2, 24);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 25);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 26);
        }
        if (this.topTagText != null) {
            stream.write(this.topTagText, 27);
        }
        // isLike is a byte holding 0 or 1 and is always written, so a 0 still travels explicitly.
        stream.write(this.isLike, 28);
        if (this.voteId != null) {
            stream.write(this.voteId, 29);
        }
        if (this.vecStartInfo != null) {
            stream.write(this.vecStartInfo, 30);
        }
        if (this.mapAttendStatus != null) {
            stream.write(this.mapAttendStatus, 31);
        }
        if (this.feedSource != null) {
            stream.write(this.feedSource, 32);
        }
    }
}
