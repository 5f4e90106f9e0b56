/*
 * Holds playback details of one video, such as URL, title, HLS and live flags and skip points,
 * plus a lazily created Properties bag of tags.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DlnaVideoInfo {
    public String id;
    public String title;
    public String videoPlayUrl;
    public boolean isHls;
    public boolean isLive;

    public int skipStart;
    public int skipEnd;

    public int duration;
    public String highBitrateId;

    public Properties properties;

    /**
     * Creates the bag on first use. Properties is a Hashtable, so a null key or value throws
     * NullPointerException.
     */
    public void setTag(String key, Object value) {
        if (properties == null) {
            properties = new Properties();
        }
        properties.put(key, value);
    }

    /**
     * Returns null both when no tag was ever set and when the key is absent.
     */
    public Object getTag(String key) {
        if (properties != null) {
            return properties.get(key);
        }
        return null;
    }

    @Override
    public String toString() {
        return "videoPlayUrl:" + videoPlayUrl
                + " isHls:" + isHls
                + " isLive:" + isLive
                + " title:" + title
                + " skipStart:" + skipStart
                + " duration:" + duration;
    }

    /**
     * Copies each entry through setTag, so a null value in actionTags throws; a null map is
     * ignored.
     */
    public void setTags(HashMap<String, Object> actionTags) {
        if (actionTags != null) {
            for (Map.Entry<String, Object> entry : actionTags.entrySet()) {
                setTag(entry.getKey(), entry.getValue());
            }
        }
    }
}
