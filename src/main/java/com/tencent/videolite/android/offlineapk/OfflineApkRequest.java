/*
 * Loads the list as a local request: it registers an ApkTaskListener with the APK manager and,
 * each time onRecords delivers records, wraps every one in an OfflineApkModel. It passes the list
 * to the callback with -1 as the second argument. A null callback returns before anything is
 * registered.
 */
package com.tencent.videolite.android.offlineapk;

import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskListener;
import com.tencent.videolite.android.datamodel.model.LocalRequest;

import java.util.ArrayList;
import java.util.List;

public class OfflineApkRequest implements LocalRequest {
    @Override
    public void sendRequest(LocalRequestCallback callback) {
        if (callback == null) {
            return;
        }

        ApkMgrRegistry.getApkMgrApi().addTaskListener(new ApkTaskListener() {
            @Override
            public void onRecords(List<ApkRecord> result) {
                List models = new ArrayList<>();
                for (ApkRecord s : result) {
                    models.add(new OfflineApkModel(s));
                }
                callback.onSuccess(models, -1);
            }
        });
    }
}
