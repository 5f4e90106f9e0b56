package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

/**
 * The pay state request of a video (by lid, cid and vid), in the pay logic's own form.
 */
public final class GetVideoPayInfoRequest implements Serializable {
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int type = 0;
    public int queryType = 0;
    public int payStatus = 0;
}
