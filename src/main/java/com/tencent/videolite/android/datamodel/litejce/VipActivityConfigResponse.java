/*
 * Pairs a required error code at JCE tag 0 with an optional OpenVipConfig at tag 4.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityConfigResponse extends JceStruct {

    static OpenVipConfig cache_openVipConfig = new OpenVipConfig();
    public int errCode = 0;
    public OpenVipConfig openVipConfig = null;

    public VipActivityConfigResponse() {
    }

    public VipActivityConfigResponse(int errCode, OpenVipConfig openVipConfig) {
        this.errCode = errCode;
        this.openVipConfig = openVipConfig;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.openVipConfig) {
            // openVipConfig uses tag 4, not 1. Tags need not be consecutive, but readFrom must
            // read the same tag, or the config comes back absent.
            _os.write(this.openVipConfig, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.openVipConfig = (OpenVipConfig) _is.read(cache_openVipConfig, 4, false);
    }
}
