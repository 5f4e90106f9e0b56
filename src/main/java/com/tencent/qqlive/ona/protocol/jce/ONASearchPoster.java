/*
 * Wire model for a search result poster card: a required Poster at tag 0 followed by sixteen
 * optional fields at tags 1 to 16, covering videos, labels, tags, buttons, action bars, rank and
 * follow info. Static cache_ objects act as type prototypes that tell JceInputStream what to build
 * for each struct or list tag. readFrom and writeTo walk the tags in the same ascending order. The
 * two primitive fields, uiType and showAttentBtn, are always written, while reference fields are
 * written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchPoster extends JceStruct {
    /**
     * Prototypes shared by all instances; each is passed to the stream so it knows which struct or
     * list type to decode for its tag.
     */
    public static Poster cache_poster = new Poster();
    public static ArrayList<VideoItemData> cache_videoList = new ArrayList<>();
    public static ArrayList<String> cache_lineLabel = new ArrayList<>();
    public static Action cache_action = new Action();
    public static ArrayList<IconTagText> cache_lineTag = new ArrayList<>();
    public static ArrayList<ONAButtonInfo> cache_playButtons = new ArrayList<>();
    public static ArrayList<ActionBarInfo> cache_playActionButtons = new ArrayList<>();
    /**
     * Three separate ActionBarInfo prototypes serve tags 10, 11 and 13.
     */
    public static ActionBarInfo cache_moreActionTip = new ActionBarInfo();
    public static ActionBarInfo cache_downloadButton = new ActionBarInfo();
    public static ActionBarInfo cache_rightActionButton = new ActionBarInfo();
    public static SearchPosterRankInfo cache_rankInfo = new SearchPosterRankInfo();
    public static AttentInfo cache_attentInfo = new AttentInfo();
    public Poster poster = null;
    public ArrayList<VideoItemData> videoList = null;
    /**
     * Numeric UI type at tag 2; it is written even when 0, since a primitive has no null to skip.
     */
    public int uiType = 0;
    public ArrayList<String> lineLabel = null;
    public String playBtn = "";
    public Action action = null;
    public String clickReportKey = "";
    public ArrayList<IconTagText> lineTag = null;
    public ArrayList<ONAButtonInfo> playButtons = null;
    public ArrayList<ActionBarInfo> playActionButtons = null;
    public ActionBarInfo moreActionTip = null;
    public ActionBarInfo downloadButton = null;
    /**
     * Plain string at tag 12, omitted on write when null.
     */
    public String mdsumVideo = "";
    public ActionBarInfo rightActionButton = null;
    public SearchPosterRankInfo rankInfo = null;
    public AttentInfo attentInfo = null;
    /**
     * Boolean at tag 16, always written, like uiType.
     */
    public boolean showAttentBtn = false;

    static {
        // Each list prototype needs one sample element so the decoder can tell the element type;
        // the struct prototypes are already built by their field initializers.
        VideoItemData videoItemData = new VideoItemData();
        cache_videoList.add(videoItemData);
        cache_lineLabel.add("");
        IconTagText iconTagText = new IconTagText();
        cache_lineTag.add(iconTagText);
        ONAButtonInfo buttonInfo = new ONAButtonInfo();
        cache_playButtons.add(buttonInfo);
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_playActionButtons.add(actionBarInfo);
    }

    public ONASearchPoster() {}

    /**
     * Stores every argument as given, with no null checks; null references are later omitted by
     * writeTo, except poster, which is written regardless.
     */
    public ONASearchPoster(Poster poster, ArrayList<VideoItemData> videoList, int uiType, ArrayList<String> lineLabel,
            String playBtn, Action action, String clickReportKey, ArrayList<IconTagText> lineTag,
            ArrayList<ONAButtonInfo> playButtons, ArrayList<ActionBarInfo> playActionButtons,
            ActionBarInfo moreActionTip, ActionBarInfo downloadButton, String mdsumVideo,
            ActionBarInfo rightActionButton, SearchPosterRankInfo rankInfo, AttentInfo attentInfo,
            boolean showAttentBtn) {
        this.poster = poster;
        this.videoList = videoList;
        this.uiType = uiType;
        this.lineLabel = lineLabel;
        this.playBtn = playBtn;
        this.action = action;
        this.clickReportKey = clickReportKey;
        this.lineTag = lineTag;
        this.playButtons = playButtons;
        this.playActionButtons = playActionButtons;
        this.moreActionTip = moreActionTip;
        this.downloadButton = downloadButton;
        this.mdsumVideo = mdsumVideo;
        this.rightActionButton = rightActionButton;
        this.rankInfo = rankInfo;
        this.attentInfo = attentInfo;
        this.showAttentBtn = showAttentBtn;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Poster is the only tag read as required here; a stream without tag 0 fails to decode.
        this.poster = (Poster) stream.read(cache_poster, 0, true);
        this.videoList = (ArrayList) stream.read(cache_videoList, 1, false);
        // For primitives, the current field value is passed in as the fallback, so if tag 2 is
        // absent, uiType keeps its value, which is 0 on a fresh instance.
        this.uiType = stream.read(this.uiType, 2, false);
        this.lineLabel = (ArrayList) stream.read(cache_lineLabel, 3, false);
        this.playBtn = stream.readString(4, false);
        this.action = (Action) stream.read(cache_action, 5, false);
        this.clickReportKey = stream.readString(6, false);
        this.lineTag = (ArrayList) stream.read(cache_lineTag, 7, false);
        this.playButtons = (ArrayList) stream.read(cache_playButtons, 8, false);
        this.playActionButtons = (ArrayList) stream.read(cache_playActionButtons, 9, false);
        this.moreActionTip = (ActionBarInfo) stream.read(cache_moreActionTip, 10, false);
        this.downloadButton = (ActionBarInfo) stream.read(cache_downloadButton, 11, false);
        this.mdsumVideo = stream.readString(12, false);
        this.rightActionButton = (ActionBarInfo) stream.read(cache_rightActionButton, 13, false);
        this.rankInfo = (SearchPosterRankInfo) stream.read(cache_rankInfo, 14, false);
        this.attentInfo = (AttentInfo) stream.read(cache_attentInfo, 15, false);
        // The same fallback rule applies here: a missing tag 16 leaves showAttentBtn unchanged.
        this.showAttentBtn = stream.read(this.showAttentBtn, 16, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Written unconditionally because tag 0 is required on read.
        stream.write(this.poster, 0);
        if (this.videoList != null) {
            stream.write(this.videoList, 1);
        }
        // Example: with only poster set and uiType 3, the output holds tag 0, tag 2 = 3, tags 4, 6
        // and 12 as empty strings from their defaults, and tag 16 = false.
        stream.write(this.uiType, 2);
        if (this.lineLabel != null) {
            stream.write(this.lineLabel, 3);
        }
        if (this.playBtn != null) {
            stream.write(this.playBtn, 4);
        }
        if (this.action != null) {
            stream.write(this.action, 5);
        }
        if (this.clickReportKey != null) {
            stream.write(this.clickReportKey, 6);
        }
        if (this.lineTag != null) {
            stream.write(this.lineTag, 7);
        }
        if (this.playButtons != null) {
            stream.write(this.playButtons, 8);
        }
        if (this.playActionButtons != null) {
            stream.write(this.playActionButtons, 9);
        }
        if (this.moreActionTip != null) {
            stream.write(this.moreActionTip, 10);
        }
        if (this.downloadButton != null) {
            stream.write(this.downloadButton, 11);
        }
        if (this.mdsumVideo != null) {
            stream.write(this.mdsumVideo, 12);
        }
        if (this.rightActionButton != null) {
            stream.write(this.rightActionButton, 13);
        }
        if (this.rankInfo != null) {
            stream.write(this.rankInfo, 14);
        }
        if (this.attentInfo != null) {
            stream.write(this.attentInfo, 15);
        }
        // The closing tag 16 is written whether the value is true or false.
        stream.write(this.showAttentBtn, 16);
    }
}
