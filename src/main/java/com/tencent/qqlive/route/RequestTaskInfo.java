package com.tencent.qqlive.route;

/**
 * What the failure handler learns about a finished route request.
 */
public class RequestTaskInfo {
    public int requestId;
    public int cmdId;
    public TaskAddress address;
    public int retryTimes;
    public long routeStartTime;
    public long routeEndTime;
    public long connStartTime;
}
