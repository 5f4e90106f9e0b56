package com.tencent.submarine.basic.route;

/**
 * A route url and its path, the key the app's route table is looked up by.
 */
public class RouteInfo {
    public final String url;
    public final String path;

    public RouteInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
