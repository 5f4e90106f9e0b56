package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

/**
 * String fields start empty rather than null, and type starts at 0 until set.
 */
public final class CheckDownloadCopyrightRequest implements Serializable {
    public String lid = "";//历史过度字段值先保留
    public String cid = "";//ModeNumber
    public String vid = "";
    public int type = 0;//0:视频;1:电影
    public String aid = "";
}
