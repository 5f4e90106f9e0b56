package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * The v4 and v6 NAC address lists of one domain.
 */
public class VBPBNetworkNacListInfo {
    private List<String> mV4List;
    private List<String> mV6List;

    public List<String> getV4List() {
        return mV4List;
    }

    public List<String> getV6List() {
        return mV6List;
    }

    public void putV4List(List<String> v4List) {
        mV4List = v4List;
    }

    public void putV6List(List<String> v6List) {
        mV6List = v6List;
    }
}
