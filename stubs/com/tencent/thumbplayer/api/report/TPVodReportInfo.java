// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.report;

/** The report info of an on-demand play. */
public class TPVodReportInfo extends TPDefaultReportInfo {
}
