// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.report;

public interface ITPReportManager {
    void setReportInfoGetter(TPDefaultReportInfo reportInfo);

    void setReportSamplingRate(double rate);
}
