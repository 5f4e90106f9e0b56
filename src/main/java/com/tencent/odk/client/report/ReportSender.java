/*
 * Base for senders that post a report string asynchronously. send ignores null or empty strings
 * and otherwise queues an HttpSendTask on the shared scheduler. The HTTP status comes back through
 * the SendResultHandler each sender creates, which calls the subclass's onSuccess for 200 and
 * onFailure for any other status.
 */
package com.tencent.odk.client.report;

import android.text.TextUtils;

import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;
import com.tencent.odk.client.utils.SchedulerHolder;

public abstract class ReportSender {
  private ResponseListener callback = new SendResultHandler(this);

  /**
   * Static accessor that lets HttpSendTask pass this sender's private callback to the HTTP client.
   */
  public static ResponseListener getCallback(ReportSender sender) {
    return sender.callback;
  }

  public void send(String reportStr) {
    if (TextUtils.isEmpty(reportStr)) {
      return;
    }
    try {
      SchedulerHolder.submit(new HttpSendTask(this, reportStr));
    }
    catch (Throwable e) {
      // If submission fails, the error is only logged and neither onSuccess nor onFailure runs.
      Logger.error("report error sendData", e);
    }
  }

  public abstract void onSuccess();

  public abstract void onFailure();
}
