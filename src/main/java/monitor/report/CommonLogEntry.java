/*
 * Holds one log event's name, JSON parameters and timestamp so MonitorEventCache can queue it and
 * later pass it to SDKMonitor.
 */
package monitor.report;

import org.json.JSONObject;

/**
 * 日志事件的数据实体类，用于SDKMonitor。
 */
public class CommonLogEntry {
    public String name;
    public JSONObject params;
    public long timestamp;

    public CommonLogEntry(String name, JSONObject params, long timestamp) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }
}
