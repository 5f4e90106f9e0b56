/*
 * Holds a two-level map of strings and moves it to and from JCE's tagged binary form under tag 0.
 * readFrom requires that tag and uses the static sample map as a type template. writeTo emits
 * configMap under the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SimpleCommonConfig extends JceStruct {
    public static Map<String, java.util.Map<String, String>> cache_configMap = new HashMap();
    public Map<String, java.util.Map<String, String>> configMap = null;

    public SimpleCommonConfig(Map<String, java.util.Map<String, String>> _configMap) {
        this.configMap = _configMap;
    }

    public SimpleCommonConfig() {
    }

    public void readFrom(JceInputStream _is) {
        this.configMap = (Map) _is.read(cache_configMap, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write((Map) this.configMap, 0);
    }

    static {
        // Gives the shared template one inner string-to-string entry, so the reader knows the key
        // and value types at both levels.
        HashMap<String, String> innerMap = new HashMap();
        innerMap.put("", "");
        cache_configMap.put("", innerMap);
    }
}
