/*
 * Response body pairing an error code at tag 0 with the returned file groups at tag 1. Unlike
 * FileRequest, both fields are written unconditionally and both are required on read, so a
 * response missing either tag fails to decode.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FileResponse extends JceStruct {
    /**
     * A single blank FileListNode that marks the element type for decoding tag 1.
     */
    static ArrayList<FileListNode> cache_list = new ArrayList<>();
    public int errCode = 0;

    public ArrayList<FileListNode> list = null;

    static {
        cache_list.add(new FileListNode());
    }

    public FileResponse() {
    }

    public FileResponse(int errCode, ArrayList<FileListNode> list) {
        this.errCode = errCode;
        this.list = list;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.list, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.list = (ArrayList) jceInputStream.read(cache_list, 1, true);
    }
}
