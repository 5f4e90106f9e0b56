package com.tencent.videolite.android.component.literoute;

import android.net.Uri;

/**
 * A parsed route url: the Uri itself, its scheme and host, and the path cut from the raw url.
 */
public class RouteTarget {
    public final Uri uri;
    public final String scheme;
    public final String host;
    public final String path;

    public RouteTarget(Uri uri, String scheme, String host, String path) {
        this.uri = uri;
        this.scheme = scheme;
        this.host = host;
        this.path = path;
    }
}
