/*
 * Request carrying a destination code, an access token, several text strings, a page url, a
 * picture list, vid and cid strings and a payType, encoded as JCE tags 0 to 10. Only dest is
 * required on read. writeTo always sends dest and payType and skips any string or list that is
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ShareRequest extends JceStruct {
    /**
     * Template for tag 7. Its one PicData, added in the static block, tells the stream which
     * element type to decode.
     */
    public static ArrayList<PicData> cache_imgUrls = new ArrayList();
    public String cid;
    public String content;
    public String contentTail;
    public int dest;
    public ArrayList<PicData> imgUrls;
    public int payType;
    public String sinaAccessToken;
    public String summary;
    public String title;
    public String url;
    public String vid;

    static {
        // Runs at class load, so the template is filled before any readFrom can use it.
        cache_imgUrls.add(new PicData());
    }

    public ShareRequest() {
        this.dest = 0;
        this.sinaAccessToken = "";
        this.title = "";
        this.summary = "";
        this.content = "";
        this.contentTail = "";
        this.url = "";
        this.imgUrls = null;
        this.vid = "";
        this.cid = "";
        this.payType = 0;
    }

    /**
     * Parameters follow tag order. The defaults assigned first are overwritten, so a null argument
     * stays null and drops out of writeTo.
     */
    public ShareRequest(int dest, String sinaAccessToken, String title, String summary, String content, String contentTail, String url, ArrayList<PicData> imgUrls, String vid, String cid, int payType) {
        this.dest = 0;
        this.sinaAccessToken = "";
        this.title = "";
        this.summary = "";
        this.content = "";
        this.contentTail = "";
        this.url = "";
        this.imgUrls = null;
        this.vid = "";
        this.cid = "";
        this.payType = 0;
        this.dest = dest;
        this.sinaAccessToken = sinaAccessToken;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.contentTail = contentTail;
        this.url = url;
        this.imgUrls = imgUrls;
        this.vid = vid;
        this.cid = cid;
        this.payType = payType;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Only dest is required: a stream without tag 0 makes decoding throw. The other tags are
        // optional, and payType keeps its current value when tag 10 is absent.
        this.dest = jceInputStream.read(this.dest, 0, true);
        this.sinaAccessToken = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.summary = jceInputStream.readString(3, false);
        this.content = jceInputStream.readString(4, false);
        this.contentTail = jceInputStream.readString(5, false);
        this.url = jceInputStream.readString(6, false);
        this.imgUrls = (ArrayList) jceInputStream.read(cache_imgUrls, 7, false);
        this.vid = jceInputStream.readString(8, false);
        this.cid = jceInputStream.readString(9, false);
        this.payType = jceInputStream.read(this.payType, 10, false);
    }

    /**
     * Tag numbers mirror readFrom. Because of the null checks, an unset list or a null string is
     * simply missing from the stream, which the optional reads accept.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dest, 0);
        if (this.sinaAccessToken != null) {
            jceOutputStream.write(this.sinaAccessToken, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.summary != null) {
            jceOutputStream.write(this.summary, 3);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 4);
        }
        if (this.contentTail != null) {
            jceOutputStream.write(this.contentTail, 5);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 6);
        }
        if (this.imgUrls != null) {
            jceOutputStream.write(this.imgUrls, 7);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 8);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 9);
        }
        jceOutputStream.write(this.payType, 10);
    }
}
