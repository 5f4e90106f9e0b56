package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckDownloadCopyrightRequest extends JceStruct
{
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int type = 0;
    public String aid = "";
    
    public CheckDownloadCopyrightRequest()
    {
    }
    
    public CheckDownloadCopyrightRequest(String lid, String cid, String vid, int type, String aid)
    {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.aid = aid;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // A null string is skipped rather than written, so its tag is simply absent from the
        // stream; readFrom marks all five tags as not required.
        if (lid != null) {
            stream.write(lid, 0);
        }
        if (cid != null) {
            stream.write(cid, 1);
        }
        if (vid != null) {
            stream.write(vid, 2);
        }
        stream.write(type, 3);
        if (aid != null) {
            stream.write(aid, 4);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        lid = stream.readString(0, false);
        cid = stream.readString(1, false);
        vid = stream.readString(2, false);
        // The current value is passed as the fallback, so a stream without tag 3 leaves type
        // unchanged, which is 0 on a fresh object.
        type = stream.read(type, 3, false);
        aid = stream.readString(4, false);
    }
}
