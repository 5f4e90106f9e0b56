/*
 * Drives the offline video screens under Robolectric against a store seeded in setUp with two
 * records of group g1: v1, which the stubbed downloader reports at 100 percent, and v2 at 50
 * percent. setUp replaces the globals the screens read with proxies that answer zero, false or
 * null, registers a JCE task that fails every request, and installs the offline module with a
 * delegate that maps 100 percent to FINISH and any other percent to DOWNLOADING. Work the module
 * posts goes onto the main looper, so each screen test idles that looper after starting its
 * activity before it reads views, lists or the player. Lists are measured and laid out by hand so
 * their rows exist as child views.
 */
package com.tencent.videolite.android.offlinevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.log.UserSession;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkMgrApi;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshBuilder;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.DataCallback;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.ItemBindListener;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offline.OfflineDownloadManager;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloader;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.progress.DownloadProgress;
import com.tencent.videolite.android.offlinevideo.choose.ChooseOfflineVideoActivity;
import com.tencent.videolite.android.offlinevideo.manage.OfflineVideoMgrActivity;
import com.tencent.videolite.android.offlinevideo.personal.models.MyDownloadingFolderModel;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineAlbumModel;
import com.tencent.videolite.android.offlinevideo.manage.album.OfflineAlbumActivity;
import com.tencent.videolite.android.offlinevideo.manage.downloading.OfflineDownloadingActivity;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoActivity;
import com.tencent.videolite.android.task.ExecutorProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The offline video screens, as the routes open them, over the offline store the offline module
 * installs: what has been downloaded is listed and played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LongVideoPlayerTest.HostApplication.class)
public class OfflineScreensTest {

    @Before
    public void setUp() {
        LongVideoPlayerTest.setUpHost(RuntimeEnvironment.getApplication());
        // the lists take the refresh factory the presenter installs on first use, whatever an earlier test set
        RefreshBuilder.globalFactory = null;
        // the older start's globals these screens read (in no start of the program yet): log printer, list
        // hooks, pay sign-in (no one signed in), JCE transport
        LogUtil.init(stub(LogPrinter.class), "videolite", false);
        AdapterConfig.install(stub(DataCallback.class), stub(ItemBindListener.class));
        PayConfig.setLoginProxy(stub(UserSession.class));
        // no app downloads (the app download tab is not what these tests open)
        ApkMgrRegistry.setApkMgrApi(stub(ApkMgrApi.class));
        // no server: every JCE call fails at once
        HttpEngine.register(JceHttpPostTask.class, NoServerTask::new);
        // the p2p download engine (outside code) has v1 whole and v2 half; the host runs posted work later, as its worker thread does
        OfflineDownloader downloader = (OfflineDownloader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OfflineDownloader.class}, (p, m, args) -> m.getName().equals("getProgress") ? progress("v1".equals(args[0]) ? 100 : 50) : null);
        // The handler sits on the main looper, so runnables posted through the host run only when
        // a test idles that looper; the shadowOf(...).idle() calls in the tests are what let the
        // screens' loads complete.
        Handler worker = new Handler(Looper.getMainLooper());
        // Only calls named post are forwarded to the handler; every other ExecutorProvider method
        // does nothing and returns null.
        ExecutorProvider host = (ExecutorProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ExecutorProvider.class}, (p, m, args) -> m.getName().equals("post") && worker.post((Runnable) args[0]) ? null : null);
        // queryState is the rule the store applies to the downloader's percent: v1 at 100 becomes
        // FINISH and v2 at 50 becomes DOWNLOADING, which is what places v1 in the album and v2 in
        // the downloading folder in the tests below.
        OfflineModule.init(downloader, host, new OfflineModule.OfflineDelegate() {
            @Override
            public OfflineDownloadState queryState(int percent, OfflineRecord record) {
                return percent == 100 ? OfflineDownloadState.FINISH : OfflineDownloadState.DOWNLOADING;
            }

            @Override
            public Map<String, String> getHeaders(String url) {
                // No extra headers are added for any URL.
                return Collections.emptyMap();
            }
        });
        // v1 is the record the player, album and personal-page tests expect to find; its name
        // "Episode 1" is the title they read back.
        OfflineRecord record = new OfflineRecord("v1", "g1", 1);
        record.definition = "shd";
        record.videoName = "Episode 1";
        // insertRecord takes the album name and cover alongside the record; "Album" is the title
        // the manager list shows for this group.
        OfflineManagerHolder.getInstance().insertRecord(record, "Album", "cover://1");
        // v2 joins the same group g1 but stays DOWNLOADING at 50 percent, so it appears only on
        // the downloading page and in the downloading folder.
        OfflineRecord downloading = new OfflineRecord("v2", "g1", 2);
        downloading.definition = "shd";
        downloading.videoName = "Episode 2";
        OfflineManagerHolder.getInstance().insertRecord(downloading, "Album", "cover://1");
    }

    /** The JCE transport with no server behind it. */
    public static class NoServerTask extends BaseTask {
        public NoServerTask(Request request) {
            super(request);
        }

        @Override public void execute() { run(); }
        @Override protected void packageRequest(Request request) { }
        @Override protected void prepareRequest(Request request) { }
        @Override protected void parseResponse(Request request, Response response) { }
        @Override protected void onHttpError(BadHttpException e, Request request, Response response) { }
        /**
         * Hands every exception to the request's callback as a failure, with the request's id, so
         * the caller gets an answer instead of waiting for one.
         */
        @Override protected void onException(Exception e, Request request, Response response) {
            request.getCallback().onFailure(request.getRequestId(), request, response, e);
        }

        @Override
        protected void executeRequest(Request request, Response response) {
            // Throwing here instead of sending means no network is touched; this exception is the
            // failure the screens receive.
            throw new IllegalStateException("no server");
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type) {
        // Answers 0 for methods returning int, false for boolean and null for everything else,
        // void included, so a stubbed interface has no effect beyond those defaults.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{type}, (p, m, args) ->
                m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null);
    }

    /**
     * Total size is fixed at 200 and downloaded size is twice the percent, so 50 gives 100 of 200
     * and 100 gives 200 of 200; speed is always 0.
     */
    private static DownloadProgress progress(int percent) {
        return new DownloadProgress() {
            public long getTotalSize() { return 200; }
            public long getDownloadedSize() { return 2 * percent; }
            public long getSpeed() { return 0; }
            public int getPercent() { return percent; }
        };
    }

    /**
     * Extras come as alternating key and value strings, so callers pass an even count; ("vid",
     * "v1", "groupId", "g1") puts vid=v1 and groupId=g1 on the intent.
     */
    private static Intent open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Looks the field up only among those declared on the object's runtime class, not inherited
     * ones; a missing name or failed access becomes an AssertionError so the test fails at that
     * point.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forces a measure and layout at exactly 480 by 800 so the RecyclerView builds its row views;
     * getChildAt(i) then returns the i-th row on screen.
     */
    private static RecyclerView laidOutList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.u9);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void downloadedVideoOpensInTheOfflinePlayer() {
        // The extras name the downloaded record v1 in group g1; idling afterwards lets the posted
        // schedule work reach the player before the assertions.
        PlayOfflineVideoActivity activity = Robolectric.buildActivity(PlayOfflineVideoActivity.class,
                open(PlayOfflineVideoActivity.class, "vid", "v1", "groupId", "g1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // the offline controller layer is in the page, with its seek bar
        assertNotNull(activity.findViewById(R.id.m2));
        assertNotNull(activity.findViewById(R.id.e5));
        // the schedule handed the downloaded record to the player
        PlayerControl player = (PlayerControl) field(field(field(activity, "fragment"), "playerView"), "controller");
        VideoInfo playing = player.getVideoInfo().getCurrentVideo();
        assertEquals("v1", playing.getVid());
        assertEquals("Episode 1", playing.getTitle());
    }

    @Test
    public void playerBundleWithoutVideoClosesThePage() {
        // Empty vid and groupId match no stored record, and the page is already finishing once
        // setup returns, with no looper idle needed.
        Activity activity = Robolectric.buildActivity(PlayOfflineVideoActivity.class,
                open(PlayOfflineVideoActivity.class, "vid", "", "groupId", "")).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadManagerListsDownloadsAndTheCachedAlbum() {
        // switch_tab=video asks the manager to open on its videos tab.
        OfflineVideoMgrActivity activity = Robolectric.buildActivity(OfflineVideoMgrActivity.class,
                open(OfflineVideoMgrActivity.class, "switch_tab", "video")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = laidOutList(activity);
        // the folder of downloads in progress, then the downloaded video's album, titled by its name
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Album", ((TextView) list.getChildAt(1).findViewById(R.id.b4)).getText().toString());
    }

    @Test
    public void albumPageListsItsDownloadedVideos() {
        // groupId g1 and albumName "Album" are the values the seeded records were inserted with.
        Activity activity = Robolectric.buildActivity(OfflineAlbumActivity.class,
                open(OfflineAlbumActivity.class, "groupId", "g1", "albumName", "Album")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the row that offers more of the album's videos to download, then its downloaded video
        RecyclerView list = laidOutList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Episode 1", ((TextView) list.getChildAt(1).findViewById(R.id.x_)).getText().toString());
    }

    @Test
    public void downloadingPageListsTheUnfinishedVideo() {
        // Opened with no extras; of the two seeded records only v2 is unfinished, so one row is
        // expected and its text must mention Episode 2.
        Activity activity = Robolectric.buildActivity(OfflineDownloadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = laidOutList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.cs)).getText().toString().contains("Episode 2"));
    }

    @Test
    public void chooserOpensForTheVideosGroup() {
        // v3 is not in the store and groupId carries cid=c1; the page has to stay open while its
        // episode request fails against NoServerTask.
        Activity activity = Robolectric.buildActivity(ChooseOfflineVideoActivity.class,
                open(ChooseOfflineVideoActivity.class, "vid", "v3", "groupId", "cid=c1", "scenes", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // the episode list (asked of the server, which is not there) and the storage bar
        assertNotNull(activity.findViewById(R.id.u9));
        assertNotNull(activity.findViewById(R.id.bx));
    }

    @Test
    public void deletingDownloadsRunsTheDeleteBatchOverThem() throws Exception {
        // the download manager the offline module installs at start-up, its work run at once
        ExecutorProvider inline = (ExecutorProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ExecutorProvider.class}, (p, m, args) -> {
                    // Unlike setUp's handler, this executor runs each posted runnable at once on
                    // the caller's thread, so the delete and the listener call can complete inside
                    // deleteItems.
                    if (m.getName().equals("post")) {
                        ((Runnable) args[0]).run();
                    }
                    return null;
                });
        // Re-installs the module with an OfflineDownloadManager and the inline executor, reusing
        // the delegate setUp installed by reading it back through getDelegate.
        OfflineModule.init(new OfflineDownloadManager(1), inline, OfflineModule.getDelegate());
        java.util.List<Object[]> batches = new java.util.ArrayList<>();
        // Each onBatchAction call is collected as its action and record list; the test expects
        // exactly one call, a BATCH_DELETE over the single v1 record.
        OfflineServiceLocator.getService().addListener(new DownloadListener2(true) {
            @Override
            public void onBatchAction(OfflineDownloadBatchAction action, OfflineActionResult result,
                    java.util.List<OfflineRecord> records) {
                batches.add(new Object[]{action, records});
            }
        });
        // The record is read back from the store, and the assertion below compares the reported
        // list to a list of it with equals.
        OfflineRecord record = OfflineManagerHolder.getInstance().queryByVid("v1");

        OfflineServiceLocator.getService().deleteItems(Collections.singletonList(record));
        // Drains anything still posted to the main looper before the batches are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, batches.size());
        assertEquals(OfflineDownloadBatchAction.BATCH_DELETE, batches.get(0)[0]);
        assertEquals(Collections.singletonList(record), batches.get(0)[1]);
    }

    @Test
    public void personalPageRowHasTheDownloadingFolderThenTheAlbumOfFinishedVideos() {
        java.util.List<com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel> models =
                new java.util.ArrayList<>();
        // The provider delivers its models through the callback, collected with addAll; the
        // assertions wait until after the looper is idled.
        new OfflineListProvider().load(models::addAll);
        shadowOf(Looper.getMainLooper()).idle();

        // Two models: the downloading folder built from v2, then the album of group g1 holding
        // only the finished v1.
        assertEquals(2, models.size());
        MyDownloadingFolderModel folder = (MyDownloadingFolderModel) models.get(0);
        assertEquals("v2", folder.getFolderRecord().vid);
        MyOfflineAlbumModel album = (MyOfflineAlbumModel) models.get(1);
        assertEquals(1, album.mOriginData.records.size());
        assertEquals("v1", album.mOriginData.records.get(0).vid);
    }
}
