/*
 * Serializes an ad profile request as a tagged JCE struct: a request id at tag 0, an optional list
 * of profile entries at tag 1 and optional request context at tag 2. writeTo and readFrom use the
 * same tag numbers, so a request written by one side can be read back field for field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileRequest extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Shared static prototypes passed to stream.read so it knows which type to decode for tags 1
     * and 2; the list gets one AdProfileInfo in the static block to serve as its element template.
     */
    public static ArrayList<AdProfileInfo> cache_adProfileInfoList = new ArrayList();
    public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    @Nullable
    public AdRequestInfo adRequestInfo = null;
    @Nullable
    public ArrayList<AdProfileInfo> adProfileInfoList = null;
    @Nullable
    public String requestId = "";

    public AdProfileRequest() {
    }

    public AdProfileRequest(String requestId, ArrayList<AdProfileInfo> adProfileInfoList, AdRequestInfo adRequestInfo) {
        this.requestId = requestId;
        this.adProfileInfoList = adProfileInfoList;
        this.adRequestInfo = adRequestInfo;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Only tag 0 is read as required; tags 1 and 2 are optional.
        this.requestId = stream.readString(0, true);
        this.adProfileInfoList = (ArrayList) stream.read(cache_adProfileInfoList, 1, false);
        this.adRequestInfo = (AdRequestInfo) stream.read(cache_adRequestInfo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.requestId, 0);
        if (this.adProfileInfoList != null) {
            stream.write(this.adProfileInfoList, 1);
        }
        if (this.adRequestInfo != null) {
            stream.write(this.adRequestInfo, 2);
        }
    }

    static {
        cache_adProfileInfoList.add(new AdProfileInfo());
    }
}
