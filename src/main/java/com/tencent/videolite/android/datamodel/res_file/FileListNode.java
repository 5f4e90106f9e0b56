/*
 * Holds one typed group of file entries plus extra key/value items as a JCE struct, with type at
 * tag 0, extra at tag 1 and list at tag 2. writeTo skips null lists and readFrom requires only the
 * type tag, so both lists are optional on the wire.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileListNode extends JceStruct {
    /**
     * Each cache list holds one blank element, added once in the static block below, so the reader
     * knows the element type of the list it decodes.
     */
    static ArrayList<KVItem> cache_extra = new ArrayList<>();
    static ArrayList<FileNode> cache_list = new ArrayList<>();

    public ArrayList<KVItem> extra = null;

    public ArrayList<FileNode> list = null;

    public int type = 0;

    static {
        cache_extra.add(new KVItem());
        cache_list.add(new FileNode());
    }

    public FileListNode() {
    }

    public FileListNode(int type, ArrayList<KVItem> extra, ArrayList<FileNode> list) {
        this.type = type;
        this.extra = extra;
        this.list = list;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        ArrayList<KVItem> extra = this.extra;
        if (extra != null) {
            jceOutputStream.write(extra, 1);
        }
        ArrayList<FileNode> list = this.list;
        if (list != null) {
            jceOutputStream.write(list, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.extra = (ArrayList) jceInputStream.read(cache_extra, 1, false);
        this.list = (ArrayList) jceInputStream.read(cache_list, 2, false);
    }
}
