/*
 * Runnable that posts one report string to the configured report URL and hands the HTTP outcome to
 * its sender's callback, which then calls the sender's onSuccess or onFailure.
 */
package com.tencent.odk.client.report;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.HttpClient;
import com.tencent.odk.client.utils.Logger;

class HttpSendTask
  implements Runnable
{
  public final ReportSender sender;
  public final String payload;

  public HttpSendTask(ReportSender outer, String jsonStr)
  {
    this.sender = outer;
    this.payload = jsonStr;
  }

  @Override
  public void run()
  {
      try {
          HttpClient.post(StatConfig.getBossReportUrl(), this.payload.getBytes(), ReportSender.getCallback(sender));
      }catch (Throwable e) {
          // Errors from building or posting the request are logged here and not rethrown.
          Logger.error("report error http excute", e);
      }

  }
}
