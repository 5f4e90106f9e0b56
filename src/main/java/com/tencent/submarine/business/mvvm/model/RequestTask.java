package com.tencent.submarine.business.mvvm.model;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;

/**
 * A request that was sent: the id the PB service returned for it (-1 when none is tracked) and
 * the callback it answers.
 */
public class RequestTask {
    public final int requestId;
    public final IVBPBListener<?, ?> callback;

    /**
     * A task that stands for no tracked request.
     */
    public RequestTask() {
        this(-1, null);
    }

    public RequestTask(int requestId, IVBPBListener<?, ?> callback) {
        this.requestId = requestId;
        this.callback = callback;
    }
}
