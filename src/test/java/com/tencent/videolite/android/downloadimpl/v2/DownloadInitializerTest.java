package com.tencent.videolite.android.downloadimpl.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.download.v2.DownloadRegistry;
import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.storage.StorageRegistry;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadInitializerTest {

    /** Test transport: serves the request url (a local file:// url) into the save path. */
    public static class FileUrlTask extends BaseTask {
        public FileUrlTask(Request request) {
            super(request);
        }

        /**
         * Runs the task's own run() on a new thread, so the copy happens off the test and main
         * threads.
         */
        @Override public void execute() { new Thread(this).start(); }
        /**
         * The url is read directly in executeRequest, so no packaging, preparing or parsing is
         * done, and HTTP errors are ignored.
         */
        @Override protected void packageRequest(Request request) { }
        @Override protected void prepareRequest(Request request) { }
        @Override protected void parseResponse(Request request, Response response) { }
        @Override protected void onHttpError(BadHttpException e, Request request, Response response) { }

        @Override
        protected void executeRequest(Request request, Response response) {
            // The request's trace id is opened as the destination file, and its timeout value is
            // used as the seek offset for the write; both are read this way only by this task.
            try (InputStream in = new URL(request.getCurrentUrl()).openStream();
                 RandomAccessFile out = new RandomAccessFile(request.getTraceId(), "rw")) {
                // For the 3000-byte source the buffer is 3000 bytes and n is 3000, so progress is
                // reported as 3000 of 3000.
                byte[] body = new byte[in.available()];
                int n = in.read(body);
                out.seek(request.getTimeout());
                out.write(body, 0, n);
                request.getProgressListener().onProgress(n, n);
            } catch (Exception e) {
                // Rethrown unchecked, because executeRequest declares no checked exceptions;
                // onSuccess below is reached only after the copy completed.
                throw new RuntimeException(e);
            }
            request.getCallback().onSuccess(request.getRequestId(), request, response);
        }

        @Override
        protected void onException(Exception e, Request request, Response response) {
            // Passes failures to the request's callback with the request id, as onSuccess does.
            request.getCallback().onFailure(request.getRequestId(), request, response, e);
        }
    }

    @Test
    public void addedTaskDownloadsFileAndFinishesRecord() throws Exception {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        ThreadManager2.getInstance().setDelegate(new DefaultThreadExecutor());
        StorageRegistry.install(() -> 0L, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the external storage directory 100000 total, free and available blocks, so any
        // StatFs check made on that path sees space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // The factory is registered first, so HttpEngine can build FileUrlTask once the
        // initializer below names that class.
        HttpEngine.register(FileUrlTask.class, FileUrlTask::new);
        DownloadInitializer.initialize(FileUrlTask.class, null);

        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        File src = File.createTempFile("dl-src", ".apk");
        Files.write(src.toPath(), content);
        ApkDownloadParams params = ApkDownloadParams.newBuilder(src.toURI().toString())
                .setFileName("dl-test.apk").setNeedIgnoreNetState(true).build();

        CountDownLatch finished = new CountDownLatch(1);
        DownloadRecord[] result = new DownloadRecord[1];
        // Added before addTask so the FINISH state cannot be missed.
        DownloadRegistry.getHandler(DownloadParams.class).addObserver(new DownloadListener2<DownloadRecord>(true) {
            @Override
            public void onStateChanged(DownloadStateV2 state, DownloadErrorCode code, DownloadRecord record) {
                if (state == DownloadStateV2.FINISH) {
                    result[0] = record;
                    finished.countDown();
                }
            }
        });
        DownloadRegistry.getHandler(DownloadParams.class).addTask(params);

        // Up to 200 waits of 50 ms, with the main looper idled between them, so that state changes
        // posted to it are delivered.
        for (int i = 0; i < 200 && !finished.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("download did not finish", finished.getCount() == 0);
        assertEquals(src.toURI().toString(), result[0].key);
        assertEquals(3000L, result[0].downloadedFileSize);
        // params.filePath() gives where the task wrote, and the bytes there must equal the source.
        assertArrayEquals(content, Files.readAllBytes(new File(params.filePath()).toPath()));
    }
}
