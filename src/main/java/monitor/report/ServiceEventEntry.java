/*
 * Plain holder of one service event: name and status, with its other parts kept as JSON objects.
 */
package monitor.report;

import org.json.JSONObject;

/**
 * 服务事件的数据实体类，用于SDKMonitor。
 */
public class ServiceEventEntry {
    public String serviceName;
    public int status;
    public JSONObject duration;
    public JSONObject category;
    public JSONObject metric;
    public JSONObject extraLog;
    public JSONObject filter;
}
