/*
 * Checks the two ways a downloaded package reaches the install screen. In the first test a
 * download-complete broadcast carrying a known download id reaches the receiver the downloader
 * registers, which removes the matching task from the downloader's URL-keyed task map and starts
 * an APK view intent. In the second test download is given a URL whose file already sits where the
 * download manager saves it, and the install starts from that file. That install starts on a pool
 * thread, so the test polls for it.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DownloadCompleteReceiverTest {

    @Test
    public void downloadCompleteBroadcastStartsTheInstallOfThatTask() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        WebDownloader downloader = new WebDownloader();
        DownloadTask task = DownloadTask.create("https://dl.test/app.apk");
        task.localPath = app.getCacheDir() + "/app.apk";
        // The receiver matches the broadcast's download-id extra against this value; the broadcast
        // below carries the same 42.
        task.downloadId = 42L;
        downloader.tasks.put(task.url, task);
        // The steps WebDownloader's loader task runs: make the receiver, register it on the main thread.
        downloader.receiver = new DownloadCompleteReceiver(downloader);
        // The task is run directly on the test thread, which Robolectric treats as the main
        // thread.
        new RegisterDownloadReceiverTask(downloader).run();

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
        // The broadcast is queued on the main looper; without idling it, the receiver would not
        // have run when the assertions check.
        shadowOf(Looper.getMainLooper()).idle();

        // The handled task is removed from the map, so a repeated broadcast would find nothing to
        // install.
        assertTrue(downloader.tasks.isEmpty());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anAlreadyDownloadedPackageIsInstalledFromWhereTheDownloadPutIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        // download hands its work to the dispatcher found in ServiceLocator, here a real thread
        // pool, so the install comes from another thread.
        ServiceLocator.register(TaskDispatcher.class, new LazyValue<TaskDispatcher>() {
            @Override
            public TaskDispatcher create() {
                return ThreadPoolManager.getInstance();
            }
        });
        // The file sits in shared external storage, so the storage permission is granted before
        // the download looks for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Where the download manager saves a file the server names "app.apk".
        File saved = new File(Environment.getExternalStoragePublicDirectory("kcwebdown"), "app.apk");
        saved.getParentFile().mkdirs();
        saved.createNewFile();

        // The second argument is a Content-Disposition value whose file name matches the file
        // created above.
        new WebDownloader().download("https://dl.test/app.apk", "attachment; filename=\"app.apk\"");

        Intent install = null;
        // Polls up to 100 times at 100 ms, giving the pool thread up to 10 seconds to start the
        // install.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install points at the saved file itself, so no new download took place.
        assertEquals(saved.getPath(), install.getData().getPath());
    }
}
