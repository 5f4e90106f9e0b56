/*
 * Represents a pick-task reply: a required error code at tag 0, then an optional list of
 * PickTaskItem entries and two report strings at tags 1 to 3. readFrom relies on cache_taskList,
 * seeded with one element in the static block, to know the element type; writeTo mirrors the tags
 * and drops any null field after tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPickTaskInfoResponse extends JceStruct {
    public static ArrayList<PickTaskItem> cache_taskList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<PickTaskItem> taskList = null;
    public String reportKey = "";
    public String reportParams = "";

    public GetPickTaskInfoResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.taskList = (ArrayList) jceInputStream.read(cache_taskList, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null taskList is omitted, whereas an empty list is still written, so the two encode
        // differently.
        if (this.taskList != null) {
            jceOutputStream.write(this.taskList, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    public GetPickTaskInfoResponse(int errCode, ArrayList<PickTaskItem> taskList, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.taskList = taskList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    static {
        // Exactly one placeholder item is added, because the decoder needs an element to infer the
        // list type.
        cache_taskList.add(new PickTaskItem());
    }
}
