/*
 * Holds a picture-list reply: a required errorCode at tag 0, two optional key strings at tags 1
 * and 2, and an optional list of PictureInfo at tag 3. Decoding takes the list element type from
 * cache_pictureList, seeded with one PictureInfo in the static block, and encoding skips any null
 * string or list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPictureListResponse extends JceStruct {
    /**
     * Shared by all instances and used here only as the type template for the tag-3 read.
     */
    public static ArrayList<PictureInfo> cache_pictureList = new ArrayList<>();
    public int errorCode = 0;
    public String keyStr = "";
    public String keyStrBackup = "";
    public ArrayList<PictureInfo> pictureList = null;

    public GetPictureListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.keyStr = jceInputStream.readString(1, false);
        this.keyStrBackup = jceInputStream.readString(2, false);
        this.pictureList = (ArrayList) jceInputStream.read(cache_pictureList, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        // Null strings are omitted rather than written as empty, so a reader sees the tag as
        // absent.
        if (this.keyStr != null) {
            jceOutputStream.write(this.keyStr, 1);
        }
        if (this.keyStrBackup != null) {
            jceOutputStream.write(this.keyStrBackup, 2);
        }
        if (this.pictureList != null) {
            jceOutputStream.write(this.pictureList, 3);
        }
    }

    public GetPictureListResponse(int errorCode, String keyStr, String keyStrBackup, ArrayList<PictureInfo> pictureList) {
        this.errorCode = errorCode;
        this.keyStr = keyStr;
        this.keyStrBackup = keyStrBackup;
        this.pictureList = pictureList;
    }

    static {
        cache_pictureList.add(new PictureInfo());
    }
}
