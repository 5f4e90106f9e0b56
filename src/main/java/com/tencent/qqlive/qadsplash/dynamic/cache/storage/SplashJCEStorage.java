/*
 * Writes a splash template element whose template and data-bind content arrive inline, with no
 * download or unzip step. It builds a model from the element and the info's ad type and serializes
 * it straight to path, then reports the outcome through JCEElementListener.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateFileLock;
import com.tencent.qqlive.qadsplash.dynamic.cache.VIGXTemplateModel;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashJCEStorage {
    private static final String TAG = "JceElementStorage";

    public void storeElementSync(@NonNull String path, @NonNull AdTemplateUpdateInfo info,
                                 @NonNull AdTemplateElement element, @NonNull JCEElementListener listener) {
        // The model is built outside the try, so an exception here is not caught below.
        VIGXTemplateModel model = new VIGXTemplateModel(element.id, element.templateContent, element.dataBindContent, info.adType);
        try {
            // Takes the lock QAdTemplateFileLock gives for this path, as CDNStoreToFileJob does
            // before writing.
            synchronized (QAdTemplateFileLock.getLock(path)) {
                boolean isSuccess = CacheFileUtil.writeObj2File(model, path);
                if (listener != null) {
                    listener.onStoreEnd(isSuccess);
                }
                QAdLog.d(TAG, "updateDiskCache : adType" + info.adType + "; id: " + model.id + "; savePath: " + path);
            }
        } catch (Exception e) {
            // An exception thrown inside the locked block is logged and reported to the listener
            // as a failed store.
            QAdLog.e(TAG, e);
            if (listener != null) {
                listener.onStoreEnd(false);
            }
        }
    }

    public interface JCEElementListener {
        void onStoreEnd(boolean isSuccess);
    }
}
