/*
 * Callback for broadcast events: an int code plus variable arguments.
 */
package com.tencent.qadsdk;

public interface IQADBroadcastListener {
    void onEvent(int event, Object... params);
}
