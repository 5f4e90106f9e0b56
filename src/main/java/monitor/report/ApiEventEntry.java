/*
 * Plain holder of one API event's fields for the monitor; nothing here checks values or sets
 * defaults.
 */
package monitor.report;

import org.json.JSONObject;

/**
 * 接口事件的数据实体类，用于SDKMonitor；eventType is "api_error" or "api_all".
 */
public class ApiEventEntry {
    public String eventType;
    public long duration;
    public long sendTime;
    public String url;
    public String ip;
    public String traceCode;
    public int status;
    public JSONObject extra;
}
