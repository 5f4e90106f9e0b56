/*
 * Empty UploadListener whose four callbacks do nothing, so a subclass can override only the events
 * it needs.
 */
package com.tencent.submarine.log;

import com.tencent.tddiag.protocol.UploadListener;

class AbsUploadListener implements UploadListener {

    public AbsUploadListener() {
    }

    @Override
    public void onFailure(int i) {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }
}
