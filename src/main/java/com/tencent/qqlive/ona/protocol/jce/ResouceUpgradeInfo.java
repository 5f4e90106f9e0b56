/*
 * Describes an upgrade for one named resource, encoded as JCE tags 0 to 6. The first three tags
 * hold a return code, a pid and the name; they are required on read and always written. The four
 * trailing strings hold an optional target version, download URL, md5 string and JSON config, and
 * each is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResouceUpgradeInfo extends JceStruct {
    public String configJson = "";
    public String destVersion = "";
    public String downloadUrl = "";
    /**
     * Holds whatever digest string arrives at tag 5; this class neither computes nor checks it.
     */
    public String md5 = "";
    public int pid = 0;
    public String resName = "";
    public int retCode = 0;

    public ResouceUpgradeInfo() {
    }

    public void readFrom(JceInputStream _is) {
        this.retCode = _is.read(this.retCode, 0, true);
        this.pid = _is.read(this.pid, 1, true);
        this.resName = _is.readString(2, true);
        this.destVersion = _is.readString(3, false);
        this.downloadUrl = _is.readString(4, false);
        this.md5 = _is.readString(5, false);
        this.configJson = _is.readString(6, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.retCode, 0);
        _os.write(this.pid, 1);
        // resName goes out without a null check, unlike the optional strings at tags 3 to 6.
        _os.write(this.resName, 2);
        if (this.destVersion != null) {
            _os.write(this.destVersion, 3);
        }
        if (this.downloadUrl != null) {
            _os.write(this.downloadUrl, 4);
        }
        if (this.md5 != null) {
            _os.write(this.md5, 5);
        }
        if (this.configJson != null) {
            _os.write(this.configJson, 6);
        }
    }

    public ResouceUpgradeInfo(int retCode, int pid, String resName, String destVersion, String downloadUrl, String md5, String configJson) {
        this.retCode = retCode;
        this.pid = pid;
        this.resName = resName;
        this.destVersion = destVersion;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.configJson = configJson;
    }
}
