package com.tencent.submarine.basic.route;

import android.app.Activity;

/**
 * Handles a route that opens no activity itself, with the route's url.
 */
public interface RouteHandler {
    void call(String url, Activity activity);
}
