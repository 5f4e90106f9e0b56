/*
 * Describes one shareable item, made of text and address strings, an optional picture list, nested
 * info structs, a string tag list and numeric counters, as a JCE struct with tags 0 to 22.
 * readFrom and writeTo walk the same tag numbers in the same order, and every tag is optional on
 * read. Strings start empty and nested structs and lists start null. writeTo skips only null
 * references, so an object field left null never reaches the stream, while primitives are always
 * sent. The static cache_ fields are shared templates that tell the stream which type to decode
 * for their tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ShareItem extends JceStruct {
    /**
     * Template for tag 9. The placeholder PicData added in the static block gives the stream an
     * element type, which the generic list type cannot supply at runtime because of erasure.
     */
    public static ArrayList<PicData> cache_sharePicList = new ArrayList();
    public static MiniProgramInfo cache_miniProgramInfo = new MiniProgramInfo();
    public static PublisherInfo cache_publisherInfo = new PublisherInfo();
    public static QQMiniProgramInfo cache_qqMiniProgramInfo = new QQMiniProgramInfo();
    /**
     * Template for tag 19, filled in the static block with one empty string so that list elements
     * are decoded as strings.
     */
    public static ArrayList<String> cache_tags;
    public float aspectRatio;
    public String captionKey;
    public String circleShareKey;
    public int entranceMask;
    public String knowledgeKey;
    public MiniProgramInfo miniProgramInfo;
    public long playCount;
    public PublisherInfo publisherInfo;
    public long praiseCount;
    public QQMiniProgramInfo qqMiniProgramInfo;
    public String shareContent;
    public String shareContentTail;
    public String shareImgUrl;
    public byte shareIconType;
    public ArrayList<PicData> sharePicList;
    public String shareSingleTitle;
    public String shareSubtitle;
    public byte shareStyle;
    public int shareStyleType;
    public String shareTitle;
    public String shareUrl;
    public ArrayList<String> tags;
    public long totalTime;

    static {
        // Each list template must hold its one element before the first readFrom. Class
        // initialisation runs this block ahead of any instance call, so that order always holds.
        cache_sharePicList.add(new PicData());
        cache_tags = new ArrayList();
        cache_tags.add("");
    }

    /**
     * Every string starts empty and every struct or list starts null. writeTo on a fresh instance
     * therefore emits tags 0 to 7, 11 and 13 as empty strings, but none of tags 9, 10, 16, 18 or
     * 19.
     */
    public ShareItem() {
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.circleShareKey = "";
        this.shareSingleTitle = "";
        this.shareContent = "";
        this.shareContentTail = "";
        this.shareStyle = (byte) 0;
        this.sharePicList = null;
        this.miniProgramInfo = null;
        this.captionKey = "";
        this.shareIconType = (byte) 0;
        this.knowledgeKey = "";
        this.totalTime = 0;
        this.entranceMask = 0;
        this.publisherInfo = null;
        this.aspectRatio = 0.0f;
        this.qqMiniProgramInfo = null;
        this.tags = null;
        this.playCount = 0;
        this.praiseCount = 0;
        this.shareStyleType = 0;
    }

    /**
     * Parameters follow tag order 0 to 22. The defaults set first are all replaced by the
     * arguments, so passing null for a string leaves that field null and its tag omitted by
     * writeTo.
     */
    public ShareItem(String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String circleShareKey, String shareSingleTitle, String shareContent, String shareContentTail, byte shareStyle, ArrayList<PicData> sharePicList, MiniProgramInfo miniProgramInfo, String captionKey, byte shareIconType, String knowledgeKey, long totalTime, int entranceMask, PublisherInfo publisherInfo, float aspectRatio, QQMiniProgramInfo qqMiniProgramInfo, ArrayList<String> tags, long playCount, long praiseCount, int shareStyleType) {
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.circleShareKey = "";
        this.shareSingleTitle = "";
        this.shareContent = "";
        this.shareContentTail = "";
        this.shareStyle = (byte) 0;
        this.sharePicList = null;
        this.miniProgramInfo = null;
        this.captionKey = "";
        this.shareIconType = (byte) 0;
        this.knowledgeKey = "";
        this.totalTime = 0;
        this.entranceMask = 0;
        this.publisherInfo = null;
        this.aspectRatio = 0.0f;
        this.qqMiniProgramInfo = null;
        this.tags = null;
        this.playCount = 0;
        this.praiseCount = 0;
        this.shareStyleType = 0;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.circleShareKey = circleShareKey;
        this.shareSingleTitle = shareSingleTitle;
        this.shareContent = shareContent;
        this.shareContentTail = shareContentTail;
        this.shareStyle = shareStyle;
        this.sharePicList = sharePicList;
        this.miniProgramInfo = miniProgramInfo;
        this.captionKey = captionKey;
        this.shareIconType = shareIconType;
        this.knowledgeKey = knowledgeKey;
        this.totalTime = totalTime;
        this.entranceMask = entranceMask;
        this.publisherInfo = publisherInfo;
        this.aspectRatio = aspectRatio;
        this.qqMiniProgramInfo = qqMiniProgramInfo;
        this.tags = tags;
        this.playCount = playCount;
        this.praiseCount = praiseCount;
        this.shareStyleType = shareStyleType;
    }

    /**
     * Every tag is optional. For primitive fields the current value is passed as the fallback, so
     * decoding into a reused instance keeps its old numbers for any numeric tag the stream lacks.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.shareUrl = jceInputStream.readString(0, false);
        this.shareTitle = jceInputStream.readString(1, false);
        this.shareSubtitle = jceInputStream.readString(2, false);
        this.shareImgUrl = jceInputStream.readString(3, false);
        this.circleShareKey = jceInputStream.readString(4, false);
        this.shareSingleTitle = jceInputStream.readString(5, false);
        this.shareContent = jceInputStream.readString(6, false);
        this.shareContentTail = jceInputStream.readString(7, false);
        this.shareStyle = jceInputStream.read(this.shareStyle, 8, false);
        // The cast is unchecked: the element type comes from the placeholder in
        // cache_sharePicList, not from the declared field type. The same holds for tags at 263.
        this.sharePicList = (ArrayList) jceInputStream.read(cache_sharePicList, 9, false);
        this.miniProgramInfo = (MiniProgramInfo) jceInputStream.read(cache_miniProgramInfo, 10, false);
        this.captionKey = jceInputStream.readString(11, false);
        this.shareIconType = jceInputStream.read(this.shareIconType, 12, false);
        this.knowledgeKey = jceInputStream.readString(13, false);
        this.totalTime = jceInputStream.read(this.totalTime, 14, false);
        this.entranceMask = jceInputStream.read(this.entranceMask, 15, false);
        this.publisherInfo = (PublisherInfo) jceInputStream.read(cache_publisherInfo, 16, false);
        this.aspectRatio = jceInputStream.read(this.aspectRatio, 17, false);
        this.qqMiniProgramInfo = (QQMiniProgramInfo) jceInputStream.read(cache_qqMiniProgramInfo, 18, false);
        this.tags = (ArrayList) jceInputStream.read(cache_tags, 19, false);
        this.playCount = jceInputStream.read(this.playCount, 20, false);
        this.praiseCount = jceInputStream.read(this.praiseCount, 21, false);
        this.shareStyleType = jceInputStream.read(this.shareStyleType, 22, false);
    }

    /**
     * Tag numbers must match readFrom exactly. A new field needs the next free number, 23, in both
     * methods, and reusing an existing number for another type would break peers that decode the
     * old layout.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 0);
        }
        if (this.shareTitle != null) {
            jceOutputStream.write(this.shareTitle, 1);
        }
        if (this.shareSubtitle != null) {
            jceOutputStream.write(this.shareSubtitle, 2);
        }
        if (this.shareImgUrl != null) {
            jceOutputStream.write(this.shareImgUrl, 3);
        }
        if (this.circleShareKey != null) {
            jceOutputStream.write(this.circleShareKey, 4);
        }
        if (this.shareSingleTitle != null) {
            jceOutputStream.write(this.shareSingleTitle, 5);
        }
        if (this.shareContent != null) {
            jceOutputStream.write(this.shareContent, 6);
        }
        if (this.shareContentTail != null) {
            jceOutputStream.write(this.shareContentTail, 7);
        }
        // shareStyle and the other primitives are written without a check, so tags 8, 12, 14, 15,
        // 17, 20, 21 and 22 are always present, even when zero.
        jceOutputStream.write(this.shareStyle, 8);
        if (this.sharePicList != null) {
            jceOutputStream.write(this.sharePicList, 9);
        }
        if (this.miniProgramInfo != null) {
            jceOutputStream.write(this.miniProgramInfo, 10);
        }
        if (this.captionKey != null) {
            jceOutputStream.write(this.captionKey, 11);
        }
        jceOutputStream.write(this.shareIconType, 12);
        if (this.knowledgeKey != null) {
            jceOutputStream.write(this.knowledgeKey, 13);
        }
        jceOutputStream.write(this.totalTime, 14);
        jceOutputStream.write(this.entranceMask, 15);
        if (this.publisherInfo != null) {
            jceOutputStream.write(this.publisherInfo, 16);
        }
        jceOutputStream.write(this.aspectRatio, 17);
        if (this.qqMiniProgramInfo != null) {
            jceOutputStream.write(this.qqMiniProgramInfo, 18);
        }
        if (this.tags != null) {
            jceOutputStream.write(this.tags, 19);
        }
        jceOutputStream.write(this.playCount, 20);
        jceOutputStream.write(this.praiseCount, 21);
        jceOutputStream.write(this.shareStyleType, 22);
    }
}
