/*
 * Request body listing groups of files as FileListNode entries at tag 0, with optional source
 * details at tag 1. The list is written unconditionally and is required on read. sourceInfo is
 * skipped on write when null and is optional on read.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileRequest extends JceStruct {
    static ArrayList<FileListNode> cache_list = new ArrayList<>();
    /**
     * Blank prototype instance that tells the reader which struct type to decode for tag 1.
     */
    static FileSourceInfo cache_sourceInfo = new FileSourceInfo();

    public ArrayList<FileListNode> list = null;

    public FileSourceInfo sourceInfo = null;

    static {
        cache_list.add(new FileListNode());
    }

    public FileRequest() {
    }

    public FileRequest(ArrayList<FileListNode> list, FileSourceInfo sourceInfo) {
        this.list = list;
        this.sourceInfo = sourceInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        FileSourceInfo sourceInfo = this.sourceInfo;
        if (sourceInfo != null) {
            jceOutputStream.write(sourceInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.sourceInfo = (FileSourceInfo) jceInputStream.read(cache_sourceInfo, 1, false);
    }
}
