// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model;

public class AdEventInfo {
    public String seqId;
    public String eventId;
    public String eventMsg;
    public String ver;
    public String encrypt;
    public String showApp;
    public String adMessageString;
}
