// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.report;

/** What the player's quality reports carry about the app. */
public class TPDefaultReportInfo {
    public int scenesId;
    public String platform;
    public String guid;
    public String appVersion;
}
