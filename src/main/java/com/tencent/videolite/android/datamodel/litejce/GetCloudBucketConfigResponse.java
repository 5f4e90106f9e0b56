/*
 * Holds a reply with an error code and message, a version string, a map of string keys to integers
 * and a map of string keys to strings, and converts it to and from the JCE binary format. writeTo
 * emits the fields under tags 0 to 4, and readFrom reads the same tags back in the same order, so
 * a field's tag must match in both methods.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetCloudBucketConfigResponse extends JceStruct {

    /**
     * Static prototypes shared by every instance. Each holds one dummy entry so the reader has
     * sample key and value types when it decodes tags 3 and 4.
     */
    static Map<String, Integer> cache_configSetting;
    static Map<String, String> cache_configData;

    public int errCode = 0;
    public String errMsg = "";
    public String version = "";
    public Map<String, Integer> configSetting = null;
    public Map<String, String> configData = null;

    static {
        cache_configSetting = new HashMap<>();
        Integer val0 = 0;
        cache_configSetting.put("", val0);
        cache_configData = new HashMap<>();
        cache_configData.put("", "");
    }

    public GetCloudBucketConfigResponse() {
    }

    public GetCloudBucketConfigResponse(
            int errCode,
            String errMsg,
            String version,
            Map<String, Integer> configSetting,
            Map<String, String> configData) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.version = version;
        this.configSetting = configSetting;
        this.configData = configData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        // A null string or map is skipped, so its tag is missing from the output.
        if (null != errMsg) {
            _os.write(errMsg, 1);
        }
        if (null != version) {
            _os.write(version, 2);
        }
        if (null != configSetting) {
            _os.write(configSetting, 3);
        }

        if (null != configData) {
            _os.write(configData, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);

        this.errMsg = _is.readString(1, false);

        this.version = _is.readString(2, false);

        this.configSetting = (Map<String, Integer>) _is.read(cache_configSetting, 3, false);

        this.configData = (Map<String, String>) _is.read(cache_configData, 4, false);
    }

}
