/*
 * Callback held by each StatisticsCounter; it logs a warning for any status other than 200, does
 * nothing else and leaves the counters untouched.
 */
package com.tencent.odk.client.report2;

import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;

class StatsResultHandler
  implements ResponseListener
{
  public final StatisticsCounter statistics;

  public StatsResultHandler(StatisticsCounter statisticsCounter)
  {
    this.statistics = statisticsCounter;
  }

  @Override
  public void onResult(int statusCode, String response, Throwable error)
  {
    if (statusCode != 200)
      Logger.warn("report event stat failed");
  }
}
