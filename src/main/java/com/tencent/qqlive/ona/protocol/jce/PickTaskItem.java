/*
 * Holds a task entry of a data key, a description and an integer task type, encoded as JCE tags 0,
 * 1 and 2, with only tag 0 required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 点赞任务数据
 */
public final class PickTaskItem extends JceStruct {
    public String dataKey = "";    // 0
    public String description = "";    // 1
    public int taskType = 0;    // 2

    public PickTaskItem() {
    }

    public PickTaskItem(String dataKey, String description, int taskType) {
        this.dataKey = dataKey;

        this.description = description;

        this.taskType = taskType;
    }

    /**
     * A missing tag 0 raises the stream's error; taskType keeps its current value when tag 2 is
     * absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);

        this.description = jceInputStream.readString(1, false);

        this.taskType = jceInputStream.read(this.taskType, 2, false);
    }

    /**
     * description is skipped when null; dataKey and taskType are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (null != this.description) {
            jceOutputStream.write(this.description, 1);
        }
        jceOutputStream.write(this.taskType, 2);
    }
}
