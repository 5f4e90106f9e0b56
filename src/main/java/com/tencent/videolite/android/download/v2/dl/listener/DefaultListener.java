/*
 * Global-only listener: because matchAll is false and the tag is empty, ListenerDispatcher reaches
 * it only on forced dispatches and batch actions.
 */
package com.tencent.videolite.android.download.v2.dl.listener;

public class DefaultListener extends DownloadListener2 {

    public DefaultListener() {
        super(false);
        global = true;
    }
}
