/*
 * Carries a video configuration reply as a JCE struct with an error code, a version string, a JSON
 * config string and a string map of further settings at tags 0 to 3. Only errCode is required on
 * read. writeTo omits any null reference field, and readFrom reads the optional tags without
 * failing when they are missing.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoConfigResponse extends JceStruct {
    static Map<String, String> cache_extralConfigs = new HashMap();

    static {
        // The sample entry marks the tag 3 map as String to String for the reader.
        cache_extralConfigs.put("", "");
    }

    public int errCode = 0;
    public String version = "";
    public String jsonConfig = "";
    public Map<String, String> extralConfigs = null;

    public VideoConfigResponse() {
    }

    public VideoConfigResponse(int errCode, String version, String jsonConfig, Map<String, String> extralConfigs) {
        this.errCode = errCode;
        this.version = version;
        this.jsonConfig = jsonConfig;
        this.extralConfigs = extralConfigs;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String version = this.version;
        if (version != null) {
            jceOutputStream.write(version, 1);
        }
        String jsonConfig = this.jsonConfig;
        if (jsonConfig != null) {
            jceOutputStream.write(jsonConfig, 2);
        }
        Map<String, String> extralConfigs = this.extralConfigs;
        if (extralConfigs != null) {
            jceOutputStream.write(extralConfigs, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a reply without an error code fails to decode.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.version = jceInputStream.readString(1, false);
        this.jsonConfig = jceInputStream.readString(2, false);
        this.extralConfigs = (Map) jceInputStream.read(cache_extralConfigs, 3, false);
    }
}
