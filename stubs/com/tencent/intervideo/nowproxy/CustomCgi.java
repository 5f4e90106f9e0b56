package com.tencent.intervideo.nowproxy;

import android.os.Bundle;

import com.tencent.qqinterface.CommonCallback;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the host's CGI requester.
 */
public interface CustomCgi {
    void doCgiReq(Bundle bundle, CommonCallback<Bundle> callback);
}
