package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightResponse extends JceStruct {
    public static CoverPrice cache_priceInfo;
    public static Action cache_payAction;
    public int errCode;
    public String lid;
    public String cid;
    public String vid;
    public int downloadState;
    public int detailCode;
    public String detailTips;
    public boolean cacheCheckVip;
    public CoverPrice priceInfo;
    public Action payAction;

    public CheckDownloadCopyrightResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.detailCode = 0;
        this.detailTips = "";
        this.cacheCheckVip = true;
        this.priceInfo = null;
        this.payAction = null;
    }

    public void readFrom(JceInputStream stream) {
        // Tag 0 is the one required field. Passing the current value as the default means the
        // optional primitives below keep their prior value when their tag is absent.
        this.errCode = stream.read(this.errCode, 0, true);
        this.lid = stream.readString(1, false);
        this.cid = stream.readString(2, false);
        this.vid = stream.readString(3, false);
        this.downloadState = stream.read(this.downloadState, 4, false);
        this.detailCode = stream.read(this.detailCode, 5, false);
        this.detailTips = stream.readString(6, false);
        this.cacheCheckVip = stream.read(this.cacheCheckVip, 7, false);
        // The shared cache prototype is passed as a type template for decoding, not as this
        // instance's own field.
        this.priceInfo = (CoverPrice)stream.read(cache_priceInfo, 8, false);
        this.payAction = (Action)stream.read(cache_payAction, 9, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.lid != null) {
            stream.write(this.lid, 1);
        }

        if (this.cid != null) {
            stream.write(this.cid, 2);
        }

        if (this.vid != null) {
            stream.write(this.vid, 3);
        }

        stream.write(this.downloadState, 4);
        stream.write(this.detailCode, 5);
        if (this.detailTips != null) {
            stream.write(this.detailTips, 6);
        }

        stream.write(this.cacheCheckVip, 7);
        // Null sub-structs are left out, so the tag is simply absent from the output.
        if (this.priceInfo != null) {
            stream.write(this.priceInfo, 8);
        }

        if (this.payAction != null) {
            stream.write(this.payAction, 9);
        }

    }

    public CheckDownloadCopyrightResponse(int errCode, String lid, String cid, String vid, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, CoverPrice priceInfo, Action payAction) {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.downloadState = 0;
        this.detailCode = 0;
        this.detailTips = "";
        this.cacheCheckVip = true;
        this.priceInfo = null;
        this.payAction = null;
        // The defaults above are overwritten at once, so a null argument is stored as null, not as
        // the empty string, and writeTo then omits that tag.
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

    static {
        cache_priceInfo = new CoverPrice();
        cache_payAction = new Action();
    }
}
