/*
 * Sends a list of BookHistoryInfo entries under required tag 0 as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadBookHistoryRequest extends JceStruct {

    public static ArrayList<BookHistoryInfo> cache_historyInfoList = new ArrayList<BookHistoryInfo>();

    static {
        // This single placeholder element tells the decoder which element type to build; it is a
        // template, not data.
        cache_historyInfoList.add(new BookHistoryInfo());
    }

    public ArrayList<BookHistoryInfo> historyInfoList = null;

    public UploadBookHistoryRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.historyInfoList = (ArrayList<BookHistoryInfo>) jceInputStream.read(cache_historyInfoList, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // historyInfoList starts as null and is written without a check, so it must be set before
        // encoding.
        jceOutputStream.write(historyInfoList, 0);
    }

    public UploadBookHistoryRequest(ArrayList<BookHistoryInfo> historyInfoList) {
        this.historyInfoList = historyInfoList;
    }
}
