package com.tencent.tkd.downloader.dns;

/**
 * Resolves the hosts that download requests go to. The downloader asks nothing of it yet: requests
 * resolve their host through the connection itself.
 */
public interface IDnsManager {
}
