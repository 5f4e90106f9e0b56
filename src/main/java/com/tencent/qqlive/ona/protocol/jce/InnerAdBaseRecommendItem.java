/*
 * Holds the common fields of an ad recommendation: a type, an id, image URLs, three text fields
 * and an extra report block. It maps them to JCE tags 0 to 6. writeTo skips null strings, a null
 * list and a null report, and readFrom takes every tag as optional. InnerAdRecommendItem embeds
 * this struct under its tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InnerAdBaseRecommendItem extends JceStruct {
    public static ArrayList<String> cache_imageUrlList;
    public static ExtraReportKV cache_report;
    public int type = 0;
    public String itemId = "";
    public ArrayList<String> imageUrlList = null;
    public String title = "";
    public String subTitle = "";
    public String desc = "";
    public ExtraReportKV report = null;

    public InnerAdBaseRecommendItem() {
    }

    public InnerAdBaseRecommendItem(int type, String itemId, ArrayList<String> imageUrlList, String title, String subTitle, String desc, ExtraReportKV report) {
        this.type = type;
        this.itemId = itemId;
        this.imageUrlList = imageUrlList;
        this.title = title;
        this.subTitle = subTitle;
        this.desc = desc;
        this.report = report;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // type is an int and is written on every call, so tag 0 is always present in the output.
        jceOutputStream.write(this.type, 0);
        String itemId = this.itemId;
        if (itemId != null) {
            jceOutputStream.write(itemId, 1);
        }
        ArrayList<String> imageUrlList = this.imageUrlList;
        if (imageUrlList != null) {
            jceOutputStream.write(imageUrlList, 2);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 3);
        }
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 4);
        }
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 5);
        }
        ExtraReportKV report = this.report;
        if (report != null) {
            jceOutputStream.write(report, 6);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        this.itemId = jceInputStream.readString(1, false);
        // cache_imageUrlList holds one empty string so the stream knows to decode a list of
        // strings.
        this.imageUrlList = (ArrayList) jceInputStream.read(cache_imageUrlList, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.subTitle = jceInputStream.readString(4, false);
        this.desc = jceInputStream.readString(5, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 6, false);
    }

    static {
        // The templates are built once here and shared by every instance. cache_report gives the
        // stream the struct type for tag 6.
        ArrayList<String> imageUrlList = new ArrayList<>();
        cache_imageUrlList = imageUrlList;
        imageUrlList.add("");
        cache_report = new ExtraReportKV();
    }
}
