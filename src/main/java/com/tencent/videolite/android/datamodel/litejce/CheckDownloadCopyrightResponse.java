package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightResponse extends JceStruct
{
    /**
     * Shared static samples that only tell stream.read which struct type to decode for tags 8 and
     * 9. They are reused by every instance, so nothing should modify them.
     */
    static CoverPrice cache_priceInfo = new CoverPrice();
    static ActionCompat cache_payAction = new ActionCompat();
    public int errCode = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int downloadState = 0;
    public int detailCode = 0;
    public String detailTips = "";
    /**
     * This defaults to true, unlike the other flags and codes, which default to 0, and that
     * default matters on decode.
     */
    public boolean cacheCheckVip = true;
    public CoverPrice priceInfo = null;
    public ActionCompat payAction = null;
    
    public CheckDownloadCopyrightResponse()
    {
    }
    
    public CheckDownloadCopyrightResponse(int errCode, String lid, String cid, String vid, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, CoverPrice priceInfo, ActionCompat payAction)
    {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.priceInfo = priceInfo;
        this.payAction = payAction;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        if (lid != null) {
            stream.write(lid, 1);
        }
        if (cid != null) {
            stream.write(cid, 2);
        }
        if (vid != null) {
            stream.write(vid, 3);
        }
        stream.write(downloadState, 4);
        stream.write(detailCode, 5);
        if (detailTips != null) {
            stream.write(detailTips, 6);
        }
        stream.write(cacheCheckVip, 7);
        if (priceInfo != null) {
            stream.write(priceInfo, 8);
        }
        if (payAction != null) {
            stream.write(payAction, 9);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        // errCode is the only tag read with the required flag set, so a stream lacking tag 0 is
        // not accepted as a valid response.
        errCode = stream.read(errCode, 0, true);
        lid = stream.readString(1, false);
        cid = stream.readString(2, false);
        vid = stream.readString(3, false);
        downloadState = stream.read(downloadState, 4, false);
        detailCode = stream.read(detailCode, 5, false);
        detailTips = stream.readString(6, false);
        // Because the current value is the fallback, a freshly constructed response decoded from a
        // stream without tag 7 keeps cacheCheckVip as true, not false.
        cacheCheckVip = stream.read(cacheCheckVip, 7, false);
        // The result of stream.read is cast back to the concrete type. When tag 8 is absent,
        // priceInfo does not take the value of the shared sample.
        priceInfo = ((CoverPrice)stream.read(cache_priceInfo, 8, false));
        payAction = ((ActionCompat)stream.read(cache_payAction, 9, false));
    }
}
