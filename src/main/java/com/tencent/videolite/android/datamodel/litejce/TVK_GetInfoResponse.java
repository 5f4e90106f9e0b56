/*
 * Holds a video info reply and converts it to and from JCE form at tags 0 to 7. It carries an
 * optional debug string, a required TVK_BaseInfo, a node, and five lists of format, URL,
 * watermark, picture and soft entries. writeTo omits each null field except baseInfo, and readFrom
 * requires only baseInfo at tag 1. Each list is decoded with a static one-element sample list
 * whose element tells read what type to build.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.tencent.qqlive.ona.protocol.jce.TVK_VIDNode;
import com.tencent.qqlive.ona.protocol.jce.TVK_WatermarkNode;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVK_GetInfoResponse extends JceStruct {
    public String debug = "";
    /**
     * Tag 1 is the only required field, and it is written without a null check.
     */
    public TVK_BaseInfo baseInfo = null;
    public TVK_VIDNode vidNode = null;
    /**
     * Five list fields follow at tags 3 to 7, and each is left out of the output when null.
     */
    public ArrayList<TVK_FormatNode> formatList = null;
    public ArrayList<TVK_URLNode> urlList = null;
    public ArrayList<TVK_WatermarkNode> watermarkList = null;
    public ArrayList<TVK_PictureNode> pictureList = null;
    public ArrayList<TVK_SoftNode> softList = null;

    public TVK_GetInfoResponse() {
    }

    public TVK_GetInfoResponse(String debug, TVK_BaseInfo baseInfo, TVK_VIDNode vidNode, ArrayList<TVK_FormatNode> formatList, ArrayList<TVK_URLNode> urlList, ArrayList<TVK_WatermarkNode> watermarkList, ArrayList<TVK_PictureNode> pictureList, ArrayList<TVK_SoftNode> softList) {
        this.debug = debug;
        this.baseInfo = baseInfo;
        this.vidNode = vidNode;
        this.formatList = formatList;
        this.urlList = urlList;
        this.watermarkList = watermarkList;
        this.pictureList = pictureList;
        this.softList = softList;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        if (this.debug != null) {
            JceOutputStream.write(this.debug, 0);
        }
        JceOutputStream.write(this.baseInfo, 1);
        if (this.vidNode != null) {
            JceOutputStream.write(this.vidNode, 2);
        }
        if (this.formatList != null) {
            JceOutputStream.write(this.formatList, 3);
        }
        if (this.urlList != null) {
            JceOutputStream.write(this.urlList, 4);
        }
        if (this.watermarkList != null) {
            JceOutputStream.write(this.watermarkList, 5);
        }
        if (this.pictureList != null) {
            JceOutputStream.write(this.pictureList, 6);
        }
        if (this.softList != null) {
            JceOutputStream.write(this.softList, 7);
        }
    }

    static TVK_BaseInfo cache_baseInfo = new TVK_BaseInfo();
    static TVK_VIDNode cache_vidNode = new TVK_VIDNode();
    /**
     * These static list samples are shared by all instances. The one element the static block
     * places in each is a type sample, not reply data.
     */
    static ArrayList<TVK_FormatNode> cache_formatList = new ArrayList<>();
    static ArrayList<TVK_URLNode> cache_urlList;
    static ArrayList<TVK_WatermarkNode> cache_watermarkList;
    static ArrayList<TVK_PictureNode> cache_pictureList;
    static ArrayList<TVK_SoftNode> cache_softList;

    static {
        // cache_formatList is created at its declaration, while the other four lists are created
        // here, before any element is added.
        cache_formatList.add(new TVK_FormatNode());


        cache_urlList = new ArrayList<>();
        cache_urlList.add(new TVK_URLNode());


        cache_watermarkList = new ArrayList<>();
        cache_watermarkList.add(new TVK_WatermarkNode());


        cache_pictureList = new ArrayList<>();
        cache_pictureList.add(new TVK_PictureNode());


        cache_softList = new ArrayList<>();
        cache_softList.add(new TVK_SoftNode());

    }


    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.debug = JceInputStream.readString(0, false);
        // baseInfo is read with required set to true, so a stream without tag 1 fails to decode.
        // Its nested TVK_BaseInfo in turn requires all twelve of its own tags.
        this.baseInfo = (TVK_BaseInfo) JceInputStream.read(cache_baseInfo, 1, true);
        this.vidNode = (TVK_VIDNode) JceInputStream.read(cache_vidNode, 2, false);
        this.formatList = (ArrayList<TVK_FormatNode>) JceInputStream.read(cache_formatList, 3, false);
        this.urlList = (ArrayList<TVK_URLNode>) JceInputStream.read(cache_urlList, 4, false);
        this.watermarkList = (ArrayList<TVK_WatermarkNode>) JceInputStream.read(cache_watermarkList, 5, false);
        this.pictureList = (ArrayList<TVK_PictureNode>) JceInputStream.read(cache_pictureList, 6, false);
        this.softList = (ArrayList<TVK_SoftNode>) JceInputStream.read(cache_softList, 7, false);
    }
}
