package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A video's pay state and prices, with its extra action bars, copy-writing config and pay
 * copy-writings, in the pay logic's own form. The maps are keyed as the server keys them.
 */
public final class GetVideoPayInfoResponse implements Serializable {
    public int errCode = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int payState = 0;
    public long startTime = 0;
    public long endTime = 0;
    public String singlePrice = "";
    public String vipPrice = "";
    public int canUsedCount = 0;
    public int downloadState = 0;
    public Map<Integer, ActionBarInfo> moreActionBar = null;
    public Map<Integer, String> copywriteConfig = null;
    public String iapSinglePrice = "";
    public String iapVipPrice = "";
    public String iapNonVipAppleId = "";
    public String iapVipAppleId = "";
    public int displayStyle = 0;
    public boolean canUseTicket = false;
    public int noIapDay = 0;
    public int iapDay = 0;
    public String giftInfo = "";
    public int specialPayType = 0;
    public ArrayList<VipPayCopyWriting> vipPayCopyWritingList = null;
    public int videoStatus = 0;
    public boolean isExclusivePrivilegePayState = false;
}
