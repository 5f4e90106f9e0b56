/*
 * Carries a required integer taskType at tag 0, an optional string-to-string map at tag 1, two
 * optional ints at tags 2 and 3, and an optional string at tag 4. The map is decoded against a
 * shared template map. writeTo leaves out the map and the string when they are null but always
 * writes the ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GrowthSystemTaskRequest extends JceStruct {
    /**
     * Shared template map whose single empty-string entry only tells the reader that keys and
     * values are strings. It is never the value of extraData.
     */
    public static Map<String, String> cache_extraData = new HashMap();
    public int taskType;
    public Map<String, String> extraData;
    public int systemType;
    public int degreeLevel;
    public String exHttpData;

    static {
        cache_extraData.put("", "");
    }

    public GrowthSystemTaskRequest() {
        this.taskType = 0;
        this.extraData = null;
        this.systemType = 0;
        this.degreeLevel = 0;
        this.exHttpData = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.taskType = jceInputStream.read(this.taskType, 0, true);
        // The read result is assigned directly to extraData, so any map set before readFrom is
        // replaced rather than merged.
        this.extraData = (Map) jceInputStream.read(cache_extraData, 1, false);
        this.systemType = jceInputStream.read(this.systemType, 2, false);
        this.degreeLevel = jceInputStream.read(this.degreeLevel, 3, false);
        this.exHttpData = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.taskType, 0);
        if (this.extraData != null) {
            jceOutputStream.write(this.extraData, 1);
        }
        jceOutputStream.write(this.systemType, 2);
        jceOutputStream.write(this.degreeLevel, 3);
        if (this.exHttpData != null) {
            jceOutputStream.write(this.exHttpData, 4);
        }
    }

    public GrowthSystemTaskRequest(int taskType, Map<String, String> extraData, int systemType, int degreeLevel, String exHttpData) {
        this.taskType = 0;
        this.extraData = null;
        this.systemType = 0;
        this.degreeLevel = 0;
        this.exHttpData = "";
        this.taskType = taskType;
        this.extraData = extraData;
        this.systemType = systemType;
        this.degreeLevel = degreeLevel;
        this.exHttpData = exHttpData;
    }
}
