/*
 * Plain holder for one saved report row: its row id, report type, send time, app key and content.
 * StoredExceptionJob appends the content after the common header built from the app key, send time
 * and type. Defaults are row id -1, type 1, time 0 and empty strings.
 */
package com.tencent.odk.client.report;

public class StoredReport
{
  private long rowId = -1L;
  private int reportType = 1;
  private long sentTime = 0L;
  private String content = "";
  private String appKey = "";

  public long getRowId()
  {
    return this.rowId;
  }

  public long getSentTime()
  {
    return this.sentTime;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getAppKey()
  {
    return this.appKey;
  }

  public int getReportType()
  {
    return this.reportType;
  }

  @Override
  public String toString()
  {
    // Joins app key, content and type with commas, for example "key,a=1,1"; StoredExceptionSender
    // prints it in its debug logs.
    return new StringBuilder(this.appKey).append(",").append(this.content).append(",").append(this.reportType).toString();
  }

  public void setRowId(long rowId)
  {
    this.rowId = rowId;
  }

  public void setSentTime(long sentTime)
  {
    this.sentTime = sentTime;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setAppKey(String appKey)
  {
    this.appKey = appKey;
  }

  public void setReportType(int reportType)
  {
    this.reportType = reportType;
  }
}
