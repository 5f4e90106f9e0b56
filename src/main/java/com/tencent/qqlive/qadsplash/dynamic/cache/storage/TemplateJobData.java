/*
 * Mutable state carried along a job chain; each job reads result and savePath and may replace them
 * for the next.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;

class TemplateJobData {
    public byte[] result;
    public String savePath;
    public AdTemplateElement element;
    public AdTemplateUpdateInfo info;
}
