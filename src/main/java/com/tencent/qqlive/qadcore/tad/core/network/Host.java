package com.tencent.qqlive.qadcore.tad.core.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Where one API call goes: the URL and the query parameters a server proxy adds to it.
 */
public class Host {
    public String url;
    public final Map<String, String> params = new HashMap<>();

    public Host(String url) {
        this.url = url;
    }
}
