/*
 * Trace record for JceRequestHandler tasks; it adds nothing to RequestTrace beyond its
 * package-local constructor.
 */
package com.tencent.videolite.android.business.protocol.jce2;

import com.tencent.videolite.android.component.network.trace.RequestTrace;

class JceRequestInfo extends RequestTrace {

    JceRequestInfo(String taskName, String url) {
        super(taskName, url);
    }
}
