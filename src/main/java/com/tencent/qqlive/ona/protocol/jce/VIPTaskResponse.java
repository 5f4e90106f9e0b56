/*
 * Reply carrying an error code at tag 0 (required on read), a task type at tag 1 and optional tips
 * info at tag 2. The tips info is decoded through a shared TaskTipsInfo prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VIPTaskResponse extends JceStruct
{
  /**
   * Static prototype shared by every instance; the stream uses it to know which struct type to
   * decode for tag 2.
   */
  public static TaskTipsInfo cache_tipsInfo = new TaskTipsInfo();
  public int errorCode = 0;
  public int taskType = 0;
  public TaskTipsInfo tipsInfo = null;

  public VIPTaskResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.errorCode = stream.read(this.errorCode, 0, true);
    this.taskType = stream.read(this.taskType, 1, false);
    this.tipsInfo = ((TaskTipsInfo)stream.read(cache_tipsInfo, 2, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errorCode, 0);
    stream.write(this.taskType, 1);
    TaskTipsInfo info = this.tipsInfo;
    // tipsInfo is the only field that can be left out of the encoding; both ints are always
    // written.
    if (info != null)
      stream.write(info, 2);
  }

  public VIPTaskResponse(int errorCode, int taskType, TaskTipsInfo tipsInfo)
  {
    this.errorCode = errorCode;
    this.taskType = taskType;
    this.tipsInfo = tipsInfo;
  }
}
