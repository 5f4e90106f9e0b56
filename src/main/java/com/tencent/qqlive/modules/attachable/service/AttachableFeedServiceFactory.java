/*
 * Builds a new feed service on each call, each owning its own AttachPlayManager made from the
 * given builder.
 */
package com.tencent.qqlive.modules.attachable.service;

import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;

public class AttachableFeedServiceFactory {

    public static IAttachableFeedService create(AttachableBuilder builder) {
        return new AttachableFeedServiceImpl(builder);
    }
}
