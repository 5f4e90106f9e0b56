package com.tencent.videolite.android.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.clean.impl.CleanResultImpl;
import com.tencent.videolite.android.clean.item.RubbishGroupModel;
import com.tencent.videolite.android.clean.contract.CleanRegistry;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import pelmelix.fg.module.cleanV2.RubbishEntity;
import pelmelix.fg.module.cleanV2.e;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DeepCleanTest {

    @Test
    public void aScanIsCachedAndCleaningItMarksTheResultCleaned() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        ThreadManager2.getInstance().setDelegate(new DefaultThreadExecutor());
        CleanManager.init(RuntimeEnvironment.getApplication());
        CleanService service = CleanRegistry.getService();
        final CleanResult[] scanned = new CleanResult[1];
        final long[] cleaned = {-1};

        service.scan(0, new CleanService.ScanListener() {
            @Override
            public void onScanCanceled() {
            }

            @Override
            public void onScanProgress(long suggestSize, long totalSize) {
            }

            @Override
            public void onScanFinished(CleanResult result) {
                scanned[0] = result;
            }

            @Override
            public void onScanError() {
            }
        });
        assertNotNull(scanned[0]);
        assertSame(scanned[0], service.getResult(0));

        service.clean(scanned[0], new CleanService.CleanListener() {
            @Override
            public void onCleanCanceled() {
            }

            @Override
            public void onCleanError(int errorCode, String errorMsg) {
            }

            @Override
            public void onCleanFinished(CleanResult result, long cleanedSize) {
                cleaned[0] = cleanedSize;
            }
        });
        assertEquals(0, cleaned[0]);
        assertEquals(2, scanned[0].getState());
    }

    @Test
    public void groupsKeepTheirOrderDropEmptyOnesAndJoinAppsByName() {
        e entity = new e();
        entity.b().add(new RubbishEntity(1, 10, true, null, null, "a.apk"));
        entity.c().put("/x", new RubbishEntity(2, 5, true, "Maps", "com.maps", null));
        entity.c().put("/y", new RubbishEntity(2, 7, false, "Maps", "com.maps", null));
        entity.a().put("/tmp", new RubbishEntity(0, 3, true, null, null, "tmp"));

        List<RubbishGroupModel> groups = CleanResultImpl.buildGroups(entity);

        assertEquals(3, groups.size());
        assertEquals("系统垃圾", groups.get(0).getName());
        assertEquals("APK", groups.get(1).getName());
        assertEquals("Maps", groups.get(2).getName());
        assertEquals(2, groups.get(2).getChildCount());
        assertEquals(0, CleanResultImpl.buildGroups(null).size());
    }
}
