/*
 * Installs a downloaded native library through the dynamic-so service and checks when it counts as
 * installed. Setup starts the framework and the resource hub, then writes resource configs
 * straight into the hub's preference file: one library file and one empty folder. The test loads
 * once with the JVM's class loader and the library stays uninstalled. It then swaps the manager's
 * context by reflection for one whose class loader has the fields and method the native path
 * install reaches for. After that the load succeeds, and the asserts cover an empty folder and a
 * resource that is not on the device.
 */
package com.tencent.dynamicso.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.dynamicso.export.LoadSoCallBack;
import com.tencent.dynamicso.export.LoadSoResult;
import com.tencent.dynamicso.impl.output.DynamicSoManager;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.rdelivery.reshub.ResConfig;
import com.tencent.reshubservice.ResHubAppInfo;
import com.tencent.reshubservice.ResHubConfig;
import com.tencent.reshubservice.ResHubInitialize;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DynamicSoServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IDynamicSoService service;

    private void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) {
            // Runnable::run makes the executor run each task on the calling thread.
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        ResHubConfig config = new ResHubConfig();
        ResHubAppInfo appInfo = new ResHubAppInfo();
        appInfo.setAppId("app");
        config.appInfo = appInfo;
        // The app id is set on the config before init, because init receives the config object.
        ResHubInitialize.INSTANCE.init(app, config);
        // resources already on the device: one so file, one folder without any so file
        storeLocal(app, "player", tmp.newFile("libplayer.so"));
        storeLocal(app, "empty", tmp.newFolder("empty"));
        service = RAFT.get(IDynamicSoService.class);
    }

    /**
     * Saves one ResConfig as JSON under its resource id, with version 1 and a local path, in the
     * preference file the hub reads. commit() writes synchronously, so the entry exists before the
     * service is asked.
     */
    private static void storeLocal(Context context, String resId, File file) {
        ResConfig config = new ResConfig();
        config.id = resId;
        config.version = 1;
        config.local = file.getPath();
        context.getSharedPreferences("reshub_app_online", Context.MODE_PRIVATE)
                .edit().putString(resId, config.toJson()).commit();
    }

    /**
     * Returns whatever the callback passed to onSoLoaded before loadSoDynamic returned. If the
     * callback runs later, this returns null.
     */
    private LoadSoResult load(String resId) {
        LoadSoResult[] result = new LoadSoResult[1];
        service.loadSoDynamic(resId, new LoadSoCallBack() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onSoLoaded(LoadSoResult r) {
                result[0] = r;
            }
        });
        return result[0];
    }

    @Test
    public void onlyALoadedSoCountsAsInstalled() throws Exception {
        setUp();
        assertTrue(service.hasSoDownloaded("player"));
        assertFalse(service.hasSoInstalled("player"));

        // the JVM's class loader has no native library path, so the install fails there
        assertEquals(0, load("player").getResultCode());
        assertFalse(service.hasSoInstalled("player"));
        // a loader with the platform's path list takes it
        Field context = DynamicSoManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(DynamicSoManager.Companion.getInstance(), new ContextWrapper(RuntimeEnvironment.getApplication()) {
            // Created once per wrapper, so every getClassLoader() call returns the same pathList.
            private final ClassLoader loader = new PathLoader();

            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        });

        LoadSoResult result = load("player");

        assertEquals(0, result.getResultCode());
        // The simple name drops the lib prefix and .so suffix of libplayer.so.
        assertEquals("player", result.getSoSimpleNameList().get(0));
        assertTrue(service.hasSoInstalled("player"));
        // a folder without any so file, and a resource that is not on the device
        assertEquals(10, load("empty").getResultCode());
        assertFalse(service.hasSoInstalled("empty"));
        // A resource that is not stored gives an empty path, not null.
        assertEquals("", service.getSoLibPath("missing"));
        assertTrue(load("missing").getResultCode() != 0);
        assertFalse(service.hasSoInstalled("missing"));
    }

    /** The fields and method of the platform's class loader that the native path install uses. */
    private static class PathLoader extends ClassLoader {
        final PathList pathList = new PathList();
    }

    private static class PathList {
        List<File> nativeLibraryDirectories = new ArrayList<>();
        List<File> systemNativeLibraryDirectories = new ArrayList<>();
        Object[] nativeLibraryPathElements;

        /**
         * Returns the directories themselves as the element array, one element per File.
         */
        Object[] makePathElements(List<File> files) {
            return files.toArray();
        }
    }
}
