/*
 * Checks that QADInstalledApkManager keeps its installed-package list in whatever
 * SharedPreferences the registered QADStorageServiceBase hands out. The test registers
 * HostStorageService with the shared QADServiceManager and drives the manager with download state
 * changes. It then compares getInstalledApkList() with the raw string set read back from the
 * host-prefixed preference file. tearDown removes the service again, so the shared manager keeps
 * no registration from this test for later ones.
 */
package com.tencent.qqlive.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.tencent.qqlive.bridge.common.download.QADInstalledApkManager;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.service.QADStorageServiceBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QADInstalledApkManagerTest {

    /** The host's storage service, handing out its own preference file. */
    private static class HostStorageService extends QADStorageServiceBase {
        /**
         * Every name the manager asks for gets a "host_" prefix. A request for "qad_installed_apk"
         * therefore lands in "host_qad_installed_apk", the file the test reads back, which shows
         * the data went through this service.
         */
        @Override
        public SharedPreferences getSharedPreferences(String name) {
            return RuntimeEnvironment.getApplication()
                    .getSharedPreferences("host_" + name, Context.MODE_PRIVATE);
        }
    }

    private final HostStorageService mStorage = new HostStorageService();

    @After
    public void tearDown() {
        QADServiceManager.shareInstance().unregisterService(mStorage);
    }

    @Test
    public void installedAndDeletedStatesKeepTheListInTheHostStorage() {
        QADServiceManager.shareInstance().registerService(mStorage);
        // Confirms that a lookup by the base class returns this instance before the manager is
        // built, so the manager created next finds the host service.
        assertSame(mStorage, QADServiceManager.shareInstance().getService(QADStorageServiceBase.class));

        Context context = RuntimeEnvironment.getApplication();
        QADInstalledApkManager manager = new QADInstalledApkManager(context);
        manager.onDownloadTaskStateChanged(new QADStateInfo("http://apk/a.apk", "com.example.a",
                QADApkDownloadTaskState.TASK_APK_INSTALLED));
        // A package that is still downloading must not enter the list, which is why only
        // "com.example.a" is expected below.
        manager.onDownloadTaskStateChanged(new QADStateInfo("http://apk/b.apk", "com.example.b",
                QADApkDownloadTaskState.TASK_DOWNLOADING));

        assertEquals(Collections.singletonList("com.example.a"), manager.getInstalledApkList());
        // Reads the set straight from the host-prefixed file. A null here means nothing was
        // written to that file, and the contains call then fails the test with an exception.
        Set<String> stored = context.getSharedPreferences("host_qad_installed_apk", Context.MODE_PRIVATE)
                .getStringSet("installed_apk_package", null);
        assertTrue(stored.contains("com.example.a"));

        // TASK_DELETE for the same URL and package removes the entry from both the in-memory list
        // and the stored set.
        manager.onDownloadTaskStateChanged(new QADStateInfo("http://apk/a.apk", "com.example.a",
                QADApkDownloadTaskState.TASK_DELETE));
        assertTrue(manager.getInstalledApkList().isEmpty());
        assertFalse(context.getSharedPreferences("host_qad_installed_apk", Context.MODE_PRIVATE)
                .getStringSet("installed_apk_package", null).contains("com.example.a"));
    }
}
