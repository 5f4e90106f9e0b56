/*
 * Adds a per-task RequestTrace to BaseTask and supplies the prepare stage. That stage stops on
 * cancel, falls back to NetworkConfig's base URL when the current URL is null or empty, and
 * records the final URL as the trace description.
 */
package com.tencent.videolite.android.component.network.okhttp;

import android.text.TextUtils;

import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.exception.HttpCancelException;
import com.tencent.videolite.android.component.network.trace.RequestTrace;

public abstract class AbsTraceTask extends BaseTask {

    protected RequestTrace traceInfo;

    public AbsTraceTask(Request request) {
        super(request);
        // createTraceInfo runs inside this constructor, before a subclass's own fields are
        // initialized, so implementations must not rely on those fields.
        traceInfo = createTraceInfo(request);
        if (traceInfo == null) {
            throw new IllegalArgumentException("TraceInfo must not be null");
        }
    }

    protected abstract RequestTrace createTraceInfo(Request mRequest);

    @Override
    protected void prepareRequest(Request mRequest) throws HttpCancelException {
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }

        if (TextUtils.isEmpty(mRequest.getCurrentUrl())) {
            mRequest.setCurrentUrl(NetworkConfig.getBaseUrl());
        }

        traceInfo.setDescription(mRequest.getCurrentUrl());
    }

}
