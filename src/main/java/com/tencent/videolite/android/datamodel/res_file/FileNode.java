/*
 * Describes a single file as a JCE struct, with name, version, url and md5 at tags 0 to 3,
 * optional extra items at tag 4 and bid at tag 5. The four leading strings are always written and
 * are required on read. extra and bid are written only when non-null and may be absent on read,
 * and FileListNode keeps lists of these nodes.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileNode extends JceStruct {
    /**
     * Prototype list with one blank KVItem, filled once by the static block, that tells the reader
     * the element type when it decodes tag 4.
     */
    static ArrayList<KVItem> cache_extra = new ArrayList<>();

    public String bid = "";

    public ArrayList<KVItem> extra = null;

    public String md5 = "";
    public String name = "";
    public String url = "";
    public String version = "";

    static {
        cache_extra.add(new KVItem());
    }

    public FileNode() {
    }

    public FileNode(String name, String version, String url, String md5, ArrayList<KVItem> extra, String bid) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.md5 = md5;
        this.extra = extra;
        this.bid = bid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.name, 0);
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.url, 2);
        jceOutputStream.write(this.md5, 3);
        ArrayList<KVItem> extra = this.extra;
        if (extra != null) {
            jceOutputStream.write(extra, 4);
        }
        String bid = this.bid;
        if (bid != null) {
            jceOutputStream.write(bid, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, true);
        this.version = jceInputStream.readString(1, true);
        this.url = jceInputStream.readString(2, true);
        this.md5 = jceInputStream.readString(3, true);
        this.extra = (ArrayList) jceInputStream.read(cache_extra, 4, false);
        this.bid = jceInputStream.readString(5, false);
    }
}
