/*
 * Describes one personalized video entry: images, id, titles, keyword links, an Action, attention
 * and share items, mark labels and reporting data, and moves it to and from the JCE tagged format
 * over tags 0 to 13. Tags 0 to 3 are required in both directions, while every other tag is
 * optional, and nested structs and lists are decoded against the static cache_ templates.
 * Instances of this class are the list elements of PersonalizeVideoListRequest and
 * PersonalizeVideoListResponse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalizeVideoItem extends JceStruct {
    /**
     * The five cache_ fields are shared decoding templates: each list gets one empty element in
     * the static block to tell the reader its element type, and the single objects give the type
     * to build for tags 5, 7 and 12.
     */
    public static ArrayList<HyperlinksKeyWord> cache_keyWordList = new ArrayList<>();
    public static Action cache_action = new Action();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static ShareItem cache_shareItem = new ShareItem();
    public String imageUrl;
    public String id;
    public String title;
    public String subTitle;
    public ArrayList<HyperlinksKeyWord> keyWordList;
    public Action action;
    public String reportKey;
    public VideoAttentItem attentItem;
    public long validTime;
    public String playerImgUrl;
    public byte watched;
    public ArrayList<MarkLabel> markLabelList;
    public ShareItem shareItem;
    public String reportParams;

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 3 are read as required, so a stream lacking any of them fails to decode rather
        // than leaving "" in place.
        this.imageUrl = _is.readString(0, true);
        this.id = _is.readString(1, true);
        this.title = _is.readString(2, true);
        this.subTitle = _is.readString(3, true);
        this.keyWordList = (ArrayList) _is.read(cache_keyWordList, 4, false);
        this.action = (Action) _is.read(cache_action, 5, false);
        this.reportKey = _is.readString(6, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 7, false);
        // validTime and watched pass their current values as the fallback, so they stay unchanged
        // when tag 8 or 10 is absent.
        this.validTime = _is.read(this.validTime, 8, false);
        this.playerImgUrl = _is.readString(9, false);
        this.watched = _is.read(this.watched, 10, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 11, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 12, false);
        this.reportParams = _is.readString(13, false);
    }

    public void writeTo(JceOutputStream _os) {
        // The four required strings are written without a null check, unlike the optional fields
        // below, so they are expected to be non-null when encoding.
        _os.write(this.imageUrl, 0);
        _os.write(this.id, 1);
        _os.write(this.title, 2);
        _os.write(this.subTitle, 3);
        ArrayList<HyperlinksKeyWord> keyWordList = this.keyWordList;
        if (keyWordList != null) {
            _os.write(keyWordList, 4);
        }
        Action action = this.action;
        if (action != null) {
            _os.write(action, 5);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            _os.write(reportKey, 6);
        }
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            _os.write(attentItem, 7);
        }
        // Primitive fields at tags 8 and 10 are always written, even when zero.
        _os.write(this.validTime, 8);
        String playerImgUrl = this.playerImgUrl;
        if (playerImgUrl != null) {
            _os.write(playerImgUrl, 9);
        }
        _os.write(this.watched, 10);
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            _os.write(markLabelList, 11);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            _os.write(shareItem, 12);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            _os.write(reportParams, 13);
        }
    }

    /**
     * Strings default to "" and nested objects to null, so a freshly built item encodes tags 0 to
     * 3, 6, 8 to 10 and 13, and omits tags 4, 5, 7, 11 and 12.
     */
    public PersonalizeVideoItem() {
        this.imageUrl = "";
        this.id = "";
        this.title = "";
        this.subTitle = "";
        this.keyWordList = null;
        this.action = null;
        this.reportKey = "";
        this.attentItem = null;
        this.validTime = 0;
        this.playerImgUrl = "";
        this.watched = 0;
        this.markLabelList = null;
        this.shareItem = null;
        this.reportParams = "";
    }

    /**
     * Each default is assigned first and then replaced by the matching argument, so a null
     * argument is stored as null, not as the default.
     */
    public PersonalizeVideoItem(String imageUrl, String id, String title, String subTitle, ArrayList<HyperlinksKeyWord> keyWordList, Action action, String reportKey, VideoAttentItem attentItem, long validTime, String playerImgUrl, byte watched, ArrayList<MarkLabel> markLabelList, ShareItem shareItem, String reportParams) {
        this.imageUrl = "";
        this.id = "";
        this.title = "";
        this.subTitle = "";
        this.keyWordList = null;
        this.action = null;
        this.reportKey = "";
        this.attentItem = null;
        this.validTime = 0;
        this.playerImgUrl = "";
        this.watched = 0;
        this.markLabelList = null;
        this.shareItem = null;
        this.reportParams = "";
        this.imageUrl = imageUrl;
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.keyWordList = keyWordList;
        this.action = action;
        this.reportKey = reportKey;
        this.attentItem = attentItem;
        this.validTime = validTime;
        this.playerImgUrl = playerImgUrl;
        this.watched = watched;
        this.markLabelList = markLabelList;
        this.shareItem = shareItem;
        this.reportParams = reportParams;
    }

    static {
        cache_keyWordList.add(new HyperlinksKeyWord());
        cache_markLabelList.add(new MarkLabel());
    }
}
