// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

/** The player's platform and source ids that go with its requests; the stand-in has none set. */
public class TVKBaseInfo {
    private static String platform = "";
    private static String sdtfrom = "";

    public static String getPlatform() {
        return platform;
    }

    public static String getSdtfrom() {
        return sdtfrom;
    }
}
