package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightResult extends JceStruct {
    public static ArrayList<VideoBaseParams> cache_requestItems;
    public static CoverPrice cache_priceInfo;
    public ArrayList<VideoBaseParams> requestItems;
    public int downloadState;
    public int detailCode;
    public String detailTips;
    public boolean cacheCheckVip;
    public int errorCode;
    public CoverPrice priceInfo;

    public CheckDownloadCopyrightResult() {
        this.requestItems = null;
        this.downloadState = 0;
        this.detailCode = 0;
        this.detailTips = "";
        this.cacheCheckVip = true;
        this.errorCode = 0;
        this.priceInfo = null;
    }

    public void readFrom(JceInputStream stream) {
        // No tag is required here, so a stream lacking all of them still decodes, and the
        // primitives keep their current values.
        this.requestItems = (ArrayList)stream.read(cache_requestItems, 0, false);
        this.downloadState = stream.read(this.downloadState, 1, false);
        this.detailCode = stream.read(this.detailCode, 2, false);
        this.detailTips = stream.readString(3, false);
        this.cacheCheckVip = stream.read(this.cacheCheckVip, 4, false);
        this.errorCode = stream.read(this.errorCode, 5, false);
        this.priceInfo = (CoverPrice)stream.read(cache_priceInfo, 6, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.requestItems != null) {
            stream.write(this.requestItems, 0);
        }

        stream.write(this.downloadState, 1);
        stream.write(this.detailCode, 2);
        if (this.detailTips != null) {
            stream.write(this.detailTips, 3);
        }

        stream.write(this.cacheCheckVip, 4);
        stream.write(this.errorCode, 5);
        if (this.priceInfo != null) {
            stream.write(this.priceInfo, 6);
        }

    }

    public CheckDownloadCopyrightResult(ArrayList<VideoBaseParams> requestItems, int downloadState, int detailCode, String detailTips, boolean cacheCheckVip, int errorCode, CoverPrice priceInfo) {
        this.requestItems = null;
        this.downloadState = 0;
        this.detailCode = 0;
        this.detailTips = "";
        this.cacheCheckVip = true;
        this.errorCode = 0;
        this.priceInfo = null;
        // A null list or string passed here is kept as null and is simply not written by writeTo.
        this.requestItems = requestItems;
        this.downloadState = downloadState;
        this.detailCode = detailCode;
        this.detailTips = detailTips;
        this.cacheCheckVip = cacheCheckVip;
        this.errorCode = errorCode;
        this.priceInfo = priceInfo;
    }

    static {
        // The single element is only a sample: the stream reads its type to decode each list entry
        // as a VideoBaseParams.
        cache_requestItems = new ArrayList();
        VideoBaseParams params = new VideoBaseParams();
        cache_requestItems.add(params);
        cache_priceInfo = new CoverPrice();
    }
}
