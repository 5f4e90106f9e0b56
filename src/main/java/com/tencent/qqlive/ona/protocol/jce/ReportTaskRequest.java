/*
 * Request that reports a task, carrying a type, a task id and an add-plan value as JCE tags 0 to
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTaskRequest extends JceStruct {
    public int taskAddPlan = 0;
    public long taskId = 0;
    public int type = 0;

    public ReportTaskRequest() {
    }

    public void readFrom(JceInputStream _is) {
        // Only type is required. A missing tag 1 or 2 leaves taskId or taskAddPlan at its current
        // value, which is 0 on a fresh object.
        this.type = _is.read(this.type, 0, true);
        this.taskId = _is.read(this.taskId, 1, false);
        this.taskAddPlan = _is.read(this.taskAddPlan, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // All three primitives are written every time, so the reader always receives tags 1 and 2
        // as well.
        _os.write(this.type, 0);
        _os.write(this.taskId, 1);
        _os.write(this.taskAddPlan, 2);
    }

    public ReportTaskRequest(int type, long taskId, int taskAddPlan) {
        this.type = type;
        this.taskId = taskId;
        this.taskAddPlan = taskAddPlan;
    }
}
