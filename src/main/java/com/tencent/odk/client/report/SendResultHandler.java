/*
 * Maps an HTTP result onto its sender: status 200 calls onSuccess, and any other status calls
 * onFailure; the response body and error are not read.
 */
package com.tencent.odk.client.report;

import com.tencent.odk.client.utils.ResponseListener;

class SendResultHandler
  implements ResponseListener
{
  public final ReportSender sender;

  public SendResultHandler(ReportSender reportSender)
  {
    this.sender = reportSender;
  }

  @Override
  public void onResult(int statusCode, String response, Throwable error)
  {
    if (statusCode == 200)
      this.sender.onSuccess();
    else
      this.sender.onFailure();
  }
}
