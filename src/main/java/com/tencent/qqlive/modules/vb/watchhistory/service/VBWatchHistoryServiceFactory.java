/*
 * Each create call returns a new forwarding service over the shared watch-history manager.
 */
package com.tencent.qqlive.modules.vb.watchhistory.service;

public class VBWatchHistoryServiceFactory {
    public static IVBWatchHistoryService create() {
        return new VBWatchHistoryService();
    }
}
