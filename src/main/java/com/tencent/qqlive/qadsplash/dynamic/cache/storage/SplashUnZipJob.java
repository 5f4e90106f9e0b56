/*
 * Turns a downloaded splash zip into serialized model bytes for the store job. It reads the
 * template and data-bind JSON entries, builds a model with the element id and the info's ad type,
 * and replaces the shared result with the serialized bytes. savePath stays as given.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.dynamic.cache.VIGXTemplateModel;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;
import com.tencent.qqlive.qadutils.job.JobListener;

class SplashUnZipJob extends Job<TemplateJobData> {
    private static final String TAG = "UnzipFileJob";

    public SplashUnZipJob(TemplateJobData data, JobListener<Job<TemplateJobData>> listener) {
        super(TAG, data, listener);
    }

    @Override
    public void onRun(JobController controller) {
        String contentStr = CacheFileUtil.getContentFromZipBytes(getData().result, StorageZipFileName.TEMPLATE_JSON_NAME);
        String dataBindContentStr = CacheFileUtil.getContentFromZipBytes(getData().result, StorageZipFileName.DATA_BIND_JSON_NAME);
        // Both entries must be present and non-empty; for example, a zip with template.json but no
        // databind.json fails here with the bundle-size error.
        if (contentStr == null || contentStr.length() <= 0 || dataBindContentStr == null || dataBindContentStr.length() <= 0) {
            JobError error = new JobError(IElementStorage.StorageError.BUNDLE_SIZE_ERROR);
            notifyJobFail(controller, error);
            return;
        }

        VIGXTemplateModel model = new VIGXTemplateModel(getData().element.id,  contentStr, dataBindContentStr, getData().info.adType);
        // Serialization is checked separately, so a null or empty byte array gives the serialize
        // error instead of the bundle-size error.
        byte[] result = CacheFileUtil.convertObj2Bytes(model);
        if (result != null && result.length > 0) {
            // The zip bytes are replaced here, so the store job writes the model and not the
            // archive.
            getData().result = result;
            notifyJobSuccess(controller);
        } else {
            JobError error = new JobError(IElementStorage.StorageError.SERIALIZE_ERROR);
            notifyJobFail(controller, error);
        }
    }
}
